/*
 * Shared base for upsell screens that offer monthly, yearly and lifetime products from one product
 * family. initBillingContext lets the subclass build its layout and buttons, then derives the plan
 * type from the billing context, falling back to the default family. It then reloads the family
 * for productFamilyId and asks the subclass to show prices. When the product list arrives, each
 * product is stored in the field for its duration. onResume reloads the family only when the
 * requested ID differs from the loaded one.
 */
package com.quamelio.peak.app.ui.billing.upsell;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.billing.product.SHRProduct;
import com.quamelio.peak.app.ui.billing.SHRBaseBillingActivity;
import com.quamelio.peak.app.util.annotations.Nullable;
import com.crashlytics.android.Crashlytics;

import shared.common.app.core.service.analytics.tracking.AnalyticsService;
import shared.common.app.core.service.billing.purchase.PurchaseResult;
import shared.common.app.core.ui.billing.upsell.PlanType;
import shared.common.app.design.widget.animation.Interpolators;
import shared.common.app.design.widget.view.toolbar.StatusBarColorHelper;

import java.util.List;

import javax.inject.Inject;

import tracking.client.model.event.AnalyticsEvent2;

public abstract class SHRBaseMergedUpsellActivity extends SHRBaseBillingActivity implements View.OnClickListener {

    public SHRProduct monthlyProduct;
    public SHRProduct yearlyProduct;
    public SHRProduct lifetimeProduct;
    public PlanType planType;

    public void tintIndeterminateProgress(ProgressBar spinner, int color) {
        // The color argument is a color resource ID resolved through the application context;
        // SRC_IN keeps the spinner's shape and alpha but replaces its color.
        spinner.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), color), PorterDuff.Mode.SRC_IN);
    }

    @Inject
    public AnalyticsService analyticsService;

    @Nullable
    public String productFamilyId;

    @Override
    public void onProductsLoaded(List<SHRProduct> skuDetails) {
        super.onProductsLoaded(skuDetails);

        // Products are sorted only when no request is still pending and the list is non-empty; a
        // null or empty list leaves the three product fields as they were.
        if (!requestingProducts && skuDetails != null && !skuDetails.isEmpty()) {
            assignProductsByDuration(skuDetails);
        }
    }

    public void setSelectedProduct(SHRProduct selectedProduct) {
        // The change callback runs after the field is set, so it sees the new selection.
        this.selectedProduct = selectedProduct;
        onSelectedProductChanged();
    }

    public void assignProductsByDuration(List<SHRProduct> skus) {
        // A later product with the same duration overwrites an earlier one, and durations outside
        // these three cases are skipped. Fields are never cleared, so a duration absent from a new
        // list keeps its old product.
        for (SHRProduct iapSku : skus) {
            switch (iapSku.getSkuDuration()){
                case SubscriptionMonthly:
                    monthlyProduct = iapSku;
                    break;
                case SubscriptionYearly:
                    yearlyProduct = iapSku;
                    break;
                case Lifetime:
                    lifetimeProduct = iapSku;
                    break;
            }
        }
    }

    public abstract void setupPrices();

    public abstract void setupButtons();

    public abstract void setupLayout();

    // Reloads the product family only when none is loaded yet or the requested ID differs from the loaded one
    public void refreshProductFamily(String familyId) {
        // The ID match ignores case, so with family "A" loaded a request for "a" keeps it while
        // "B" reloads. A null request with a loaded context keeps that context. A loaded context
        // whose ID is null is never replaced here.
        if (this.billingContext == null || (familyId != null && this.billingContext.id != null && !this.billingContext.id.equalsIgnoreCase(familyId))) {
            if (familyId != null) {
                this.billingContext = productFamilyFactory.getProductFamily(familyId);
            } else {
                this.billingContext = billingController.getActiveProductFamily(this);
            }
        }
    }

    @Override
    public void initBillingContext() {
        // updatePlanType runs before refreshProducts and leaves a non-null context (the default
        // family if none was set). refreshProductFamily then replaces it only when productFamilyId
        // names a different family.
        setupLayout();
        setupButtons();
        updatePlanType();
        refreshProducts();
    }

    @Override
    public void onClick(View view) {
        // Only taps on the other-plans text view are handled here; they are just logged, and every
        // other view ID does nothing.
        if (view.getId() == R.id.other_plans_text_view) {
            analyticsService.logEvent(new AnalyticsEvent2("PKEventActionTapUpsellSeeOtherPlans"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshProductFamily(productFamilyId);
    }

    public void refreshProducts() {
        loadProductFamily();
        // Prices are set up after the family load so setupPrices reads the current billing
        // context.
        setupPrices();
    }

    public void loadProductFamily() {
        refreshProductFamily(productFamilyId);
        // The context can only be null here when the factory returned no family for the requested
        // ID.
        if (billingContext == null && productFamilyId != null) {
            Crashlytics.logException(new RuntimeException("Product family not found for ID: " + productFamilyId));
        }
    }

    public void updatePlanType() {
        if (this.billingContext == null) {
            this.billingContext = productFamilyFactory.getDefaultProductFamily();
        }

        // A family plan takes priority over any discount. For a non-family context, a discount of
        // 40 gives DISCOUNT40. A discount of 30 matches no case, so the free flag chooses between
        // FREE and NORMAL.
        if (this.billingContext.familyPlan) {
            planType = this.billingContext.familyAddon ? PlanType.FAMILY_ADDON : PlanType.FAMILY;
        } else {
            switch (this.billingContext.discount) {
                case 20:
                    planType = PlanType.DISCOUNT20;
                    break;
                case 40:
                    planType = PlanType.DISCOUNT40;
                    break;
                case 50:
                    planType = PlanType.DISCOUNT50;
                    break;
                case 60:
                    planType = PlanType.DISCOUNT60;
                    break;
                case 80:
                    planType = PlanType.DISCOUNT80;
                    break;
                default:
                    planType = this.billingContext.free ? PlanType.FREE : PlanType.NORMAL;
            }
        }
    }

    @Override
    public void onPurchaseResult(@Nullable PurchaseResult purchaseResult, SHRProduct product) {}

    public void setupToolbar(Toolbar toolbar, int statusBarColorRes, int labelRes, boolean showNav) {
        // Android never assigns resource ID 0, so 0 here means no title and passes null.
        String title = labelRes != 0 ? getResources().getString(labelRes) : null;
        StatusBarColorHelper.setupToolbar(this, toolbar, title, showNav, ContextCompat.getColor(this, statusBarColorRes));
        StatusBarColorHelper.styleToolbar(this, toolbar);
    }

    public Animation createSlideOutAnimation(@Nullable Animation.AnimationListener listener) {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate_off_screen_plans);
        // The slide starts 600 ms after the animation begins and lasts 300 ms. fillAfter is false,
        // so the view returns to its original place when the animation ends.
        animation.setStartOffset((long) 600);
        animation.setDuration((long) 300);
        animation.setFillAfter(false);
        animation.setInterpolator(Interpolators.STANDARD);
        if (listener != null) {
            animation.setAnimationListener(listener);
        }

        return animation;
    }

    public void animateTranslationY(View view, float translationY, @Nullable Animator.AnimatorListener listener) {
        // Animates from the given offset back to 0 over 300 ms. For example, 200 starts the view
        // 200 pixels below its layout position and slides it up into place.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", translationY, 0);
        animator.setInterpolator(Interpolators.STANDARD);
        animator.setDuration(300);

        if (listener != null) {
            animator.addListener(listener);
        }

        animator.start();
    }
}
