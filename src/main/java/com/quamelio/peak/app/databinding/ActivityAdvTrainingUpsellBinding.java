/*
 * Holds typed references to the views of the activity_adv_training_upsell layout, so callers do
 * not have to look up each id themselves. You get an instance either from inflate, which inflates
 * the layout and hands the root to bind, or by calling bind directly on an already inflated root.
 * bind looks up each required id in a fixed order. At the first id it cannot find, it throws
 * NullPointerException naming that id; otherwise it passes every view to the private constructor.
 * All references are final and set once, so a binding keeps the views found when bind ran.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.ExpandableTextViewWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The constructor is
 * private, so instances come only from bind, either directly or through inflate.
 */
public final class ActivityAdvTrainingUpsellBinding implements ViewBinding {
  /**
   * The view given to bind, cast to CoordinatorLayout; getRoot returns it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout advTrainingUpsellAppbarlayout;

  @NonNull
  public final ButtonWithFont advTrainingUpsellDescriptionExpandButton;

  @NonNull
  public final ExpandableTextViewWithFont advTrainingUpsellDescriptionTextview;

  @NonNull
  public final TextViewWithFont advTrainingUpsellDurationLabelTextview;

  @NonNull
  public final TextViewWithFont advTrainingUpsellDurationTextview;

  @NonNull
  public final ImageView advTrainingUpsellHeaderImageview;

  @NonNull
  public final TextViewWithFont advTrainingUpsellPartnerLabelTextview;

  @NonNull
  public final TextViewWithFont advTrainingUpsellPartnerTextview;

  @NonNull
  public final TextViewWithFont advTrainingUpsellPromoDiscountTextview;

  @NonNull
  public final TextViewWithFont advTrainingUpsellPromoPriceTextview;

  /**
   * The same object as rootView. bind fills it by casting the root rather than searching for a
   * child, so it has no id of its own and no null check.
   */
  @NonNull
  public final CoordinatorLayout advTrainingUpsellRootCoordinatorlayout;

  @NonNull
  public final RecyclerView advTrainingUpsellScreenshotsRecyclerview;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View advTrainingUpsellToolbar;

  @NonNull
  public final CollapsingToolbarLayout advTrainingUpsellToolbarlayout;

  @NonNull
  public final ButtonWithFont advTrainingUpsellUnlockButton;

  @NonNull
  public final LinearLayout advTrainingUpsellUnlockButtonContainerLinearlayout;

  @NonNull
  public final ProgressBar advTrainingUpsellUnlockProgressbar;

  @NonNull
  public final RelativeLayout advTrainingUpsellUnlockRelativelayout;

  /**
   * Only stores references. bind, its one caller, has already null-checked every looked-up
   * argument, so the NonNull annotations hold for every instance.
   */
  private ActivityAdvTrainingUpsellBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout advTrainingUpsellAppbarlayout,
      @NonNull ButtonWithFont advTrainingUpsellDescriptionExpandButton,
      @NonNull ExpandableTextViewWithFont advTrainingUpsellDescriptionTextview,
      @NonNull TextViewWithFont advTrainingUpsellDurationLabelTextview,
      @NonNull TextViewWithFont advTrainingUpsellDurationTextview,
      @NonNull ImageView advTrainingUpsellHeaderImageview,
      @NonNull TextViewWithFont advTrainingUpsellPartnerLabelTextview,
      @NonNull TextViewWithFont advTrainingUpsellPartnerTextview,
      @NonNull TextViewWithFont advTrainingUpsellPromoDiscountTextview,
      @NonNull TextViewWithFont advTrainingUpsellPromoPriceTextview,
      @NonNull CoordinatorLayout advTrainingUpsellRootCoordinatorlayout,
      @NonNull RecyclerView advTrainingUpsellScreenshotsRecyclerview, @NonNull View advTrainingUpsellToolbar,
      @NonNull CollapsingToolbarLayout advTrainingUpsellToolbarlayout,
      @NonNull ButtonWithFont advTrainingUpsellUnlockButton,
      @NonNull LinearLayout advTrainingUpsellUnlockButtonContainerLinearlayout,
      @NonNull ProgressBar advTrainingUpsellUnlockProgressbar,
      @NonNull RelativeLayout advTrainingUpsellUnlockRelativelayout) {
    this.rootView = rootView;
    this.advTrainingUpsellAppbarlayout = advTrainingUpsellAppbarlayout;
    this.advTrainingUpsellDescriptionExpandButton = advTrainingUpsellDescriptionExpandButton;
    this.advTrainingUpsellDescriptionTextview = advTrainingUpsellDescriptionTextview;
    this.advTrainingUpsellDurationLabelTextview = advTrainingUpsellDurationLabelTextview;
    this.advTrainingUpsellDurationTextview = advTrainingUpsellDurationTextview;
    this.advTrainingUpsellHeaderImageview = advTrainingUpsellHeaderImageview;
    this.advTrainingUpsellPartnerLabelTextview = advTrainingUpsellPartnerLabelTextview;
    this.advTrainingUpsellPartnerTextview = advTrainingUpsellPartnerTextview;
    this.advTrainingUpsellPromoDiscountTextview = advTrainingUpsellPromoDiscountTextview;
    this.advTrainingUpsellPromoPriceTextview = advTrainingUpsellPromoPriceTextview;
    this.advTrainingUpsellRootCoordinatorlayout = advTrainingUpsellRootCoordinatorlayout;
    this.advTrainingUpsellScreenshotsRecyclerview = advTrainingUpsellScreenshotsRecyclerview;
    this.advTrainingUpsellToolbar = advTrainingUpsellToolbar;
    this.advTrainingUpsellToolbarlayout = advTrainingUpsellToolbarlayout;
    this.advTrainingUpsellUnlockButton = advTrainingUpsellUnlockButton;
    this.advTrainingUpsellUnlockButtonContainerLinearlayout = advTrainingUpsellUnlockButtonContainerLinearlayout;
    this.advTrainingUpsellUnlockProgressbar = advTrainingUpsellUnlockProgressbar;
    this.advTrainingUpsellUnlockRelativelayout = advTrainingUpsellUnlockRelativelayout;
  }

  /**
   * Returns the same instance as advTrainingUpsellRootCoordinatorlayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvTrainingUpsellBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to derive layout params from, and the root is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvTrainingUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as attachToRoot, so the returned View is the layout root itself and not
    // the parent. A parent, when given, is still used by LayoutInflater to build the root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_adv_training_upsell, parent, false);
    // Attaching here by hand keeps root pointing at the inflated view. Passing true requires a
    // non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required id is missing, bind throws after the view has already been added to parent
    // when attachToParent was true.
    return bind(root);
  }

  /**
   * Accepts any root whose tree holds these ids, and the root must itself be a CoordinatorLayout.
   * For example, if the first ten ids are found but the root is a FrameLayout, the cast at the
   * root-coordinator step throws ClassCastException before the screenshots lookup runs.
   */
  @NonNull
  public static ActivityAdvTrainingUpsellBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported after the block.
    int id;
    // Only a break reaches the code after this block, because the success path returns from inside
    // it.
    missingId: {
      id = R.id.adv_training_upsell_appbarlayout;
      AppBarLayout advTrainingUpsellAppbarlayout = ViewBindings.findChildViewById(rootView, id);
      // Null means this id is absent from the tree. The break skips every later lookup, so only
      // this first miss is reported.
      if (advTrainingUpsellAppbarlayout == null) {
        break missingId;
      }

      id = R.id.adv_training_upsell_description_expand_button;
      ButtonWithFont advTrainingUpsellDescriptionExpandButton = ViewBindings.findChildViewById(rootView, id);
      if (advTrainingUpsellDescriptionExpandButton == null) {
        break missingId;
      }

      id = R.id.adv_training_upsell_description_textview;
      ExpandableTextViewWithFont advTrainingUpsellDescriptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (advTrainingUpsellDescriptionTextview == null) {
        break missingId;
      }

      id = R.id.adv_training_upsell_duration_label_textview;
      TextViewWithFont advTrainingUpsellDurationLabelTextview = ViewBindings.findChildViewById(rootView, id);
      if (advTrainingUpsellDurationLabelTextview == null) {
        break missingId;
      }

      id = R.id.adv_training_upsell_duration_textview;
      TextViewWithFont advTrainingUpsellDurationTextview = ViewBindings.findChildViewById(rootView, id);
      if (advTrainingUpsellDurationTextview == null) {
        break missingId;
      }

      id = R.id.adv_training_upsell_header_imageview;
      ImageView advTrainingUpsellHeaderImageview = ViewBindings.findChildViewById(rootView, id);
      if (advTrainingUpsellHeaderImageview == null) {
        break missingId;
      }

      id = R.id.adv_training_upsell_partner_label_textview;
      TextViewWithFont advTrainingUpsellPartnerLabelTextview = ViewBindings.findChildViewById(rootView, id);
      if (advTrainingUpsellPartnerLabelTextview == null) {
        break missingId;
      }

      id = R.id.adv_training_upsell_partner_textview;
      TextViewWithFont advTrainingUpsellPartnerTextview = ViewBindings.findChildViewById(rootView, id);
      if (advTrainingUpsellPartnerTextview == null) {
        break missingId;
      }

      id = R.id.adv_training_upsell_promo_discount_textview;
      TextViewWithFont advTrainingUpsellPromoDiscountTextview = ViewBindings.findChildViewById(rootView, id);
      if (advTrainingUpsellPromoDiscountTextview == null) {
        break missingId;
      }

      id = R.id.adv_training_upsell_promo_price_textview;
      TextViewWithFont advTrainingUpsellPromoPriceTextview = ViewBindings.findChildViewById(rootView, id);
      if (advTrainingUpsellPromoPriceTextview == null) {
        break missingId;
      }

      CoordinatorLayout advTrainingUpsellRootCoordinatorlayout = (CoordinatorLayout) rootView;

      id = R.id.adv_training_upsell_screenshots_recyclerview;
      RecyclerView advTrainingUpsellScreenshotsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (advTrainingUpsellScreenshotsRecyclerview == null) {
        break missingId;
      }

      // Worked case: if both this id and the unlock button's id are missing, the message names
      // adv_training_upsell_toolbar, because lookups stop at the first failure in this order.
      id = R.id.adv_training_upsell_toolbar;
      View advTrainingUpsellToolbar = ViewBindings.findChildViewById(rootView, id);
      if (advTrainingUpsellToolbar == null) {
        break missingId;
      }

      id = R.id.adv_training_upsell_toolbarlayout;
      CollapsingToolbarLayout advTrainingUpsellToolbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (advTrainingUpsellToolbarlayout == null) {
        break missingId;
      }

      id = R.id.adv_training_upsell_unlock_button;
      ButtonWithFont advTrainingUpsellUnlockButton = ViewBindings.findChildViewById(rootView, id);
      if (advTrainingUpsellUnlockButton == null) {
        break missingId;
      }

      id = R.id.adv_training_upsell_unlock_button_container_linearlayout;
      LinearLayout advTrainingUpsellUnlockButtonContainerLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (advTrainingUpsellUnlockButtonContainerLinearlayout == null) {
        break missingId;
      }

      id = R.id.adv_training_upsell_unlock_progressbar;
      ProgressBar advTrainingUpsellUnlockProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (advTrainingUpsellUnlockProgressbar == null) {
        break missingId;
      }

      id = R.id.adv_training_upsell_unlock_relativelayout;
      RelativeLayout advTrainingUpsellUnlockRelativelayout = ViewBindings.findChildViewById(rootView, id);
      if (advTrainingUpsellUnlockRelativelayout == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view. The root is passed twice: once as
      // rootView and once as the root coordinator field.
      return new ActivityAdvTrainingUpsellBinding((CoordinatorLayout) rootView,
          advTrainingUpsellAppbarlayout, advTrainingUpsellDescriptionExpandButton,
          advTrainingUpsellDescriptionTextview, advTrainingUpsellDurationLabelTextview,
          advTrainingUpsellDurationTextview, advTrainingUpsellHeaderImageview,
          advTrainingUpsellPartnerLabelTextview, advTrainingUpsellPartnerTextview,
          advTrainingUpsellPromoDiscountTextview, advTrainingUpsellPromoPriceTextview,
          advTrainingUpsellRootCoordinatorlayout, advTrainingUpsellScreenshotsRecyclerview,
          advTrainingUpsellToolbar, advTrainingUpsellToolbarlayout, advTrainingUpsellUnlockButton,
          advTrainingUpsellUnlockButtonContainerLinearlayout, advTrainingUpsellUnlockProgressbar,
          advTrainingUpsellUnlockRelativelayout);
    }
    // id still holds the value assigned just before the failed lookup. getResourceName turns it
    // into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
