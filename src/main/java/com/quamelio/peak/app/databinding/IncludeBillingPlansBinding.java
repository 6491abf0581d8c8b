/*
 * Binds the include_billing_plans layout, a ScrollView root holding two plan cards, payment-method
 * views, terms text and a trial section. Three children are included layouts. The two card views
 * are each bound again through IncludeBillingPlanLayoutBinding.bind, and the try_seven_days view
 * through TrySevenDaysBinding.bind, so the result holds nested bindings in place of those raw
 * views. Both inflate overloads end in bind, which looks children up in a fixed order and throws
 * at the first one missing. The root ScrollView is stored twice, as rootView and as
 * plansLayoutParent.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class IncludeBillingPlansBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Both cards are bound with the same layout binding, so their children carry the same ids.
   * Reaching them through each card's own nested binding keeps the two cards apart.
   */
  @NonNull
  public final IncludeBillingPlanLayoutBinding bestValueFeaturedProductCardView;

  @NonNull
  public final View bottomBackgroundView;

  @NonNull
  public final IncludeBillingPlanLayoutBinding featuredProductCardView;

  @NonNull
  public final View gradient;

  @NonNull
  public final TextViewWithFont maybeLaterTextView;

  @NonNull
  public final TextViewWithFont otherPlansTextView;

  @NonNull
  public final CardView paymentMethodsCardView;

  /**
   * ConstraintLayout Group that references other views by id so their visibility can be set
   * together.
   */
  @NonNull
  public final Group paymentMethodsGroup;

  @NonNull
  public final TextViewWithFont paymentMethodsTitleTextView;

  @NonNull
  public final ConstraintLayout plansConstraintLayout;

  /**
   * Same object as rootView. bind assigns it from the root instead of searching, because the
   * ScrollView is the root itself.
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

  @NonNull
  public final View transparentView;

  /**
   * Nested binding for the view found under id try_seven_days.
   */
  @NonNull
  public final TrySevenDaysBinding trySevenDays;

  /**
   * Private, so instances come only from bind. The nested bindings arrive already built.
   */
  private IncludeBillingPlansBinding(@NonNull ScrollView rootView,
      @NonNull IncludeBillingPlanLayoutBinding bestValueFeaturedProductCardView,
      @NonNull View bottomBackgroundView,
      @NonNull IncludeBillingPlanLayoutBinding featuredProductCardView, @NonNull View gradient,
      @NonNull TextViewWithFont maybeLaterTextView, @NonNull TextViewWithFont otherPlansTextView,
      @NonNull CardView paymentMethodsCardView, @NonNull Group paymentMethodsGroup,
      @NonNull TextViewWithFont paymentMethodsTitleTextView,
      @NonNull ConstraintLayout plansConstraintLayout, @NonNull ScrollView plansLayoutParent,
      @NonNull TextView pricingTermsHeadingTv, @NonNull TextView pricingTermsTv,
      @NonNull ConstraintLayout proTerms, @NonNull TextView restorePurchasesTv,
      @NonNull View transparentView, @NonNull TrySevenDaysBinding trySevenDays) {
    this.rootView = rootView;
    this.bestValueFeaturedProductCardView = bestValueFeaturedProductCardView;
    this.bottomBackgroundView = bottomBackgroundView;
    this.featuredProductCardView = featuredProductCardView;
    this.gradient = gradient;
    this.maybeLaterTextView = maybeLaterTextView;
    this.otherPlansTextView = otherPlansTextView;
    this.paymentMethodsCardView = paymentMethodsCardView;
    this.paymentMethodsGroup = paymentMethodsGroup;
    this.paymentMethodsTitleTextView = paymentMethodsTitleTextView;
    this.plansConstraintLayout = plansConstraintLayout;
    this.plansLayoutParent = plansLayoutParent;
    this.pricingTermsHeadingTv = pricingTermsHeadingTv;
    this.pricingTermsTv = pricingTermsTv;
    this.proTerms = proTerms;
    this.restorePurchasesTv = restorePurchasesTv;
    this.transparentView = transparentView;
    this.trySevenDays = trySevenDays;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBillingPlansBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the caller to add the root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBillingPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout's own root is returned. Attaching, if asked for,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.include_billing_plans, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBillingPlansBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    // Every failed lookup breaks out here to the error code below, with id still holding the id
    // that was not found.
    missingId: {
      id = R.id.best_value_featured_product_card_view;
      View bestValueFeaturedProductCardView = ViewBindings.findChildViewById(rootView, id);
      if (bestValueFeaturedProductCardView == null) {
        break missingId;
      }
      // The nested bind runs as soon as the card is found. If a child inside the card is missing,
      // it throws its own NullPointerException naming that inner id and never reaches the break
      // here, so the error does not name this card's id.
      IncludeBillingPlanLayoutBinding binding$bestValueFeaturedProductCardView = IncludeBillingPlanLayoutBinding.bind(bestValueFeaturedProductCardView);

      id = R.id.bottom_background_view;
      View bottomBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBackgroundView == null) {
        break missingId;
      }

      id = R.id.featured_product_card_view;
      View featuredProductCardView = ViewBindings.findChildViewById(rootView, id);
      if (featuredProductCardView == null) {
        break missingId;
      }
      // Same nested bind for the second card, so a failure inside either card reports an inner id
      // rather than the card's id.
      IncludeBillingPlanLayoutBinding binding$featuredProductCardView = IncludeBillingPlanLayoutBinding.bind(featuredProductCardView);

      id = R.id.gradient;
      View gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.maybe_later_text_view;
      TextViewWithFont maybeLaterTextView = (TextViewWithFont) ViewBindings.findChildViewById(rootView, id);
      if (maybeLaterTextView == null) {
        break missingId;
      }

      id = R.id.other_plans_text_view;
      TextViewWithFont otherPlansTextView = (TextViewWithFont) ViewBindings.findChildViewById(rootView, id);
      if (otherPlansTextView == null) {
        break missingId;
      }

      id = R.id.payment_methods_card_view;
      CardView paymentMethodsCardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsCardView == null) {
        break missingId;
      }

      id = R.id.payment_methods_group;
      Group paymentMethodsGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsGroup == null) {
        break missingId;
      }

      id = R.id.payment_methods_title_text_view;
      TextViewWithFont paymentMethodsTitleTextView = (TextViewWithFont) ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsTitleTextView == null) {
        break missingId;
      }

      id = R.id.plans_constraint_layout;
      ConstraintLayout plansConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (plansConstraintLayout == null) {
        break missingId;
      }

      // There is no lookup or null check here because the root is the ScrollView. A root of
      // another type fails at this cast with ClassCastException, before the remaining lookups run.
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

      id = R.id.transparent_view;
      View transparentView = ViewBindings.findChildViewById(rootView, id);
      if (transparentView == null) {
        break missingId;
      }

      // Looked up last. The found view is handed to TrySevenDaysBinding.bind, and only the
      // returned binding is kept.
      id = R.id.try_seven_days;
      View trySevenDays = ViewBindings.findChildViewById(rootView, id);
      if (trySevenDays == null) {
        break missingId;
      }
      TrySevenDaysBinding binding$trySevenDays = TrySevenDaysBinding.bind(trySevenDays);

      // Receives the nested bindings rather than the raw card and trial views, so callers reach
      // those children only through the binding objects.
      return new IncludeBillingPlansBinding((ScrollView) rootView,
          binding$bestValueFeaturedProductCardView, bottomBackgroundView,
          binding$featuredProductCardView, gradient, maybeLaterTextView, otherPlansTextView,
          paymentMethodsCardView, paymentMethodsGroup, paymentMethodsTitleTextView,
          plansConstraintLayout, plansLayoutParent, pricingTermsHeadingTv, pricingTermsTv, proTerms,
          restorePurchasesTv, transparentView, binding$trySevenDays);
    }
    // Reached only through a break, so id names the first child missing in lookup order, given as
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
