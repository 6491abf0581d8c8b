/*
 * Holds typed references to the views of the activity_advanced_insights layout. inflate inflates
 * that layout and delegates to bind, which can also be called directly on a root inflated
 * elsewhere. bind looks up fourteen required ids in a fixed order. It throws NullPointerException
 * naming the first one that is absent; otherwise it passes all of them, with the root cast to
 * CoordinatorLayout, to the private constructor. The fields are final and assigned once.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * The private constructor means instances come only through bind, so every public field is
 * non-null.
 */
public final class ActivityAdvancedInsightsBinding implements ViewBinding {
  /**
   * The view given to bind, cast to CoordinatorLayout only after every lookup succeeded; getRoot
   * returns it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout advancedInsightsAppbarlayout;

  @NonNull
  public final NestedScrollView advancedInsightsContentScrollview;

  /**
   * Declared as a plain View, so no subclass behavior is assumed.
   */
  @NonNull
  public final View advancedInsightsHeaderFadingView;

  @NonNull
  public final GridView advancedInsightsHeaderGridview;

  @NonNull
  public final ImageView advancedInsightsHeaderImageview;

  @NonNull
  public final ButtonWithFont advancedInsightsHeaderPlayButton;

  @NonNull
  public final RelativeLayout advancedInsightsHeaderRelativelayout;

  /**
   * This body and advancedInsightsProUserBodyLinearlayout are both required by bind, so the layout
   * must contain both, whichever one a caller shows.
   */
  @NonNull
  public final LinearLayout advancedInsightsNonProUserBodyLinearlayout;

  @NonNull
  public final ButtonWithFont advancedInsightsPreviewUpgradeButton;

  @NonNull
  public final RelativeLayout advancedInsightsPreviewUpgradeButtonRelativelayout;

  @NonNull
  public final LinearLayout advancedInsightsPreviewUpgradeContainerLinearlayout;

  @NonNull
  public final LinearLayout advancedInsightsProUserBodyLinearlayout;

  /**
   * Also a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View advancedInsightsToolbar;

  @NonNull
  public final CollapsingToolbarLayout advancedInsightsToolbarlayout;

  /**
   * Only stores references; bind has already rejected any missing view before calling it.
   */
  private ActivityAdvancedInsightsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout advancedInsightsAppbarlayout,
      @NonNull NestedScrollView advancedInsightsContentScrollview,
      @NonNull View advancedInsightsHeaderFadingView,
      @NonNull GridView advancedInsightsHeaderGridview,
      @NonNull ImageView advancedInsightsHeaderImageview,
      @NonNull ButtonWithFont advancedInsightsHeaderPlayButton,
      @NonNull RelativeLayout advancedInsightsHeaderRelativelayout,
      @NonNull LinearLayout advancedInsightsNonProUserBodyLinearlayout,
      @NonNull ButtonWithFont advancedInsightsPreviewUpgradeButton,
      @NonNull RelativeLayout advancedInsightsPreviewUpgradeButtonRelativelayout,
      @NonNull LinearLayout advancedInsightsPreviewUpgradeContainerLinearlayout,
      @NonNull LinearLayout advancedInsightsProUserBodyLinearlayout, @NonNull View advancedInsightsToolbar,
      @NonNull CollapsingToolbarLayout advancedInsightsToolbarlayout) {
    this.rootView = rootView;
    this.advancedInsightsAppbarlayout = advancedInsightsAppbarlayout;
    this.advancedInsightsContentScrollview = advancedInsightsContentScrollview;
    this.advancedInsightsHeaderFadingView = advancedInsightsHeaderFadingView;
    this.advancedInsightsHeaderGridview = advancedInsightsHeaderGridview;
    this.advancedInsightsHeaderImageview = advancedInsightsHeaderImageview;
    this.advancedInsightsHeaderPlayButton = advancedInsightsHeaderPlayButton;
    this.advancedInsightsHeaderRelativelayout = advancedInsightsHeaderRelativelayout;
    this.advancedInsightsNonProUserBodyLinearlayout = advancedInsightsNonProUserBodyLinearlayout;
    this.advancedInsightsPreviewUpgradeButton = advancedInsightsPreviewUpgradeButton;
    this.advancedInsightsPreviewUpgradeButtonRelativelayout = advancedInsightsPreviewUpgradeButtonRelativelayout;
    this.advancedInsightsPreviewUpgradeContainerLinearlayout = advancedInsightsPreviewUpgradeContainerLinearlayout;
    this.advancedInsightsProUserBodyLinearlayout = advancedInsightsProUserBodyLinearlayout;
    this.advancedInsightsToolbar = advancedInsightsToolbar;
    this.advancedInsightsToolbarlayout = advancedInsightsToolbarlayout;
  }

  /**
   * Returns the root view itself, not a child such as the app bar.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvancedInsightsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater no parent to derive the root's layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvancedInsightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned View is the layout root. A given parent still
    // supplies the layout params.
    View root = inflater.inflate(R.layout.activity_advanced_insights, parent, false);
    // A true flag requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw here; in that case the root has already been added to parent when
    // attachToParent was true.
    return bind(root);
  }

  /**
   * The root cast happens only at the return. So a root that is not a CoordinatorLayout throws
   * ClassCastException only when all fourteen ids are present; otherwise the missing-id
   * NullPointerException comes first.
   */
  @NonNull
  public static ActivityAdvancedInsightsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported after the block.
    int id;
    // Only a break leads past this block, since success returns from inside it.
    missingId: {
      id = R.id.advanced_insights_appbarlayout;
      AppBarLayout advancedInsightsAppbarlayout = ViewBindings.findChildViewById(rootView, id);
      // The break abandons the remaining thirteen lookups, so only this first absent id is
      // reported.
      if (advancedInsightsAppbarlayout == null) {
        break missingId;
      }

      id = R.id.advanced_insights_content_scrollview;
      NestedScrollView advancedInsightsContentScrollview = ViewBindings.findChildViewById(rootView, id);
      if (advancedInsightsContentScrollview == null) {
        break missingId;
      }

      id = R.id.advanced_insights_header_fading_view;
      View advancedInsightsHeaderFadingView = ViewBindings.findChildViewById(rootView, id);
      if (advancedInsightsHeaderFadingView == null) {
        break missingId;
      }

      id = R.id.advanced_insights_header_gridview;
      GridView advancedInsightsHeaderGridview = ViewBindings.findChildViewById(rootView, id);
      if (advancedInsightsHeaderGridview == null) {
        break missingId;
      }

      id = R.id.advanced_insights_header_imageview;
      ImageView advancedInsightsHeaderImageview = ViewBindings.findChildViewById(rootView, id);
      if (advancedInsightsHeaderImageview == null) {
        break missingId;
      }

      id = R.id.advanced_insights_header_play_button;
      ButtonWithFont advancedInsightsHeaderPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (advancedInsightsHeaderPlayButton == null) {
        break missingId;
      }

      id = R.id.advanced_insights_header_relativelayout;
      RelativeLayout advancedInsightsHeaderRelativelayout = ViewBindings.findChildViewById(rootView, id);
      if (advancedInsightsHeaderRelativelayout == null) {
        break missingId;
      }

      id = R.id.advanced_insights_non_pro_user_body_linearlayout;
      LinearLayout advancedInsightsNonProUserBodyLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (advancedInsightsNonProUserBodyLinearlayout == null) {
        break missingId;
      }

      id = R.id.advanced_insights_preview_upgrade_button;
      ButtonWithFont advancedInsightsPreviewUpgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (advancedInsightsPreviewUpgradeButton == null) {
        break missingId;
      }

      id = R.id.advanced_insights_preview_upgrade_button_relativelayout;
      RelativeLayout advancedInsightsPreviewUpgradeButtonRelativelayout = ViewBindings.findChildViewById(rootView, id);
      if (advancedInsightsPreviewUpgradeButtonRelativelayout == null) {
        break missingId;
      }

      id = R.id.advanced_insights_preview_upgrade_container_linearlayout;
      LinearLayout advancedInsightsPreviewUpgradeContainerLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (advancedInsightsPreviewUpgradeContainerLinearlayout == null) {
        break missingId;
      }

      id = R.id.advanced_insights_pro_user_body_linearlayout;
      LinearLayout advancedInsightsProUserBodyLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (advancedInsightsProUserBodyLinearlayout == null) {
        break missingId;
      }

      id = R.id.advanced_insights_toolbar;
      View advancedInsightsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (advancedInsightsToolbar == null) {
        break missingId;
      }

      id = R.id.advanced_insights_toolbarlayout;
      CollapsingToolbarLayout advancedInsightsToolbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (advancedInsightsToolbarlayout == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view.
      return new ActivityAdvancedInsightsBinding((CoordinatorLayout) rootView,
          advancedInsightsAppbarlayout, advancedInsightsContentScrollview,
          advancedInsightsHeaderFadingView, advancedInsightsHeaderGridview,
          advancedInsightsHeaderImageview, advancedInsightsHeaderPlayButton,
          advancedInsightsHeaderRelativelayout, advancedInsightsNonProUserBodyLinearlayout,
          advancedInsightsPreviewUpgradeButton, advancedInsightsPreviewUpgradeButtonRelativelayout,
          advancedInsightsPreviewUpgradeContainerLinearlayout,
          advancedInsightsProUserBodyLinearlayout, advancedInsightsToolbar, advancedInsightsToolbarlayout);
    }
    // id holds the last value assigned, which is the id whose lookup failed; getResourceName turns
    // it into a package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never hold a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
