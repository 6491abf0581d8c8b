/*
 * Holds the title, PBS value and max value text views plus the separator row of the PBS meter
 * content layout. The views are inflated directly into a required parent, which then becomes the
 * binding's root. bind looks up the four IDs under that root in a fixed order and throws on the
 * first one absent; otherwise the private constructor stores them in final fields. No cast is
 * applied to the root, so any View works as long as the IDs are found beneath it.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class IncludeMeterPbsContentBinding implements ViewBinding {
  /**
   * Plain View, since it may be the parent container that inflate attached the layout's views to.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextViewWithFont performanceFragmentPbsMeterMaxTextview;

  @NonNull
  public final TextViewWithFont performanceFragmentPbsMeterPbsTextview;

  @NonNull
  public final LinearLayout performanceFragmentPbsMeterSeparator;

  @NonNull
  public final TextViewWithFont performanceFragmentPbsMeterTitleTextview;

  private IncludeMeterPbsContentBinding(@NonNull View rootView,
      @NonNull TextViewWithFont performanceFragmentPbsMeterMaxTextview,
      @NonNull TextViewWithFont performanceFragmentPbsMeterPbsTextview,
      @NonNull LinearLayout performanceFragmentPbsMeterSeparator,
      @NonNull TextViewWithFont performanceFragmentPbsMeterTitleTextview) {
    this.rootView = rootView;
    this.performanceFragmentPbsMeterMaxTextview = performanceFragmentPbsMeterMaxTextview;
    this.performanceFragmentPbsMeterPbsTextview = performanceFragmentPbsMeterPbsTextview;
    this.performanceFragmentPbsMeterSeparator = performanceFragmentPbsMeterSeparator;
    this.performanceFragmentPbsMeterTitleTextview = performanceFragmentPbsMeterTitleTextview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMeterPbsContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check gives a NullPointerException naming "parent" before any inflation work
    // starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, because a non-null root with the two-argument call
    // means attachToRoot is true.
    inflater.inflate(R.layout.include_meter_pbs_content, parent);
    // Binding parent makes it the root, so the four lookups search the caller's container, where
    // the views were just added.
    return bind(parent);
  }

  @NonNull
  public static IncludeMeterPbsContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigning sets id first, so a failed lookup here reports the max text view's name.
      id = R.id.performance_fragment_pbs_meter_max_textview;
      TextViewWithFont performanceFragmentPbsMeterMaxTextview = ViewBindings.findChildViewById(rootView, id);
      if (performanceFragmentPbsMeterMaxTextview == null) {
        break missingId;
      }

      id = R.id.performance_fragment_pbs_meter_pbs_textview;
      TextViewWithFont performanceFragmentPbsMeterPbsTextview = ViewBindings.findChildViewById(rootView, id);
      if (performanceFragmentPbsMeterPbsTextview == null) {
        break missingId;
      }

      id = R.id.performance_fragment_pbs_meter_separator;
      // The lookup's result type is inferred from this LinearLayout variable, so a view with this
      // ID of another type would fail the cast at this assignment.
      LinearLayout performanceFragmentPbsMeterSeparator = ViewBindings.findChildViewById(rootView, id);
      if (performanceFragmentPbsMeterSeparator == null) {
        break missingId;
      }

      id = R.id.performance_fragment_pbs_meter_title_textview;
      TextViewWithFont performanceFragmentPbsMeterTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (performanceFragmentPbsMeterTitleTextview == null) {
        break missingId;
      }

      // Reached only when all four views were found, with rootView stored as given.
      return new IncludeMeterPbsContentBinding(rootView, performanceFragmentPbsMeterMaxTextview,
          performanceFragmentPbsMeterPbsTextview, performanceFragmentPbsMeterSeparator,
          performanceFragmentPbsMeterTitleTextview);
    }
    // id names the first lookup that returned null, turned into a readable package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
