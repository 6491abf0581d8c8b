/*
 * Fills upsell product cards and a payment-method picker from billing data. setupProductCard reads
 * a product's duration, its own discount, its trial period, the caller's discount and the
 * weekly-pricing experiment flag. From these it sets text, colors, strike-through and visibility
 * on views found by id inside the given card, using hasDiscount and getTrialDays for two of those
 * inputs. setupPaymentTypes separately matches two radio buttons, their icons and their label
 * colors to the selected PaymentType. The only stored state is the injected testingDispatcher,
 * which logs experiment exposure when weekly prices are shown, so injection must finish before a
 * card is set up in that variant.
 */
package com.quamelio.peak.app.ui.billing.upsell.presenter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.billing.product.SHRProduct;
import com.quamelio.peak.app.model.billing.product.SkuDuration;
import com.quamelio.peak.app.model.billing.product.SkuType;
import com.quamelio.peak.app.util.annotations.Nullable;
import com.quamelio.peak.common.util.time.TimeUtils;
import com.crashlytics.android.Crashlytics;

import base.client.core.app.model.abtesting.dispatch.TestingDispatcher;
import base.client.core.app.model.abtesting.experiment.helper.AbTestHelper;
import base.client.core.app.model.abtesting.experiment.helper.BillingExperiments;
import base.client.core.app.model.user.UserModel;
import base.client.core.app.ui.billing.upsell.payment.PaymentType;
import base.client.core.app.ui.billing.upsell.presenter.PaymentTypesPresenter;
import base.client.core.app.util.format.CurrencyFormatter;

import java.util.Locale;

import javax.inject.Inject;

public class SHRMultiplePaymentTypesPresenter implements PaymentTypesPresenter {

    /**
     * Set by the member injector after construction; read only in the weekly-pricing branch to log
     * exposure.
     */
    @Inject
    public TestingDispatcher testingDispatcher;

    /**
     * The constructor is empty because fields are filled by injection after the container creates
     * the instance.
     */
    @Inject
    public SHRMultiplePaymentTypesPresenter() {
    }

    /**
     * Fills a product card with the plan duration, price and discount details.
     *
     * @param context       Context used to resolve strings and colors
     * @param cardView      Card view where the info of prices is shown
     * @param product       Product to show; the card is hidden when null
     */
    @Override
    public void setupProductCard(Context context, CardView cardView, @Nullable SHRProduct product,
                  UserModel user, int validDiscount, boolean relaunchOffer, boolean shouldHideLabels) {

        // A null product hides the whole card and skips every view lookup.
        if (product != null) {
            // Read once, so the interval labels and the price block below use the same variant.
            boolean isWeeklyPricingVariant = (AbTestHelper.isWeeklyPricingEnabled());

            cardView.setVisibility(View.VISIBLE);

            // validDiscount comes from the caller and controls the best-value badge, while
            // hasProductDiscount comes from the product and controls the struck-through previous
            // price and discount label; a card can have either one without the other.
            final boolean mustShowDiscountFrame = validDiscount > 0;
            final boolean hasProductDiscount = hasDiscount(product);
            final SkuDuration duration = product.getSkuDuration();
            final int planDurationLabel;
            // Starts as the weekly interval label. Only lifetime, or yearly and monthly outside
            // the weekly variant, replace it; a monthly product in the weekly variant keeps
            // billing_weekly because its price is shown per week below.
            int finalIntervalStringId = R.string.billing_weekly;

            // For any duration other than these three, the code logs to Crashlytics and returns;
            // the card is already visible but none of its views have been filled.
            switch (duration) {
                case Lifetime:
                    planDurationLabel = R.string.pro_plans_lifetime;
                    finalIntervalStringId = R.string.pro_plans_one_off;
                    break;
                case SubscriptionYearly:

                    planDurationLabel = R.string.subscription_12months;

                    // Outside the weekly variant a yearly plan is labelled per month; inside it,
                    // the weekly label stays.
                    if(!isWeeklyPricingVariant) {
                        finalIntervalStringId = R.string.pro_plans_per_month;
                    }
                    break;
                case SubscriptionMonthly:
                    planDurationLabel = R.string.subscription_1month;
                    if(!isWeeklyPricingVariant) {
                        finalIntervalStringId = R.string.pro_plans_per_month;
                    }
                    break;
                default:
                    Crashlytics.log("SHRProduct should specify a SkuDuration!");
                    return;
            }

            // Views are looked up inside the card. The plan_* views are used unconditionally, so
            // the layout must contain them; the best_value_* views are used only when the product
            // group exists.
            final View bestValueFrameView = cardView.findViewById(R.id.best_value_frame_view);
            TextView bestValueLabel = (TextView) cardView.findViewById(R.id.best_value_label_text_view);
            final TextView bestValueInfoTextView = (TextView) cardView.findViewById(R.id.best_value_discount_text_view);
            final TextView planDurationTextView = (TextView) cardView.findViewById(R.id.plan_duration_text_view);
            final TextView planDurationLabelTextView = (TextView) cardView.findViewById(R.id.plan_duration_label_text_view);
            final TextView planPriceTextView = (TextView) cardView.findViewById(R.id.plan_price_text_view);
            final TextView planPriceLabelTextView = (TextView) cardView.findViewById(R.id.plan_price_label_text_view);
            final TextView planPreviousPriceTextView = (TextView) cardView.findViewById(R.id.plan_previous_price_text_view);
            final TextView planDiscountTextView = (TextView) cardView.findViewById(R.id.plan_label_text_view);

            final int colorBlue = ContextCompat.getColor(context, R.color.peak_blue_default);
            final int colorDarkGrey = ContextCompat.getColor(context, R.color.dark_grey);
            final int colorGrey = ContextCompat.getColor(context, R.color.grey_lighter);
            final int colorOrange = ContextCompat.getColor(context, R.color.orange_lighter);

            //Handle views that should not be seen if product is not discounted
            planPreviousPriceTextView.setVisibility(hasProductDiscount ? View.VISIBLE : View.GONE);
            planDiscountTextView.setVisibility(hasProductDiscount ? View.VISIBLE : View.GONE);

            // The best-value group is optional in the layout; without it, the badge block is
            // skipped.
            final Group productGroup = (Group) cardView.findViewById(R.id.best_value_product_group);
            if (productGroup != null) {

                // The experiment can turn the badge off whatever the discount.
                if(BillingExperiments.getInstance().shouldHideBestValueBadge(user)) {
                    productGroup.setVisibility(View.GONE);
                } else {
                    //Show or hide best value frame
                    productGroup.setVisibility(mustShowDiscountFrame ? View.VISIBLE : View.GONE);

                    //Set frame color and text
                    bestValueFrameView.setBackgroundColor(relaunchOffer ? colorOrange : colorBlue);
                    bestValueLabel.setText(relaunchOffer ? R.string.billing_badge_label_trial : R.string.billing_plan_best_value_label);

                    // getTrialDays returns 0 when the product has no trial period.
                    final int trialDaysLength = getTrialDays(product);
                    String trialPeriod = String.format(context.getString(R.string.billing_badge_value_trial), String.valueOf(trialDaysLength));

                    // Trial text appears only for a relaunch offer with a non-zero trial: a
                    // relaunch with 7 trial days shows the formatted trial string, while 0 days
                    // leaves the text empty and hidden.
                    final boolean shouldShowTrialFrame = relaunchOffer && trialDaysLength != 0;
                    bestValueInfoTextView.setText(shouldShowTrialFrame ? trialPeriod : "");

                    bestValueInfoTextView.setVisibility(shouldShowTrialFrame ? View.VISIBLE : View.GONE);

                    // This runs after the trial text, so a positive discount replaces it with the
                    // percentage; the visibility set from shouldShowTrialFrame above is left
                    // unchanged.
                    if (mustShowDiscountFrame) {
                        //Set 'Best value' percentage
                        bestValueInfoTextView.setText(String.format(Locale.getDefault(), context.getString(R.string.billing_plan_best_value_discount), validDiscount));
                    }
                }
            }

            // The duration label is lower-cased with the default locale before display.
            planDurationTextView.setText(context.getString(planDurationLabel).toLowerCase());
            planDurationLabelTextView.setText(context.getString(product.getType() == SkuType.Subscription ? R.string.billing_plan_duration_label_periodic : R.string.billing_plan_duration_label_one_time));

            // `&&` binds both sides here: dark grey is used only for a subscription that shows the
            // discount badge outside a relaunch offer; every other case gets the lighter grey.
            planDurationLabelTextView.setTextColor(product.getType() == SkuType.Subscription
                    && (mustShowDiscountFrame && !relaunchOffer) ? colorDarkGrey : colorGrey);

            int priceColor = colorBlue;

            // The price stays blue if there is a badge discount, a product discount or a yearly
            // plan; only a plain non-yearly plan turns dark grey. The shouldHideLabels check
            // further down can still override this.
            if (mustShowDiscountFrame == false && !hasProductDiscount && duration != SkuDuration.SubscriptionYearly) {
                priceColor = colorDarkGrey;
            }

            planPriceTextView.setTextColor(priceColor);

            // Lifetime products show their stored display price even in the weekly variant.
            if(isWeeklyPricingVariant && duration != SkuDuration.Lifetime) {

                Log.e("Weekly", product.getDisplayPrice() + ", " + product.getPrice());

                // Exposure is logged each time a non-lifetime card is set up in this branch.
                AbTestHelper.getInstance().logExposure(testingDispatcher);
                float computedPrice = 0;
                float computedNonDiscountedPrice = 0;
                // Products with a computed discount of 80 or more are rounded with the ceiling
                // flag set; below 80 the flag is unset.
                boolean needsPriceCeil = product.computedDiscount() < 80 ? false : true;
                // The weekly price assumes 30-day months. A monthly price of 9.99 becomes
                // 9.99/30*7 ≈ 2.331; a yearly price of 59.99 is first divided by 12, giving
                // 59.99/12/30*7 ≈ 1.166.
                if(duration == SkuDuration.SubscriptionMonthly) {
                    computedPrice = (product.getPrice() / 30.0f) * 7.0f;
                    computedNonDiscountedPrice = (product.getNonDiscountedPrice() / 30.0f) * 7.0f;
                } else if(duration == SkuDuration.SubscriptionYearly) {
                    computedPrice = (product.getPrice() / 12.0f / 30.0f) * 7.0f;
                    computedNonDiscountedPrice = (product.getNonDiscountedPrice() / 12.0f / 30.0f) * 7.0f;
                }

                // Only the current price uses the ceiling flag; the previous price goes through
                // roundPriceDefault. Both are formatted in the product's currency.
                planPriceTextView.setText(CurrencyFormatter.format(product.getCurrency(),
                        AbTestHelper.roundPrice(computedPrice, needsPriceCeil)));

                planPreviousPriceTextView.setText(CurrencyFormatter.format(product.getCurrency(),
                        AbTestHelper.roundPriceDefault(computedNonDiscountedPrice)));
            } else {
                // Outside the weekly branch, the product's own preformatted strings are shown
                // unchanged.
                planPriceTextView.setText(product.getDisplayPrice());
                planPreviousPriceTextView.setText(product.getNonDiscountedPriceWithCurrency());
            }

            planPriceLabelTextView.setText(context.getString(finalIntervalStringId));
            // The strike-through flag is OR'ed into the existing flags, so other paint flags stay
            // set and repeated calls keep it on.
            planPreviousPriceTextView.setPaintFlags(planPreviousPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // Without a badge discount, hidden labels force a dark grey price and remove the
            // discount label even for a discounted product; the previous-price view keeps the
            // visibility set earlier.
            if(shouldHideLabels && mustShowDiscountFrame == false) {
                planPriceTextView.setTextColor(colorDarkGrey);
                planDiscountTextView.setVisibility(View.GONE);
            }

        } else {
            cardView.setVisibility(View.GONE);
        }

    }

    /**
     * Returns whether a product has an associated discount
     */
    public final boolean hasDiscount(SHRProduct product) {
        // A null product counts as not discounted, and so does a zero or negative
        // computedDiscount.
        return product != null ? product.computedDiscount() > 0 : false;
    }

    /**
     * Returns the trial days period of the card
     * @param product product of the card
     * @return period of the product or 0 when not specified
     */
    public final int getTrialDays(SHRProduct product) {
        // Starts at 0 so a product without a trial period reports 0. The product itself must be
        // non-null because it is dereferenced directly.
        int days = 0;
        String trialPeriod = product.getTrialPeriod();
        if (trialPeriod != null) {
            days = TimeUtils.getParsedTrialPeriod(trialPeriod, true);
        }

        return days;
    }

    /**
     * Style the different payment types views
     */
    @Override
    public void setupPaymentTypes(Context context, CardView cardView, PaymentType selectedPaymentMethod) {
        // Both buttons are set on every call, so checking one clears the other; a PaymentType that
        // matches neither leaves both unchecked.
        RadioButton googleRadioButton = (RadioButton) cardView.findViewById(R.id.google_method_radiobutton);
        RadioButton paypalRadioButton = (RadioButton) cardView.findViewById(R.id.paypal_method_radiobutton);
        googleRadioButton.setChecked(selectedPaymentMethod == PaymentType.GooglePlay);
        paypalRadioButton.setChecked(selectedPaymentMethod == PaymentType.PayPal);

        int colorGrey = ContextCompat.getColor(context, R.color.grey_medium_new);
        int colorBlue = ContextCompat.getColor(context, R.color.peak_blue_default);

        // State sets are matched in order: the negated attribute matches "not checked" and maps to
        // grey, and the checked state maps to blue.
        ColorStateList radioButtonColors = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked},
                        new int[]{android.R.attr.state_checked}
                },
                new int[]{
                        colorGrey,
                        colorBlue
                }
        );
        googleRadioButton.setButtonTintList(radioButtonColors);
        paypalRadioButton.setButtonTintList(radioButtonColors);

        ImageView googleImageView = (ImageView) cardView.findViewById(R.id.google_method_image_view);
        ImageView paypalImageView = (ImageView) cardView.findViewById(R.id.paypal_method_image_view);
        // Drawable resource ids for the selected and unselected payment method icons
        int googleDrawableId = 0;
        int paypalDrawableId = 0;
        // If the selection is neither GooglePlay nor PayPal, both ids stay 0, so neither of the
        // listed icons is set.
        if(selectedPaymentMethod == PaymentType.GooglePlay) {
            googleDrawableId = 2131231281;
            paypalDrawableId = 2131231516;
        } else if(selectedPaymentMethod == PaymentType.PayPal) {
            googleDrawableId = 2131231282;
            paypalDrawableId = 2131231515;
        }
        googleImageView.setImageResource(googleDrawableId);
        paypalImageView.setImageResource(paypalDrawableId);

        TextView googleTextView = (TextView) cardView.findViewById(R.id.google_method_label_text_view);
        TextView paypalTextView = (TextView) cardView.findViewById(R.id.paypal_method_label_text_view);
        // Label colors are resolved through the card's own context, not the context parameter.
        int disabledColor = ContextCompat.getColor(cardView.getContext(), R.color.light_grey_ftue_workoutsummary);
        int enabledColor = ContextCompat.getColor(cardView.getContext(), R.color.dark_grey);
        // Only the selected method's label uses the enabled dark grey; the other label, or both
        // when nothing matches, uses the disabled color.
        googleTextView.setTextColor(selectedPaymentMethod == PaymentType.GooglePlay ? enabledColor: disabledColor);
        paypalTextView.setTextColor(selectedPaymentMethod == PaymentType.PayPal ? enabledColor: disabledColor);
    }
}
