/*
 * Fills a product card's four text views for a subscription plan. The text comes from an
 * SHRProduct's duration and prices. bindPlanCard first picks duration and period string resources
 * per SkuDuration, then writes the previous price, actual price and period, and finally shows or
 * hides the previous-price view. resolvePriceText supplies the actual price for monthly plans
 * only.
 */
package com.quamelio.peak.app.ui.billing.introductorypricing.presenter;

import android.content.Context;
import android.widget.TextView;

import c.c.b.f;
import c.g.c_2;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.billing.product.SHRProduct;
import com.quamelio.peak.app.model.billing.product.SkuDuration;
import com.quamelio.peak.app.ui.billing.product.ProductCard;
import com.quamelio.peak.app.util.currency.CurrencyFormatter;

import javax.inject.Inject;
import javax.inject.Singleton;

import toothpick.ProvidesSingletonInScope;

@Singleton
@ProvidesSingletonInScope
public final class SHRIntroductoryScreenPresenter {
    @Inject
    public SHRIntroductoryScreenPresenter() {
    }

    /**
     * An empty introductory price falls back to the display price; a null one is not caught here
     * and is returned as is.
     */
    public static CharSequence resolvePriceText(SHRProduct product) {
        if ("".equals(product.getIntroductoryPrice())) {
            return product.getDisplayPrice();
        }
        return product.getIntroductoryPrice();
    }

    public static void bindPlanCard(Context context, SHRProduct product, ProductCard productCard, boolean showPreviousPrice) {
        f.b(context, "context");
        f.b(product, "product");
        f.b(productCard, "productCardView");
        SkuDuration skuDuration = product.getSkuDuration();
        // Reports the missing duration to Crashlytics and returns before any view is touched, so
        // the card keeps its previous contents.
        if (skuDuration == null) {
            com.crashlytics.android.a_2.a("SHRProduct should specify a SkuDuration!");
            return;
        }
        int durationRes;
        // Per-month text is the default period, which the yearly case keeps because its price
        // below is shown per month.
        int periodRes = R.string.pro_plans_per_month;
        switch (skuDuration) {
            case SubscriptionMonthly:
                durationRes = R.string.subscription_1month;
                // A null introductory price skips this check and reaches the introductory
                // subtitle. An empty price breaks out with the per-month text, as does one for
                // which c_2.a with the display price holds.
                if (product.getIntroductoryPrice() != null) {
                    String introductoryPrice = product.getIntroductoryPrice();
                    f.a(introductoryPrice, "product.introductoryPrice");
                    // No real introductory offer: keep the regular monthly period text
                    if (((CharSequence) introductoryPrice).length() == 0
                            || c_2.a(product.getIntroductoryPrice(), product.getDisplayPrice())) {
                        break;
                    }
                }
                periodRes = R.string.introductory_pricing_button_subtitle;
                break;
            case Lifetime:
                durationRes = R.string.pro_plans_lifetime;
                periodRes = R.string.pro_plans_one_off;
                break;
            case SubscriptionYearly:
                durationRes = R.string.subscription_12months;
                break;
            default:
                com.crashlytics.android.a_2.a("SHRProduct should specify a SkuDuration!");
                return;
        }
        TextView planDurationTextView = (TextView) productCard.findViewById(R.id.plan_duration_textview);
        TextView planPreviousPriceTextView = (TextView) productCard.findViewById(R.id.plan_previous_price_textview);
        TextView planPriceTextView = (TextView) productCard.findViewById(R.id.plan_actual_price_textview);
        TextView planPeriodTextView = (TextView) productCard.findViewById(R.id.plan_period_textview);
        f.a(planDurationTextView, "planDurationTextView");
        planDurationTextView.setText(context.getString(durationRes));
        f.a(planPreviousPriceTextView, "planPreviousPriceTextView");
        CharSequence previousPrice;
        SkuDuration previousPriceDuration = product.getSkuDuration();
        // Yearly previous price is shown per month: a non-discounted price of 59.88 becomes 59.88
        // / 12 = 4.99, formatted with the product currency.
        if (previousPriceDuration == SkuDuration.SubscriptionYearly) {
            previousPrice = CurrencyFormatter.format(product.getCurrency(), product.getNonDiscountedPrice() / 12.0f);
        } else {
            previousPrice = product.getNonDiscountedPriceWithCurrency();
        }
        planPreviousPriceTextView.setText(previousPrice);
        f.a(planPriceTextView, "planPriceTextView");
        CharSequence actualPrice;
        SkuDuration actualPriceDuration = product.getSkuDuration();
        // Only monthly plans may show an introductory price; other durations always show the
        // display price.
        if (actualPriceDuration == SkuDuration.SubscriptionMonthly) {
            actualPrice = resolvePriceText(product);
        } else {
            actualPrice = product.getDisplayPrice();
        }
        planPriceTextView.setText(actualPrice);
        f.a(planPeriodTextView, "planPeriodTextView");
        planPeriodTextView.setText(context.getString(periodRes));
        // 0 and 8 are View.VISIBLE and View.GONE, so a hidden previous price takes up no layout
        // space.
        planPreviousPriceTextView.setVisibility(showPreviousPrice ? 0 : 8);
    }
}
