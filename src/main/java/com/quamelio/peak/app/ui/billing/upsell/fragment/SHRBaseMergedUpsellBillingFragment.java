/*
 * Abstract base for merged upsell billing fragments: it reads layout options from arguments, lets
 * a subclass find its views, then fills a benefits list. setArguments sets bottomMargin and
 * uiVariant. onViewCreated calls setupView and then setupBenefitsList, which builds a benefits
 * adapter from the injected factory. The plan helpers route each product by its SkuDuration to a
 * target: the first flat card or monthly text, the rounded card for yearly, the second flat card
 * for lifetime. When uiVariant is one of the DISCOUNT variants, they also show the struck-through
 * non-discounted price. applyDiscount and applyDiscounts switch on uiVariant, so a non-null bundle
 * must reach setArguments first; switching on a null enum throws NullPointerException.
 */
package com.quamelio.peak.app.ui.billing.upsell.fragment;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.billing.product.MergedUpsellProductFlatCardView;
import com.quamelio.peak.app.ui.billing.product.MergedUpsellProductRoundedCardView;
import com.quamelio.peak.app.util.annotations.Nullable;
import com.crashlytics.android.Crashlytics;

import java.util.List;

import module.shared.core.base.service.billing.benefit.Benefit;
import module.shared.core.base.ui.billing.product.MergedUpsellProductCardView;
import module.shared.core.base.ui.billing.product.PlanType;
import module.shared.core.base.ui.billing.upsell.CustomPlanListener;
import module.shared.core.base.ui.billing.upsell.benefits.BenefitListAdapter;
import module.shared.core.base.ui.common.fragment.BaseFragment;
import module.shared.core.base.util.format.CurrencyFormatter;

public abstract class SHRBaseMergedUpsellBillingFragment extends BaseFragment {
    @javax.inject.Inject
    public com.quamelio.peak.app.model.billing.benefit.SHRBenefitsFactory benefitsFactory;
    /**
     * Taken from the "bottomMargin" argument; it stays 0 when the key is absent.
     */
    public int bottomMargin;
    /**
     * Subclasses assign this in setupView; while it is null, setupBenefitsList does nothing.
     */
    public androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * Null until setArguments receives a non-null bundle; then it is the "UI_VARIANT" value, or
     * NORMAL when that key is absent.
     */
    public PlanType uiVariant;

    /**
     * Delegates to the injected factory with the flags unchanged; subclasses may override this to
     * force other flags.
     */
    public List<Benefit> getBenefits(android.content.Context context, boolean showLockedStyle, boolean showPoweredBy) {
        return this.benefitsFactory.buildBenefitList(context, showLockedStyle, showPoweredBy);
    }

    /**
     * Requests locked-style benefits without the powered-by entry, then attaches them with a
     * LinearLayoutManager, which is vertical by default.
     */
    public final void setupBenefitsList(android.content.Context context) {
        if (this.recyclerView != null) {
            BenefitListAdapter benefitListRecyclerViewAdapter = new BenefitListAdapter(getBenefits(context, true, false));
            this.recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(getActivity()));
            this.recyclerView.setAdapter(benefitListRecyclerViewAdapter);
        }
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A detached fragment or null context skips both steps. setupView must run before
        // setupBenefitsList because it is what assigns recyclerView.
        if (isAdded() && getContext() != null) {
            setupView(view);
            setupBenefitsList(getContext());
        }
    }

    @Override
    public void setArguments(android.os.Bundle args) {
        super.setArguments(args);
        // A null bundle leaves every field as it was. A bundle with no "UI_VARIANT" key resets
        // uiVariant to NORMAL even if it was set earlier.
        if (args != null) {
            if (args.containsKey("bottomMargin")) {
                this.bottomMargin = args.getInt("bottomMargin");
            }
            if (args.containsKey("UI_VARIANT")) {
                this.uiVariant = (PlanType) args.getSerializable("UI_VARIANT");
            } else {
                this.uiVariant = PlanType.NORMAL;
            }
        }
    }

    /**
     * Fills one plan's text views. For example, Yearly gives the lowercased subscription_1year
     * text plus the per-month period, and Lifetime gives the lifetime text plus the one-off
     * period. Any other duration logs to Crashlytics and returns with the views untouched and no
     * discount applied.
     */
    public void setPlanText(android.widget.TextView planDurationTextView, android.widget.TextView planActualPriceTextView, android.widget.TextView planPeriodTextView, android.view.View discountHolder, android.widget.TextView previousPriceTextView, com.quamelio.peak.app.model.billing.product.SHRProduct shrProduct) {
        if (isAdded()) {
            int duration;
            // Per month is the default period; only the Lifetime case replaces it.
            int period = R.string.pro_plans_per_month;
            switch (shrProduct.getSkuDuration()) {
                case SubscriptionMonthly:
                    duration = R.string.subscription_1month;
                    break;
                case SubscriptionYearly:
                    duration = R.string.subscription_1year;
                    break;
                case Lifetime:
                    duration = R.string.pro_plans_lifetime;
                    period = R.string.pro_plans_one_off;
                    break;
                default:
                    Crashlytics.log("SHRProduct should specify a SkuDuration!");
                    return;
            }
            // Only the duration text is lowercased; the period string is set as the resource gives
            // it.
            planDurationTextView.setText(getString(duration).toLowerCase());
            planActualPriceTextView.setText(shrProduct.getDisplayPrice());
            planPeriodTextView.setText(getResources().getString(period));
            applyDiscount(discountHolder, previousPriceTextView, shrProduct);
        }
    }

    /**
     * Card parameters are positional: the first flat card takes monthly, the rounded card takes
     * yearly, the second flat card takes lifetime. Null products are skipped.
     */
    public final void setPreviousPrices(MergedUpsellProductFlatCardView mergedUpsellProductFlatCardView, MergedUpsellProductRoundedCardView mergedUpsellProductRoundedCardView, MergedUpsellProductFlatCardView mergedUpsellProductFlatCardView2, List<com.quamelio.peak.app.model.billing.product.SHRProduct> shrProducts) {
        for (com.quamelio.peak.app.model.billing.product.SHRProduct shrProduct : shrProducts) {
            if (shrProduct != null) {
                switch (shrProduct.getSkuDuration()) {
                    case SubscriptionMonthly:
                        mergedUpsellProductFlatCardView.setPreviousPrice(shrProduct.getNonDiscountedPriceWithCurrency());
                        break;
                    // For example, a non-discounted yearly price of 60.0 becomes 60.0 / 12.0f =
                    // 5.0 before it is formatted with the product's currency.
                    case SubscriptionYearly:
                        // The yearly card shows its previous price per month
                        mergedUpsellProductRoundedCardView.setPreviousPrice(CurrencyFormatter.format(shrProduct.getCurrency(), shrProduct.getNonDiscountedPrice() / 12.0f));
                        break;
                    case Lifetime:
                        mergedUpsellProductFlatCardView2.setPreviousPrice(shrProduct.getNonDiscountedPriceWithCurrency());
                        break;
                    default:
                        // An unmatched duration returns from the whole method, so products after
                        // it in the list get no previous price.
                        return;
                }
            }
        }
    }

    /**
     * Binds each product to its positional card with the matching listener, then applies discounts
     * and shows all three cards. Listeners may be null and are handed to the cards as given.
     * Nothing happens when the fragment is not added.
     */
    public void setPlanDetails(MergedUpsellProductFlatCardView mergedUpsellProductFlatCardView, MergedUpsellProductRoundedCardView mergedUpsellProductRoundedCardView, MergedUpsellProductFlatCardView mergedUpsellProductFlatCardView2, List<com.quamelio.peak.app.model.billing.product.SHRProduct> shrProducts, @Nullable CustomPlanListener monthlyPlanListener, @Nullable CustomPlanListener yearlyPlanListener, @Nullable CustomPlanListener lifetimePlanListener) {
        if (isAdded()) {
            for (com.quamelio.peak.app.model.billing.product.SHRProduct shrProduct : shrProducts) {
                if (shrProduct != null) {
                    switch (shrProduct.getSkuDuration()) {
                        case SubscriptionMonthly:
                            bindPlanCard(mergedUpsellProductFlatCardView, shrProduct, monthlyPlanListener, R.string.subscription_1month, R.string.pro_plans_per_month);
                            break;
                        case SubscriptionYearly:
                            // The yearly card uses the 12-months string with a per-month period,
                            // while setPlanText uses the 1-year string for the same duration.
                            bindPlanCard(mergedUpsellProductRoundedCardView, shrProduct, yearlyPlanListener, R.string.subscription_12months, R.string.pro_plans_per_month);
                            break;
                        case Lifetime:
                            bindPlanCard(mergedUpsellProductFlatCardView2, shrProduct, lifetimePlanListener, R.string.pro_plans_lifetime, R.string.pro_plans_one_off);
                            break;
                        // Returning here also skips applyDiscounts and showPlanCards, so an
                        // unmatched duration leaves the cards in their prior visibility.
                        default:
                            return;
                    }
                }
            }
            applyDiscounts(mergedUpsellProductFlatCardView, mergedUpsellProductRoundedCardView, mergedUpsellProductFlatCardView2, shrProducts);
            showPlanCards(mergedUpsellProductFlatCardView, mergedUpsellProductRoundedCardView, mergedUpsellProductFlatCardView2);
        }
    }

    /**
     * OR-ing in 16 (Paint.STRIKE_THRU_TEXT_FLAG) strikes the price through and keeps the existing
     * paint flags. Visibility 0 is View.VISIBLE, applied to both the text and its holder.
     */
    public final void setPreviousPrice(android.view.View discountHolder, android.widget.TextView previousPriceTextView, com.quamelio.peak.app.model.billing.product.SHRProduct shrProduct) {
        previousPriceTextView.setText(shrProduct.getNonDiscountedPriceWithCurrency());
        previousPriceTextView.setPaintFlags(previousPriceTextView.getPaintFlags() | 16);
        previousPriceTextView.setVisibility(0);
        discountHolder.setVisibility(0);
    }

    /**
     * Resolves both string ids through resources. The listener is set even when null, which
     * replaces any earlier one.
     */
    public final void bindPlanCard(MergedUpsellProductCardView mergedUpsellProductCardView, com.quamelio.peak.app.model.billing.product.SHRProduct shrProduct, @Nullable CustomPlanListener customPlanListener, int planDurationStringId, int planPeriodStringId) {
        mergedUpsellProductCardView.setDuration(getResources().getString(planDurationStringId));
        mergedUpsellProductCardView.setActualPrice(shrProduct.getDisplayPrice());
        mergedUpsellProductCardView.setPeriod(getResources().getString(planPeriodStringId));
        mergedUpsellProductCardView.setCustomPlanListener(customPlanListener);
    }

    /**
     * Only the five DISCOUNT variants show previous prices; NORMAL and any other variant leave the
     * cards as bound.
     */
    public final void applyDiscounts(MergedUpsellProductFlatCardView mergedUpsellProductFlatCardView, MergedUpsellProductRoundedCardView mergedUpsellProductRoundedCardView, MergedUpsellProductFlatCardView mergedUpsellProductFlatCardView2, List<com.quamelio.peak.app.model.billing.product.SHRProduct> shrProducts) {
        switch (this.uiVariant) {
            case DISCOUNT20:
            case DISCOUNT40:
            case DISCOUNT50:
            case DISCOUNT60:
            case DISCOUNT80:
                setPreviousPrices(mergedUpsellProductFlatCardView, mergedUpsellProductRoundedCardView, mergedUpsellProductFlatCardView2, shrProducts);
                return;
            default:
                return;
        }
    }

    /**
     * Single-plan counterpart of applyDiscounts: previous-price views are shown only for the
     * DISCOUNT variants.
     */
    public final void applyDiscount(android.view.View discountHolder, android.widget.TextView previousPriceTextView, com.quamelio.peak.app.model.billing.product.SHRProduct shrProduct) {
        switch (this.uiVariant) {
            case DISCOUNT20:
            case DISCOUNT40:
            case DISCOUNT50:
            case DISCOUNT60:
            case DISCOUNT80:
                setPreviousPrice(discountHolder, previousPriceTextView, shrProduct);
                return;
            default:
                return;
        }
    }

    /**
     * All three cards become visible whether or not a product was bound to each.
     */
    public final void showPlanCards(MergedUpsellProductFlatCardView mergedUpsellProductFlatCardView, MergedUpsellProductRoundedCardView mergedUpsellProductRoundedCardView, MergedUpsellProductFlatCardView mergedUpsellProductFlatCardView2) {
        mergedUpsellProductFlatCardView.setVisibility(0);
        mergedUpsellProductRoundedCardView.setVisibility(0);
        mergedUpsellProductFlatCardView2.setVisibility(0);
    }

    /**
     * Subclasses find their views here and should assign recyclerView; it runs only when the
     * fragment is added and has a context.
     */
    public abstract void setupView(android.view.View view);
}
