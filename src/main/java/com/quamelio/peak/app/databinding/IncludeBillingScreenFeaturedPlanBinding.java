/*
 * Binds the include_billing_screen_featured_plan layout, a ScrollView root holding a RecyclerView,
 * terms text, two labeled text views, background views and a trial section. Compared with
 * IncludeBillingPlansBinding, it shares several ids but has no plan cards and no payment-method
 * views. Both inflate overloads end in bind, which checks children in a fixed order and throws a
 * NullPointerException naming the first missing id. The trial container is bound again through
 * TrySevenDaysBinding, so callers get a nested binding for it.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class IncludeBillingScreenFeaturedPlanBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final View bottomBackgroundView;

  @NonNull
  public final View gradient;

  @NonNull
  public final ConstraintLayout plansConstraintLayout;

  /**
   * Same object as rootView, assigned directly from the root in bind.
   */
  @NonNull
  public final ScrollView plansLayoutParent;

  @NonNull
  public final TextView pricingTermsHeadingTv;

  @NonNull
  public final TextView pricingTermsTv;

  @NonNull
  public final ConstraintLayout proTerms;

  @NonNull
  public final TextView restorePurchasesTv;

  /**
   * Only the RecyclerView itself is bound. Its item views are not part of this binding.
   */
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final View transparentView;

  @NonNull
  public final TextViewWithFont tvMaybeLater;

  @NonNull
  public final TextViewWithFont txOtherPlans;

  /**
   * Same nested binding type that IncludeBillingPlansBinding uses, found here under id
   * v_free_trial_container.
   */
  @NonNull
  public final TrySevenDaysBinding vFreeTrialContainer;

  /**
   * Private, so instances come only from bind after all twelve lookups succeed.
   */
  private IncludeBillingScreenFeaturedPlanBinding(@NonNull ScrollView rootView,
      @NonNull View bottomBackgroundView, @NonNull View gradient,
      @NonNull ConstraintLayout plansConstraintLayout, @NonNull ScrollView plansLayoutParent,
      @NonNull TextView pricingTermsHeadingTv, @NonNull TextView pricingTermsTv,
      @NonNull ConstraintLayout proTerms, @NonNull TextView restorePurchasesTv,
      @NonNull RecyclerView rvContent, @NonNull View transparentView,
      @NonNull TextViewWithFont tvMaybeLater, @NonNull TextViewWithFont txOtherPlans,
      @NonNull TrySevenDaysBinding vFreeTrialContainer) {
    this.rootView = rootView;
    this.bottomBackgroundView = bottomBackgroundView;
    this.gradient = gradient;
    this.plansConstraintLayout = plansConstraintLayout;
    this.plansLayoutParent = plansLayoutParent;
    this.pricingTermsHeadingTv = pricingTermsHeadingTv;
    this.pricingTermsTv = pricingTermsTv;
    this.proTerms = proTerms;
    this.restorePurchasesTv = restorePurchasesTv;
    this.rvContent = rvContent;
    this.transparentView = transparentView;
    this.tvMaybeLater = tvMaybeLater;
    this.txOtherPlans = txOtherPlans;
    this.vFreeTrialContainer = vFreeTrialContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBillingScreenFeaturedPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the caller to attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBillingScreenFeaturedPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned. The parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.include_billing_screen_featured_plan, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBillingScreenFeaturedPlanBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    // A failed lookup breaks out to the error code below, with id left at the id that was not
    // found.
    missingId: {
      id = R.id.bottom_background_view;
      View bottomBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBackgroundView == null) {
        break missingId;
      }

      id = R.id.gradient;
      View gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.plans_constraint_layout;
      ConstraintLayout plansConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (plansConstraintLayout == null) {
        break missingId;
      }

      // Taken from the root with no lookup. A root of another type throws ClassCastException here,
      // before the later lookups.
      ScrollView plansLayoutParent = (ScrollView) rootView;

      id = R.id.pricing_terms_heading_tv;
      TextView pricingTermsHeadingTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pricingTermsHeadingTv == null) {
        break missingId;
      }

      id = R.id.pricing_terms_tv;
      TextView pricingTermsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pricingTermsTv == null) {
        break missingId;
      }

      id = R.id.pro_terms;
      ConstraintLayout proTerms = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (proTerms == null) {
        break missingId;
      }

      id = R.id.restore_purchases_tv;
      TextView restorePurchasesTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (restorePurchasesTv == null) {
        break missingId;
      }

      id = R.id.rv_content;
      // A view with this id that is not a RecyclerView fails this cast before the null check.
      RecyclerView rvContent = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.transparent_view;
      View transparentView = ViewBindings.findChildViewById(rootView, id);
      if (transparentView == null) {
        break missingId;
      }

      id = R.id.tv_maybe_later;
      TextViewWithFont tvMaybeLater = (TextViewWithFont) ViewBindings.findChildViewById(rootView, id);
      if (tvMaybeLater == null) {
        break missingId;
      }

      id = R.id.tx_other_plans;
      TextViewWithFont txOtherPlans = (TextViewWithFont) ViewBindings.findChildViewById(rootView, id);
      if (txOtherPlans == null) {
        break missingId;
      }

      id = R.id.v_free_trial_container;
      View vFreeTrialContainer = ViewBindings.findChildViewById(rootView, id);
      if (vFreeTrialContainer == null) {
        break missingId;
      }
      // Any failure inside TrySevenDaysBinding.bind propagates from here, not through the break.
      TrySevenDaysBinding binding$vFreeTrialContainer = TrySevenDaysBinding.bind(vFreeTrialContainer);

      return new IncludeBillingScreenFeaturedPlanBinding((ScrollView) rootView, bottomBackgroundView,
          gradient, plansConstraintLayout, plansLayoutParent, pricingTermsHeadingTv, pricingTermsTv,
          proTerms, restorePurchasesTv, rvContent, transparentView, tvMaybeLater, txOtherPlans,
          binding$vFreeTrialContainer);
    }
    // Reached only by a break. The message carries the full resource name of the first missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
