/*
 * Screen that sets the monthly product's price as the current plan against the yearly plan's
 * average monthly price. onCreate preselects the active subscription's payment method.
 * setupButtons measures the screen and footer sizes that updateUpsellUi later passes to
 * PlansUpsellFragment. initBilling shows a progress layout, which onBillingFinished slides away
 * before bringing the plans container up. A tap on the new plan button selects the yearly product
 * and starts the purchase flow.
 */
package com.quamelio.peak.app.ui.billing.upsell;

import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.g0_2;

import butterknife.BindView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.data.fordomain.product.Product;

import locale.LocaleProvider;

import java.util.List;

import colors.ColorResources;

import plans.PlansUpsellFragment;

import toolbars.ToolbarHelper;

import pricing.PriceFormatter;

import subscription.ActiveSubscription;

import interpolation.Interpolators;

public class UpgradeToYearlyUpsellActivity extends SHRBaseMergedUpsellActivity {

    public static final int NO_FLAGS = 0;

    @BindView
    public Toolbar toolbar;

    @BindView
    public TextView currentPlanPriceTextView;

    @BindView
    public LinearLayout newPlanButtonLinearLayout;

    @BindView
    public TextView newPlanFrequencyTextView;

    @BindView
    public TextView currentPlanFrequencyTextView;

    @BindView
    public TextView newPlanPriceTextView;

    @BindView
    public TextView newPlanPeriodCaptionTextView;

    @BindView
    public FrameLayout plansFrameLayout;

    @BindView
    public FrameLayout rootFrameLayout;

    @BindView
    public LinearLayout progressBarLinearLayout;

    @BindView
    public ProgressBar progressBar;

    /**
     * Pixel sizes computed in setupButtons; footerHeight is also the distance the plans container
     * starts below its final place when it slides in.
     */
    public float footerHeight;
    public float topMargin;

    /**
     * Display size in pixels from setupButtons, passed to PlansUpsellFragment; both stay zero
     * until setupButtons runs.
     */
    public int screenWidth;
    public int screenHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_to_yearly);

        // Preselect the payment method of the current subscription, if any
        ActiveSubscription activeSubscription = billingController.subscriptionRepository.getActiveSubscription();
        // If there is no active subscription, or it has no payment method id,
        // selectedPaymentMethod is left as it was.
        String paymentMethodId = activeSubscription != null ? activeSubscription.paymentMethodId : null;
        if (paymentMethodId != null) {
            selectedPaymentMethod = billingService.getPaymentMethod(paymentMethodId);
        }

        // Runs only after the content view and any preselected payment method are in place.
        initProductFamily();
    }

    @Override
    public void bindPlanViews() {
        // Only the new plan button is given this listener, and its taps arrive in onClick below.
        newPlanButtonLinearLayout.setOnClickListener(this);
    }

    @Override
    public void captureSubscriptionProducts(List<Product> subscriptions) {
        super.captureSubscriptionProducts(subscriptions);

        // Runs after the superclass call and needs both yearlyProduct and monthlyProduct to be
        // set. The average is the yearly non-discounted price divided by 12; for example, 59.99 /
        // 12 ≈ 4.999, which PriceFormatter shows in the yearly product's currency.
        float averageMonthlyPrice = yearlyProduct.getNonDiscountedPrice() / 12.0f;
        String formattedMonthlyPriceWithoutDiscount =
                 yearlyProduct.getNonDiscountedPriceWithCurrency();

        currentPlanPriceTextView.setText(monthlyProduct.getPriceWithCurrency());
        newPlanPriceTextView.setText(PriceFormatter.formatPrice(averageMonthlyPrice, yearlyProduct.getCurrency()));
        // The caption resource is used as a format pattern and filled, in the locale from
        // LocaleProvider, with the yearly non-discounted price string.
        newPlanPeriodCaptionTextView.setText(String.format(LocaleProvider.getLocale(),
                getString(R.string.upgrade_to_yearly_new_plan_period_caption),
                formattedMonthlyPriceWithoutDiscount));
    }

    @Override
    public void refreshProductFamily() {
        super.refreshProductFamily();

        // The toolbar is styled after the superclass refresh, using the lighter blueberry color,
        // and then attached to the activity.
        int color = ColorResources.ColorLookup.getColor(this, R.color.blueberry_lighter);
        ToolbarHelper.styleToolbar(this, toolbar, null, color, true);
        ToolbarHelper.attachToolbar(this, toolbar);
    }

    @Override
    public void setupButtons() {
        Drawable background = rootFrameLayout.getBackground();
        // Only a gradient background is turned to top-to-bottom; any other background is left
        // unchanged.
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        }

        // SRC_IN keeps the spinner's shape and alpha but paints it in the default blue.
        progressBar.getIndeterminateDrawable().setColorFilter(ColorResources.ColorLookup.getColor(getApplicationContext(), R.color.blue_default), PorterDuff.Mode.SRC_IN);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Converts dp to pixels for the current density; at density 2.0, 128.5dp gives 257px and
        // 31dp gives 62px.
        footerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 128.5f, metrics);
        topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 31, metrics);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // getSize fills the point with the app-usable width and height of the default display, in
        // pixels.
        display.getSize(size);

        screenWidth = size.x;
        screenHeight = size.y;
    }

    @Override
    public void onBillingFinished() {
        // Acts only while the plans container is hidden, so a repeat call after the plans are
        // shown does nothing.
        if (plansFrameLayout.getVisibility() != View.VISIBLE) {
            Animation animationOff = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate_off_screen_plans);
            // The progress layout waits 600 ms and then slides off over 300 ms. Fill-after false
            // drops the end transform, but the layout is hidden at the end anyway.
            animationOff.setStartOffset(600);
            animationOff.setDuration(300);
            animationOff.setFillAfter(false);
            animationOff.setInterpolator(Interpolators.DEFAULT);

            animationOff.setAnimationListener(new Animation.AnimationListener() {
                @Override public void onAnimationStart(Animation animation) {
                }

                // The progress layout is removed from the layout, and the now-visible plans
                // container moves from footerHeight pixels below up to its place over 300 ms; with
                // footerHeight 257, it rises 257px.
                @Override public void onAnimationEnd(Animation animation) {
                    progressBarLinearLayout.setVisibility(View.GONE);
                    plansFrameLayout.setVisibility(View.VISIBLE);

                    FrameLayout view = plansFrameLayout;
                    float translationY = footerHeight;

                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", translationY, 0);
                    objectAnimator.setInterpolator(Interpolators.DEFAULT);
                    objectAnimator.setDuration(300);
                    objectAnimator.start();
                }

                @Override public void onAnimationRepeat(Animation animation) {
                }
            });

            progressBarLinearLayout.startAnimation(animationOff);
        }
    }

    @Override
    public void updateUpsellUi() {
        PlansUpsellFragment plansUpsellFragment = new PlansUpsellFragment();

        // These values come from setupButtons; if it has not run yet, the fragment receives zeros.
        Bundle bundle = new Bundle();
        bundle.putInt("screenWidth", screenWidth);
        bundle.putInt("screenHeight", screenHeight);
        bundle.putFloat("footerHeight", footerHeight);
        bundle.putFloat("topMargin", topMargin);

        plansUpsellFragment.setArguments(bundle);

        FragmentManager fragmentManager = getSupportFragmentManager();
        g0_2 fragmentTransaction = new androidx.fragment.app.b_2(fragmentManager);
        int containerId = R.id.upgrade_to_yearly_upsell_frame_layout;
        // The tag under which the fragment manager can find this fragment later.
        String tag = "upgradeToYearlyUpsellFragment";
        fragmentTransaction.m(containerId, plansUpsellFragment, tag);
        fragmentTransaction.e();
    }

    @Override
    public void initBilling() {
        // When the plans are not yet visible, the spinner is shown and onBillingFinished is called
        // straight away, so the spinner is on screen for about 900 ms before the plans slide in.
        if (plansFrameLayout.getVisibility() != View.VISIBLE) {
            plansFrameLayout.setVisibility(View.GONE);
            progressBarLinearLayout.setVisibility(View.VISIBLE);

            onBillingFinished();
        }
    }

    @Override
    public void onClick(View view) {
        // The superclass handling runs first; a tap on the new plan button then picks the yearly
        // product and starts the purchase.
        super.onClick(view);

        if (view.getId() == newPlanButtonLinearLayout.getId()) {
            selectedProduct = yearlyProduct;
            startPurchaseFlow();
        }
    }
}
