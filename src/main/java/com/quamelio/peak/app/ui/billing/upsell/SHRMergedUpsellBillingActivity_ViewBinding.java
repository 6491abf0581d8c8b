/*
 * Binds the activity's view fields to views in the given root with ButterKnife, and clears them
 * again on unbind. The constructor looks up each field by its layout id. A required lookup throws
 * when the view is missing or has the wrong type, and the quoted field name appears in that error.
 * unbind sets every bound field back to null and drops the reference to the activity, so it works
 * once per binding. The activity code depends on these fields, such as the product cards, footer
 * and toolbar, being set before its setup and click methods run.
 */
package com.quamelio.peak.app.ui.billing.upsell;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.billing.product.MergedUpsellProductFlatCardView;
import com.quamelio.peak.app.ui.billing.product.MergedUpsellProductRoundedCardView;

public class SHRMergedUpsellBillingActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it back to null.
   */
  public SHRMergedUpsellBillingActivity target;

  /**
   * Every field is assigned before the constructor returns, so a single absent id in the layout
   * fails the whole binding.
   */
  public SHRMergedUpsellBillingActivity_ViewBinding(SHRMergedUpsellBillingActivity target, View source) {
    this.target = target;

    // The toolbar and its centered label are the views that setupToolbar styles and that
    // setToolbarTextGravity adjusts.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.action_bar_transparent_label_centered, "field 'toolbar'", Toolbar.class);
    target.toolbarTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_centered_label_textview, "field 'toolbarTextView'", TextView.class);
    target.progressBarLinearLayout = Utils.findRequiredViewAsType(source, R.id.progressbar_linear_layout, "field 'progressBarLinearLayout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.parentConstraintLayout = Utils.findRequiredViewAsType(source, R.id.parent_constraint_layout, "field 'parentConstraintLayout'", ConstraintLayout.class);
    target.footerLinearLayout = Utils.findRequiredViewAsType(source, R.id.pro_plans_product_card_layout, "field 'footerLinearLayout'", LinearLayout.class);
    target.yearlyProductLinearLayout = Utils.findRequiredViewAsType(source, R.id.yearly_plan_button_linear_layout, "field 'yearlyProductLinearLayout'", LinearLayout.class);
    target.yearlyPlanFrameLayout = Utils.findRequiredViewAsType(source, R.id.yearly_plan_frame_layout, "field 'yearlyPlanFrameLayout'", FrameLayout.class);
    // Plain View fields use findRequiredView, which returns the view without a type cast.
    target.yearlyProductBannerSpacer = Utils.findRequiredView(source, R.id.yearly_plan_button_banner_spacer, "field 'yearlyProductBannerSpacer'");
    target.productsLinearLayout = Utils.findRequiredViewAsType(source, R.id.products_linear_layout, "field 'productsLinearLayout'", LinearLayout.class);
    target.planDurationTextView = Utils.findRequiredViewAsType(source, R.id.plan_duration_textview, "field 'planDurationTextView'", TextView.class);
    target.planPriceTextView = Utils.findRequiredViewAsType(source, R.id.plan_price_textview, "field 'planPriceTextView'", TextView.class);
    target.planFrequencyTextView = Utils.findRequiredViewAsType(source, R.id.plan_frequency_textview, "field 'planFrequencyTextView'", TextView.class);
    target.planPreviousPriceSeparator = Utils.findRequiredView(source, R.id.plan_previous_price_separator, "field 'planPreviousPriceSeparator'");
    target.planPreviousPriceTextView = Utils.findRequiredViewAsType(source, R.id.plan_previous_price_textview, "field 'planPreviousPriceTextView'", TextView.class);
    target.otherPlansLinearLayout = Utils.findRequiredViewAsType(source, R.id.other_plans_linear_layout, "field 'otherPlansLinearLayout'", LinearLayout.class);
    target.otherPlansBannerSpacer = Utils.findRequiredView(source, R.id.other_plans_banner_spacer, "field 'otherPlansBannerSpacer'");
    target.otherPlansTextView = Utils.findRequiredViewAsType(source, R.id.other_plans_text_view, "field 'otherPlansTextView'", TextView.class);
    // The monthly and lifetime cards bind as flat cards, while the yearly card binds as the
    // rounded type.
    target.productCardMonthly = Utils.findRequiredViewAsType(source, R.id.merged_upsell_product_card_monthly, "field 'productCardMonthly'", MergedUpsellProductFlatCardView.class);
    target.productCardYearly = Utils.findRequiredViewAsType(source, R.id.merged_upsell_product_card_yearly, "field 'productCardYearly'", MergedUpsellProductRoundedCardView.class);
    target.productCardLifetime = Utils.findRequiredViewAsType(source, R.id.merged_upsell_product_card_lifetime, "field 'productCardLifetime'", MergedUpsellProductFlatCardView.class);
    target.maybeLaterButton = Utils.findRequiredViewAsType(source, R.id.maybe_later_button, "field 'maybeLaterButton'", Button.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_button_layout, "field 'refreshLayout'", LinearLayout.class);
    target.refreshButton = Utils.findRequiredViewAsType(source, R.id.refresh_button, "field 'refreshButton'", ImageButton.class);
    target.refreshTextView = Utils.findRequiredViewAsType(source, R.id.refresh_textview, "field 'refreshTextView'", TextView.class);
    target.trialBadgeLabelTextView = Utils.findRequiredViewAsType(source, R.id.yearly_plan_trial_badge_textView, "field 'trialBadgeLabelTextView'", TextView.class);
    // Although the activity null-checks this view, the binding here requires it, so it is never
    // null while bound.
    target.trialFootnoteTextView = Utils.findRequiredViewAsType(source, R.id.trial_footnote_text_view, "field 'trialFootnoteTextView'", TextView.class);
    target.trialBadgeLinearLayout = Utils.findRequiredViewAsType(source, R.id.trial_badge_title_linear_layout, "field 'trialBadgeLinearLayout'", LinearLayout.class);
    // This is the same container id that setupPrices places the billing fragment into.
    target.contentFrameLayout = Utils.findRequiredViewAsType(source, R.id.merged_upsell_screen_frame_layout, "field 'contentFrameLayout'", FrameLayout.class);
  }

  /**
   * Releases every view reference this binding set, so the views can be freed with the layout.
   */
  @Override
  public void unbind() {
    SHRMergedUpsellBillingActivity target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's reference is cleared before the fields, so a later unbind fails fast.
    this.target = null;

    // Any activity code that touches these fields after this point would find them null.
    target.toolbar = null;
    target.toolbarTextView = null;
    target.progressBarLinearLayout = null;
    target.progressBar = null;
    target.parentConstraintLayout = null;
    target.footerLinearLayout = null;
    target.yearlyProductLinearLayout = null;
    target.yearlyPlanFrameLayout = null;
    target.yearlyProductBannerSpacer = null;
    target.productsLinearLayout = null;
    target.planDurationTextView = null;
    target.planPriceTextView = null;
    target.planFrequencyTextView = null;
    target.planPreviousPriceSeparator = null;
    target.planPreviousPriceTextView = null;
    target.otherPlansLinearLayout = null;
    target.otherPlansBannerSpacer = null;
    target.otherPlansTextView = null;
    target.productCardMonthly = null;
    target.productCardYearly = null;
    target.productCardLifetime = null;
    target.maybeLaterButton = null;
    target.refreshLayout = null;
    target.refreshButton = null;
    target.refreshTextView = null;
    target.trialBadgeLabelTextView = null;
    target.trialFootnoteTextView = null;
    target.trialBadgeLinearLayout = null;
    target.contentFrameLayout = null;
  }
}
