/*
 * Binds the featured_plan_with_badge layout, whose views are inflated directly into a required
 * parent that then serves as the binding's root. bind searches that root for nine required
 * children in a fixed order and stops at the first one absent. The children are four
 * ConstraintLayout containers and five TextViewWithFont labels. A successful bind fills every
 * public field, so callers can set price and label text or style the header containers without
 * further id lookups.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class FeaturedPlanWithBadgeBinding implements ViewBinding {
  /**
   * Typed as a plain View since it is the caller's container rather than a view this layout
   * defines.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextViewWithFont featuredPlanLabelTextview;

  /**
   * Looked up by id like the other children, so it is a descendant of the root, not the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout featuredPlanParentLayout;

  @NonNull
  public final ConstraintLayout introductoryPlanConstraintLayout;

  @NonNull
  public final ConstraintLayout leftHeaderConstraintLayout;

  @NonNull
  public final TextViewWithFont otherPlansTextView;

  @NonNull
  public final TextViewWithFont previousPriceBadgeTextview;

  @NonNull
  public final TextViewWithFont priceLabelTextview;

  @NonNull
  public final TextViewWithFont priceTextview;

  @NonNull
  public final ConstraintLayout rightHeaderConstraintLayout;

  private FeaturedPlanWithBadgeBinding(@NonNull View rootView,
      @NonNull TextViewWithFont featuredPlanLabelTextview,
      @NonNull ConstraintLayout featuredPlanParentLayout,
      @NonNull ConstraintLayout introductoryPlanConstraintLayout,
      @NonNull ConstraintLayout leftHeaderConstraintLayout,
      @NonNull TextViewWithFont otherPlansTextView,
      @NonNull TextViewWithFont previousPriceBadgeTextview,
      @NonNull TextViewWithFont priceLabelTextview, @NonNull TextViewWithFont priceTextview,
      @NonNull ConstraintLayout rightHeaderConstraintLayout) {
    this.rootView = rootView;
    this.featuredPlanLabelTextview = featuredPlanLabelTextview;
    this.featuredPlanParentLayout = featuredPlanParentLayout;
    this.introductoryPlanConstraintLayout = introductoryPlanConstraintLayout;
    this.leftHeaderConstraintLayout = leftHeaderConstraintLayout;
    this.otherPlansTextView = otherPlansTextView;
    this.previousPriceBadgeTextview = previousPriceBadgeTextview;
    this.priceLabelTextview = priceLabelTextview;
    this.priceTextview = priceTextview;
    this.rightHeaderConstraintLayout = rightHeaderConstraintLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is mandatory: the inflated views are added to it, and bind receives it as the root.
   */
  @NonNull
  public static FeaturedPlanWithBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws a NullPointerException named for parent before the inflater can run.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attachToRoot argument, the inflater adds the views to parent.
    // Its returned view is ignored because bind works from parent.
    inflater.inflate(R.layout.featured_plan_with_badge, parent);
    return bind(parent);
  }

  @NonNull
  public static FeaturedPlanWithBadgeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // The return at the end of this block runs only once all nine lookups have found a view. Every
    // failed lookup breaks to the throw, with id left at that view's id.
    missingId: {
      id = R.id.featured_plan_label_textview;
      TextViewWithFont featuredPlanLabelTextview = ViewBindings.findChildViewById(rootView, id);
      if (featuredPlanLabelTextview == null) {
        break missingId;
      }

      id = R.id.featured_plan_parent_layout;
      ConstraintLayout featuredPlanParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (featuredPlanParentLayout == null) {
        break missingId;
      }

      // Required like the rest: a root lacking introductory_plan_constraint_layout makes bind
      // throw even if all other children exist.
      id = R.id.introductory_plan_constraint_layout;
      ConstraintLayout introductoryPlanConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (introductoryPlanConstraintLayout == null) {
        break missingId;
      }

      id = R.id.left_header_constraint_layout;
      ConstraintLayout leftHeaderConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftHeaderConstraintLayout == null) {
        break missingId;
      }

      id = R.id.other_plans_text_view;
      TextViewWithFont otherPlansTextView = ViewBindings.findChildViewById(rootView, id);
      if (otherPlansTextView == null) {
        break missingId;
      }

      id = R.id.previous_price_badge_textview;
      TextViewWithFont previousPriceBadgeTextview = ViewBindings.findChildViewById(rootView, id);
      if (previousPriceBadgeTextview == null) {
        break missingId;
      }

      id = R.id.price_label_textview;
      TextViewWithFont priceLabelTextview = ViewBindings.findChildViewById(rootView, id);
      if (priceLabelTextview == null) {
        break missingId;
      }

      id = R.id.price_textview;
      TextViewWithFont priceTextview = ViewBindings.findChildViewById(rootView, id);
      if (priceTextview == null) {
        break missingId;
      }

      id = R.id.right_header_constraint_layout;
      ConstraintLayout rightHeaderConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightHeaderConstraintLayout == null) {
        break missingId;
      }

      // No cast is needed because the constructor accepts the root as a View.
      return new FeaturedPlanWithBadgeBinding(rootView, featuredPlanLabelTextview,
          featuredPlanParentLayout, introductoryPlanConstraintLayout, leftHeaderConstraintLayout,
          otherPlansTextView, previousPriceBadgeTextview, priceLabelTextview, priceTextview,
          rightHeaderConstraintLayout);
    }
    // The error names the first missing id by resource name. If price_textview and
    // right_header_constraint_layout were both absent, only price_textview appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
