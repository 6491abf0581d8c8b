/*
 * Gives typed access to the views of the dev_analytics_debugger_event_row layout, whose
 * LinearLayout root holds a data text view and a title text view. Callers either inflate the
 * layout through one of the inflate methods, which end in bind, or call bind on a view they
 * already have. bind looks up each required child by id. It returns a binding that keeps the root
 * and both children, and throws if either child is absent.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class DevAnalyticsDebuggerEventRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewWithFont devAnalyticsDebuggerEventRowDataTextview;

  @NonNull
  public final TextViewWithFont devAnalyticsDebuggerEventRowTitleTextview;

  private DevAnalyticsDebuggerEventRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewWithFont devAnalyticsDebuggerEventRowDataTextview,
      @NonNull TextViewWithFont devAnalyticsDebuggerEventRowTitleTextview) {
    this.rootView = rootView;
    this.devAnalyticsDebuggerEventRowDataTextview = devAnalyticsDebuggerEventRowDataTextview;
    this.devAnalyticsDebuggerEventRowTitleTextview = devAnalyticsDebuggerEventRowTitleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevAnalyticsDebuggerEventRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevAnalyticsDebuggerEventRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it can supply layout params for the root
    // without the inflater attaching it. Attaching is done by hand below, and attachToParent true
    // with a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.dev_analytics_debugger_event_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevAnalyticsDebuggerEventRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dev_analytics_debugger_event_row_data_textview;
      TextViewWithFont devAnalyticsDebuggerEventRowDataTextview = ViewBindings.findChildViewById(rootView, id);
      if (devAnalyticsDebuggerEventRowDataTextview == null) {
        break missingId;
      }

      id = R.id.dev_analytics_debugger_event_row_title_textview;
      TextViewWithFont devAnalyticsDebuggerEventRowTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (devAnalyticsDebuggerEventRowTitleTextview == null) {
        break missingId;
      }

      return new DevAnalyticsDebuggerEventRowBinding((LinearLayout) rootView,
          devAnalyticsDebuggerEventRowDataTextview, devAnalyticsDebuggerEventRowTitleTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
