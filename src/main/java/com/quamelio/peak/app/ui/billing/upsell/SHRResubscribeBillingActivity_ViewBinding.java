/*
 * Connects an SHRResubscribeBillingActivity to the views of its layout through Butter Knife's
 * Unbinder contract: the constructor assigns the activity's view fields from a root view, and
 * unbind later clears them again. Each assignment passes Utils.a the root view, an id from the
 * app's R class and a description naming the target field, and most assignments also pass an
 * explicit class. The activity's fields are the state the two methods share. unbind can succeed
 * only once per binding, after the constructor has run.
 */
package com.quamelio.peak.app.ui.billing.upsell;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.ui.billing.product.MergedUpsellProductFlatCardView;
import com.quamelio.peak.app.ui.billing.product.MergedUpsellProductRoundedCardView;

public class SHRResubscribeBillingActivity_ViewBinding implements Unbinder {

    /**
     * The activity being bound. It is set in the constructor and reset to null by unbind, so a
     * null here means the bindings were already cleared.
     */
    private SHRResubscribeBillingActivity target;

    /**
     * Every id must belong to a view inside source. The activity's fields are written directly,
     * which requires them to be reachable from this package. No assignment depends on another, so
     * their order carries no meaning.
     */
    public SHRResubscribeBillingActivity_ViewBinding(SHRResubscribeBillingActivity target, View source) {
        this.target = target;

        // The toolbar field reads from action_bar_transparent_label_centered rather than a generic
        // toolbar id, so the layout must keep that id on a Toolbar.
        target.toolbar = Utils.a(
                source, com.quamelio.peak.app.R.id.action_bar_transparent_label_centered, "field 'toolbar'", Toolbar.class);
        target.toolbarTextView = Utils.a(
                source, com.quamelio.peak.app.R.id.toolbar_centered_label_textview, "field 'toolbarTextView'",
                            TextView.class);
        target.progressBarLinearLayout = Utils.a(
                source, com.quamelio.peak.app.R.id.progressbar_linear_layout, "field 'progressBarLinearLayout'",
                            LinearLayout.class);
        target.progressBar = Utils.a(
                source, com.quamelio.peak.app.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        // parentView is bound with no class argument, as are the two banner spacers and the
        // previous-price separator; every other field passes an explicit class.
        target.parentView = Utils.a(
                source, com.quamelio.peak.app.R.id.parent_constraint_layout, "field 'parentView'");
        target.footerLinearLayout = Utils.a(
                source, com.quamelio.peak.app.R.id.pro_plans_product_card_layout, "field 'footerLinearLayout'",
                            LinearLayout.class);
        target.yearlyProductLinearLayout = Utils.a(
                source, com.quamelio.peak.app.R.id.yearly_plan_button_linear_layout, "field 'yearlyProductLinearLayout'",
                            LinearLayout.class);
        target.yearlyPlanFrameLayout = Utils.a(
                source, com.quamelio.peak.app.R.id.yearly_plan_frame_layout, "field 'yearlyPlanFrameLayout'",
                            FrameLayout.class);
        target.yearlyProductBannerSpacer = Utils.a(
                source, com.quamelio.peak.app.R.id.yearly_plan_button_banner_spacer,
                            "field 'yearlyProductBannerSpacer'");
        target.productsLinearLayout = Utils.a(
                source, com.quamelio.peak.app.R.id.products_linear_layout, "field 'productsLinearLayout'",
                            LinearLayout.class);
        target.planDurationTextView = Utils.a(
                source, com.quamelio.peak.app.R.id.plan_duration_textview, "field 'planDurationTextView'",
                            TextView.class);
        target.planPriceTextView = Utils.a(
                source, com.quamelio.peak.app.R.id.plan_price_textview, "field 'planPriceTextView'",
                            TextView.class);
        target.planFrequencyTextView = Utils.a(
                source, com.quamelio.peak.app.R.id.plan_frequency_textview, "field 'planFrequencyTextView'",
                            TextView.class);
        target.planPreviousPriceSeparator = Utils.a(
                    source, com.quamelio.peak.app.R.id.plan_previous_price_separator, "field 'planPreviousPriceSeparator'");
        target.planPreviousPriceTextView = Utils.a(
                    source, com.quamelio.peak.app.R.id.plan_previous_price_textview, "field 'planPreviousPriceTextView'",
                                TextView.class);
        target.otherPlansLinearLayout = Utils.a(
                source, com.quamelio.peak.app.R.id.other_plans_linear_layout, "field 'otherPlansLinearLayout'",
                            LinearLayout.class);
        target.otherPlansBannerSpacer = Utils.a(
                source, com.quamelio.peak.app.R.id.other_plans_banner_spacer, "field 'otherPlansBannerSpacer'");
        target.otherPlansTextView = Utils.a(
                source, com.quamelio.peak.app.R.id.other_plans_text_view, "field 'otherPlansTextView'",
                            TextView.class);
        // The monthly and lifetime cards are bound as MergedUpsellProductFlatCardView, while the
        // yearly card between them is bound as MergedUpsellProductRoundedCardView, so the layout
        // must keep those view types under these three ids.
        target.productCardMonthly = Utils.a(
                source, com.quamelio.peak.app.R.id.merged_upsell_product_card_monthly,
                            "field 'productCardMonthly'",
                            MergedUpsellProductFlatCardView.class);
        target.productCardYearly = Utils.a(
                source, com.quamelio.peak.app.R.id.merged_upsell_product_card_yearly, "field 'productCardYearly'",
                            MergedUpsellProductRoundedCardView.class);
        target.productCardLifetime = Utils.a(
                source, com.quamelio.peak.app.R.id.merged_upsell_product_card_lifetime, "field 'productCardLifetime'",
                            MergedUpsellProductFlatCardView.class);
        target.maybeLaterButton = Utils.a(
                source, com.quamelio.peak.app.R.id.maybe_later_button, "field 'maybeLaterButton'",
                            Button.class);
        target.refreshLayout = Utils.a(
                source, com.quamelio.peak.app.R.id.refresh_button_layout, "field 'refreshLayout'",
                            LinearLayout.class);
        target.refreshButton = Utils.a(
                source, com.quamelio.peak.app.R.id.refresh_button, "field 'refreshButton'",
                            ImageButton.class);
        target.refreshTextView = Utils.a(
                source, com.quamelio.peak.app.R.id.refresh_textview, "field 'refreshTextView'",
                            TextView.class);
        // The three trial views are bound last. Their ids mix conventions
        // (yearly_plan_trial_badge_textView versus trial_footnote_text_view), so ids must be
        // copied exactly when editing.
        target.trialBadgeLabelTextView = Utils.a(
                source, com.quamelio.peak.app.R.id.yearly_plan_trial_badge_textView,
                            "field 'trialBadgeLabelTextView'",
                            TextView.class);
        target.trialFootnoteTextView = Utils.a(
                source, com.quamelio.peak.app.R.id.trial_footnote_text_view, "field 'trialFootnoteTextView'",
                            TextView.class);
        target.trialBadgeLinearLayout = Utils.a(
                source, com.quamelio.peak.app.R.id.trial_badge_title_linear_layout,
                            "field 'trialBadgeLinearLayout'",
                            LinearLayout.class);
    }

    /**
     * Releases the binding by reading the target into a local, refusing a second call, clearing
     * this.target and then nulling every field the constructor assigned, so the activity stops
     * referencing its views.
     */
    @Override
    public void unbind() {
        SHRResubscribeBillingActivity target = this.target;
        // A null target means unbind already ran, and a second call throws IllegalStateException
        // rather than returning quietly.
        if (target == null)
            {
                throw new IllegalStateException("Bindings already cleared.");
            }
        // Clearing this.target before the fields makes any later unbind call hit the check above.
        this.target = null;

        // This list must match the constructor's assignments one for one; a field assigned there
        // but missing here would keep its view after unbind.
        target.toolbar = null;
        target.toolbarTextView = null;
        target.progressBarLinearLayout = null;
        target.progressBar = null;
        target.parentView = null;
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
    }
}
