/*
 * Binds the performance tab layout: a TabLayout and ViewPager2, a container for bottom sheets, a
 * toolbar and an included bottom navigation bar. bind walks the ids in a fixed order and throws on
 * the first missing one. The navigation bar is not stored as a raw view but as its own binding,
 * built from the found include root by IncludeBottomNavBarBinding.bind.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quamelio.peak.app.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityPerformanceTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomSheetContainer;

  /**
   * Holds the binding built for the included bar, not the bar's root View, so its views are
   * reached through that object rather than through lookups in this class.
   */
  @NonNull
  public final IncludeBottomNavBarBinding mainBottomNavigationView;

  @NonNull
  public final ViewPager2 performanceViewPager;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Typed as plain View, so toolbar-specific calls need a cast by the caller.
   */
  @NonNull
  public final View toolbar;

  private ActivityPerformanceTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomSheetContainer,
      @NonNull IncludeBottomNavBarBinding mainBottomNavigationView,
      @NonNull ViewPager2 performanceViewPager, @NonNull TabLayout tabLayout,
      @NonNull View toolbar) {
    this.rootView = rootView;
    this.bottomSheetContainer = bottomSheetContainer;
    this.mainBottomNavigationView = mainBottomNavigationView;
    this.performanceViewPager = performanceViewPager;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPerformanceTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerformanceTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing; parent only supplies layout params, and with attachToParent
    // true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_performance_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerformanceTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_sheet_container;
      FrameLayout bottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContainer == null) {
        break missingId;
      }

      id = R.id.main_bottom_navigation_view;
      // Only the include's root is looked up here; lookups of the bar's inner views are left to
      // the nested bind call below.
      View mainBottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomNavigationView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from the nested bind surfaces before
      // performanceViewPager, tabLayout or toolbar are checked.
      IncludeBottomNavBarBinding binding_mainBottomNavigationView = IncludeBottomNavBarBinding.bind(mainBottomNavigationView);

      id = R.id.performanceViewPager;
      ViewPager2 performanceViewPager = ViewBindings.findChildViewById(rootView, id);
      if (performanceViewPager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, otherwise ClassCastException is thrown after
      // every lookup has already succeeded.
      return new ActivityPerformanceTabBinding((ConstraintLayout) rootView, bottomSheetContainer,
          binding_mainBottomNavigationView, performanceViewPager, tabLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
