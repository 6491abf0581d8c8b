/*
 * Connects each of the activity's 21 view fields to the view with the matching resource id under a
 * given root, and later clears them. The constructor stores the target and assigns the fields one
 * by one, passing butterknife's helper the id, a string naming the field and, for typed fields,
 * the class to cast to. unbind nulls exactly the same 21 fields and can succeed only once per
 * binding object.
 */
package com.quamelio.peak.app.ui.billing.upsell;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.billing.product.MergedUpsellProductFlatCardView;
import com.quamelio.peak.app.ui.billing.product.MergedUpsellProductRoundedCardView;

public class SHRNewYearUpsellActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as cleared.
   */
  private SHRNewYearUpsellActivity target;

  /**
   * target is kept so unbind can later null the same fields; every assignment below searches
   * source, the root passed in, by resource id.
   */
  public SHRNewYearUpsellActivity_ViewBinding(SHRNewYearUpsellActivity target, View source) {
    this.target = target;

    target.toolbar = butterknife.a.a_2.a(source, R.id.new_year_upsell_toolbar, "field 'toolbar'", Toolbar.class);
    target.footerLinearLayout = butterknife.a.a_2.a(source, R.id.pro_plans_product_card_layout, "field 'footerLinearLayout'", LinearLayout.class);
    target.yearlyPlanFrameLayout = butterknife.a.a_2.a(source, R.id.yearly_plan_frame_layout, "field 'yearlyPlanFrameLayout'", FrameLayout.class);
    // The two spacers and the separator are plain View fields, so these three calls pass no class.
    target.yearlyProductBannerSpacer = butterknife.a.a_2.a(source, R.id.yearly_plan_button_banner_spacer, "field 'yearlyProductBannerSpacer'");
    target.progressBarLinearLayout = butterknife.a.a_2.a(source, R.id.progressbar_linear_layout, "field 'progressBarLinearLayout'", LinearLayout.class);
    target.progressBar = butterknife.a.a_2.a(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.productsLinearLayout = butterknife.a.a_2.a(source, R.id.products_linear_layout, "field 'productsLinearLayout'", LinearLayout.class);
    target.yearlyProductLinearLayout = butterknife.a.a_2.a(source, R.id.yearly_plan_button_linear_layout, "field 'yearlyProductLinearLayout'", LinearLayout.class);
    target.productCardMonthly = butterknife.a.a_2.a(source, R.id.merged_upsell_product_card_monthly, "field 'productCardMonthly'", MergedUpsellProductFlatCardView.class);
    target.productCardYearly = butterknife.a.a_2.a(source, R.id.merged_upsell_product_card_yearly, "field 'productCardYearly'", MergedUpsellProductRoundedCardView.class);
    target.productCardLifetime = butterknife.a.a_2.a(source, R.id.merged_upsell_product_card_lifetime, "field 'productCardLifetime'", MergedUpsellProductFlatCardView.class);
    target.planDurationTextView = butterknife.a.a_2.a(source, R.id.plan_duration_textview, "field 'planDurationTextView'", TextView.class);
    target.planPriceTextView = butterknife.a.a_2.a(source, R.id.plan_price_textview, "field 'planPriceTextView'", TextView.class);
    target.planFrequencyTextView = butterknife.a.a_2.a(source, R.id.plan_frequency_textview, "field 'planFrequencyTextView'", TextView.class);
    // Same untyped form as the banner spacer above, because this field is declared as View.
    target.planPreviousPriceSeparator = butterknife.a.a_2.a(source, R.id.plan_previous_price_separator, "field 'planPreviousPriceSeparator'");
    target.planPreviousPriceTextView = butterknife.a.a_2.a(source, R.id.plan_previous_price_textview, "field 'planPreviousPriceTextView'", TextView.class);
    target.otherPlansLinearLayout = butterknife.a.a_2.a(source, R.id.other_plans_linear_layout, "field 'otherPlansLinearLayout'", LinearLayout.class);
    target.otherPlansBannerSpacer = butterknife.a.a_2.a(source, R.id.other_plans_banner_spacer, "field 'otherPlansBannerSpacer'");
    target.otherPlansTextView = butterknife.a.a_2.a(source, R.id.other_plans_text_view, "field 'otherPlansTextView'", TextView.class);
    target.maybeLaterButton = butterknife.a.a_2.a(source, R.id.maybe_later_button, "field 'maybeLaterButton'", Button.class);
    target.refreshLayout = butterknife.a.a_2.a(source, R.id.refresh_button_layout, "field 'refreshLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SHRNewYearUpsellActivity target = this.target;
    // A second unbind on the same binding throws IllegalStateException, because the first call
    // left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped before the fields, so the binding no longer holds the activity even though
    // the local copy is used below.
    this.target = null;

    // After this, any activity code that reads these fields, such as the animation callbacks in
    // h(), gets null.
    target.toolbar = null;
    target.footerLinearLayout = null;
    target.yearlyPlanFrameLayout = null;
    target.yearlyProductBannerSpacer = null;
    target.progressBarLinearLayout = null;
    target.progressBar = null;
    target.productsLinearLayout = null;
    target.yearlyProductLinearLayout = null;
    target.productCardMonthly = null;
    target.productCardYearly = null;
    target.productCardLifetime = null;
    target.planDurationTextView = null;
    target.planPriceTextView = null;
    target.planFrequencyTextView = null;
    target.planPreviousPriceSeparator = null;
    target.planPreviousPriceTextView = null;
    target.otherPlansLinearLayout = null;
    target.otherPlansBannerSpacer = null;
    target.otherPlansTextView = null;
    target.maybeLaterButton = null;
    target.refreshLayout = null;
  }
}
