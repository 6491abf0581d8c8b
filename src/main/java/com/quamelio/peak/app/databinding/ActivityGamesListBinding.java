/*
 * View-binding holder for activity_games_list: a bottom sheet container, a ViewPager2, a
 * TabLayout, a toolbar view and an included bottom navigation bar. inflate creates the layout and
 * calls bind. bind checks the children in a fixed order and throws on the first missing id. The
 * included bar is stored as its own IncludeBottomNavBarBinding, made by passing the bar's root
 * view to that class's bind, rather than as a plain view.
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

public final class ActivityGamesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomSheetContainer;

  @NonNull
  public final ViewPager2 gamesViewPager;

  /**
   * A nested binding object, not a view; reach the bar's root through it.
   */
  @NonNull
  public final IncludeBottomNavBarBinding mainBottomNavigationView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Kept as a plain View, so callers must cast it before using any subtype-specific API.
   */
  @NonNull
  public final View toolbar;

  private ActivityGamesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomSheetContainer, @NonNull ViewPager2 gamesViewPager,
      @NonNull IncludeBottomNavBarBinding mainBottomNavigationView, @NonNull TabLayout tabLayout,
      @NonNull View toolbar) {
    this.rootView = rootView;
    this.bottomSheetContainer = bottomSheetContainer;
    this.gamesViewPager = gamesViewPager;
    this.mainBottomNavigationView = mainBottomNavigationView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGamesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGamesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the layout's own view, which bind needs.
    View root = inflater.inflate(R.layout.activity_games_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGamesListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Any break leaves the block with id holding the resource id that was not found.
    missingId: {
      id = R.id.bottom_sheet_container;
      FrameLayout bottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContainer == null) {
        break missingId;
      }

      id = R.id.gamesViewPager;
      ViewPager2 gamesViewPager = ViewBindings.findChildViewById(rootView, id);
      if (gamesViewPager == null) {
        break missingId;
      }

      id = R.id.main_bottom_navigation_view;
      // Found first as a plain View so it can be handed to the included layout's binding.
      View mainBottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomNavigationView == null) {
        break missingId;
      }
      // Any exception from IncludeBottomNavBarBinding.bind propagates directly rather than through
      // the missingId path below.
      IncludeBottomNavBarBinding binding_mainBottomNavigationView = IncludeBottomNavBarBinding.bind(mainBottomNavigationView);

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

      // Receives the nested binding in place of the raw included view.
      return new ActivityGamesListBinding((ConstraintLayout) rootView, bottomSheetContainer,
          gamesViewPager, binding_mainBottomNavigationView, tabLayout, toolbar);
    }
    // Converts the failed id into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
