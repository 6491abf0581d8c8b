/*
 * Wraps the analytics debugger layout, giving typed access to an events-count text view, the
 * events RecyclerView and a header LinearLayout under a LinearLayout root. inflate turns
 * R.layout.activity_developer_analytics_debugger into a view tree, optionally adds it to a parent,
 * and passes it to bind. bind resolves the three children in a fixed order and fails on the first
 * one that is absent.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

/**
 * Every field is final and set once by the private constructor, so each inflated or bound tree
 * needs its own binding instance.
 */
public final class ActivityDeveloperAnalyticsDebuggerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewWithFont devAnalyticsDebuggerEventsCountTextview;

  @NonNull
  public final RecyclerView devAnalyticsDebuggerEventsRecyclerview;

  @NonNull
  public final LinearLayout devAnalyticsDebuggerHeaderLinearlayout;

  private ActivityDeveloperAnalyticsDebuggerBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewWithFont devAnalyticsDebuggerEventsCountTextview,
      @NonNull RecyclerView devAnalyticsDebuggerEventsRecyclerview,
      @NonNull LinearLayout devAnalyticsDebuggerHeaderLinearlayout) {
    this.rootView = rootView;
    this.devAnalyticsDebuggerEventsCountTextview = devAnalyticsDebuggerEventsCountTextview;
    this.devAnalyticsDebuggerEventsRecyclerview = devAnalyticsDebuggerEventsRecyclerview;
    this.devAnalyticsDebuggerHeaderLinearlayout = devAnalyticsDebuggerHeaderLinearlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeveloperAnalyticsDebuggerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the root gets no parent-derived layout params and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeveloperAnalyticsDebuggerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_developer_analytics_debugger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeveloperAnalyticsDebuggerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run count text view, then RecyclerView, then header. id keeps the last id tried, so
    // if both the RecyclerView and the header are absent, only the RecyclerView's name appears in
    // the exception.
    missingId: {
      id = R.id.dev_analytics_debugger_events_count_textview;
      TextViewWithFont devAnalyticsDebuggerEventsCountTextview = ViewBindings.findChildViewById(rootView, id);
      if (devAnalyticsDebuggerEventsCountTextview == null) {
        break missingId;
      }

      id = R.id.dev_analytics_debugger_events_recyclerview;
      RecyclerView devAnalyticsDebuggerEventsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (devAnalyticsDebuggerEventsRecyclerview == null) {
        break missingId;
      }

      id = R.id.dev_analytics_debugger_header_linearlayout;
      LinearLayout devAnalyticsDebuggerHeaderLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (devAnalyticsDebuggerHeaderLinearlayout == null) {
        break missingId;
      }

      return new ActivityDeveloperAnalyticsDebuggerBinding((LinearLayout) rootView,
          devAnalyticsDebuggerEventsCountTextview, devAnalyticsDebuggerEventsRecyclerview,
          devAnalyticsDebuggerHeaderLinearlayout);
    }
    // getResourceName gives the full package:type/entry name for the id, so the
    // NullPointerException message points at the layout entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
