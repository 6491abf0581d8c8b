/*
 * Binds a compare button layout rooted at a ConstraintLayout that holds two image and text pairs
 * and a separate text view. Both inflate overloads end in bind, which looks up the five children
 * in a fixed order. It then builds an immutable binding whose fields are all non-null, or throws
 * an exception naming the first view it could not find.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class ViewComponentPerformanceCompareButtonBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; bind casts the root to ConstraintLayout before
   * storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView brainmapFragmentCompareImageview;

  @NonNull
  public final TextView brainmapFragmentCompareTextview;

  @NonNull
  public final TextView brainmapFragmentVsTextview;

  @NonNull
  public final ImageView brainmapFragmentYouImageview;

  @NonNull
  public final TextView brainmapFragmentYouTextview;

  /**
   * Private, so the only way to get an instance is bind, which has already confirmed that every
   * view exists.
   */
  private ViewComponentPerformanceCompareButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView brainmapFragmentCompareImageview,
      @NonNull TextView brainmapFragmentCompareTextview,
      @NonNull TextView brainmapFragmentVsTextview,
      @NonNull ImageView brainmapFragmentYouImageview,
      @NonNull TextView brainmapFragmentYouTextview) {
    this.rootView = rootView;
    this.brainmapFragmentCompareImageview = brainmapFragmentCompareImageview;
    this.brainmapFragmentCompareTextview = brainmapFragmentCompareTextview;
    this.brainmapFragmentVsTextview = brainmapFragmentVsTextview;
    this.brainmapFragmentYouImageview = brainmapFragmentYouImageview;
    this.brainmapFragmentYouTextview = brainmapFragmentYouTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewComponentPerformanceCompareButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root has no parent-specific layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewComponentPerformanceCompareButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; attaching is
    // left to the check below.
    View root = inflater.inflate(R.layout.view_component_performance_compare_button, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewComponentPerformanceCompareButtonBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    // The first null lookup ends the block with id still set to that view's id, so later lookups
    // are skipped and only that one view is reported.
    missingId: {
      id = R.id.brainmap_fragment_compare_imageview;
      ImageView brainmapFragmentCompareImageview = ViewBindings.findChildViewById(rootView, id);
      if (brainmapFragmentCompareImageview == null) {
        break missingId;
      }

      id = R.id.brainmap_fragment_compare_textview;
      TextView brainmapFragmentCompareTextview = ViewBindings.findChildViewById(rootView, id);
      if (brainmapFragmentCompareTextview == null) {
        break missingId;
      }

      id = R.id.brainmap_fragment_vs_textview;
      TextView brainmapFragmentVsTextview = ViewBindings.findChildViewById(rootView, id);
      if (brainmapFragmentVsTextview == null) {
        break missingId;
      }

      id = R.id.brainmap_fragment_you_imageview;
      ImageView brainmapFragmentYouImageview = ViewBindings.findChildViewById(rootView, id);
      if (brainmapFragmentYouImageview == null) {
        break missingId;
      }

      id = R.id.brainmap_fragment_you_textview;
      TextView brainmapFragmentYouTextview = ViewBindings.findChildViewById(rootView, id);
      if (brainmapFragmentYouTextview == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is some other layout type.
      return new ViewComponentPerformanceCompareButtonBinding((ConstraintLayout) rootView,
          brainmapFragmentCompareImageview, brainmapFragmentCompareTextview,
          brainmapFragmentVsTextview, brainmapFragmentYouImageview, brainmapFragmentYouTextview);
    }
    // Only reached after a break; the numeric id is resolved to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
