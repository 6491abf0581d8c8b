/*
 * Drives the upgrade-to-yearly upsell screen by overriding SHRBaseMergedUpsellActivity's hooks for
 * layout, buttons, prices and product loading. setupLayout computes pixel dimensions that
 * setupPrices hands to an UpgradeToYearlyUpsellFragment. assignProductsByDuration fills the
 * current-plan and new-plan price views, switching to per-week figures while the weekly pricing
 * test is on. While the plans frame is not visible, the progress layout is shown and animated. A
 * tap on the new-plan button selects the yearly product.
 */
package com.quamelio.peak.app.ui.billing.upsell;

import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.billing.product.SHRProduct;
import com.quamelio.peak.app.util.annotations.Nullable;

import com.application.core.shared.model.abtest.experiment.helper.AbTestHelper;
import com.application.core.shared.ui.billing.upsell.ProgressAnimation;
import com.application.core.shared.ui.billing.upsell.yearly.UpgradeToYearlyUpsellFragment;
import com.application.core.shared.util.currency.CurrencyFormatter;
import com.application.core.shared.util.locale.LocaleProvider;

import java.util.List;

public class SHRUpgradeToYearlyUpsellActivity extends SHRBaseMergedUpsellActivity implements View.OnClickListener {

    public TextView currentPlanFrequencyTextView;
    public TextView currentPlanPriceTextView;
    public LinearLayout newPlanButtonLinearLayout;
    public TextView newPlanFrequencyTextView;
    public TextView newPlanPriceTextView;
    public TextView newPlanPeriodCaptionTextView;
    public ProgressBar progressBar;
    public LinearLayout progressBarLinearLayout;
    public FrameLayout plansFrameLayout;
    public FrameLayout rootFrameLayout;
    public Toolbar toolbar;

    // Dimensions passed to the upsell fragment
    public float footerHeight;
    /**
     * These are pixel values converted from dp in setupLayout. All four dimension fields stay 0
     * until that method runs.
     */
    public float topMargin;
    public int screenHeight;
    public int screenWidth;

    /**
     * The extra injector assigns these only when the launching intent carries them, so otherwise
     * they stay null.
     */
    @Nullable public String gameSource;
    @Nullable public String workoutId;

    public static float getFooterHeight(SHRUpgradeToYearlyUpsellActivity activity) {
        return activity.footerHeight;
    }

    @Override
    public void assignProductsByDuration(List<SHRProduct> products) {
        // The base handling runs first. monthlyProduct and yearlyProduct, read below, are not
        // assigned in this class.
        super.assignProductsByDuration(products);

        boolean isABTestEnabled = AbTestHelper.isWeeklyPricingEnabled();

        String currentPlanPrice = monthlyProduct.getPriceWithCurrency();
        // Spreads the undiscounted yearly price over 12 months. For example, 59.99 gives about
        // 5.00 per month.
        float yearlyMonthlyPrice = yearlyProduct.getNonDiscountedPrice() / 12.0f;

        if (isABTestEnabled) {
            currentPlanFrequencyTextView.setText(R.string.billing_weekly);
            newPlanFrequencyTextView.setText(R.string.billing_weekly);

            // Converts a 30-day month to a 7-day week before rounding. For example, a monthly
            // price of 9.99 becomes 9.99 / 30 × 7 ≈ 2.331, which is then passed to roundPrice.
            float monthlyWeeklyPrice = AbTestHelper.roundPrice(monthlyProduct.getPrice() / 30.0f * 7);
            currentPlanPrice = CurrencyFormatter.formatPrice(monthlyProduct.getCurrency(), monthlyWeeklyPrice);

            AbTestHelper.getWeeklyPricingExperiment().logTo(testingDispatcher);

            // Applies the same month-to-week ratio, so 5.00 per month becomes about 1.167 per
            // week. Both price views then show weekly figures.
            yearlyMonthlyPrice = AbTestHelper.roundPrice(yearlyMonthlyPrice / 30.0f * 7);
        }

        currentPlanPriceTextView.setText(currentPlanPrice);

        String newPlanMonthlyPriceText = CurrencyFormatter.formatPrice(yearlyProduct.getCurrency(), yearlyMonthlyPrice);
        newPlanPriceTextView.setText(newPlanMonthlyPriceText);

        String newPlanPriceText = yearlyProduct.getNonDiscountedPriceWithCurrency();
        // The full yearly price, with currency, is inserted into the caption string using
        // LocaleProvider's locale.
        String newPlanPeriodCaptionText = String.format(LocaleProvider.getLocale(), getString(R.string.upgrade_to_yearly_new_plan_period_caption), newPlanPriceText);
        newPlanPeriodCaptionTextView.setText(newPlanPeriodCaptionText);
    }

    @Override
    public void refreshBillingView() {
        // The animation starts only while the plans are not visible. Once they are visible, this
        // does nothing.
        if (plansFrameLayout.getVisibility() != View.VISIBLE) {
            progressBarLinearLayout.startAnimation(createProgressAnimation(new ProgressAnimation(this)));
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The base class handles the click first. Only a click on the new-plan button changes the
        // selection, and it selects the yearly product.
        if (view.getId() == newPlanButtonLinearLayout.getId()) {
            setSelectedProduct(yearlyProduct);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_upgrade_to_yearly);

        initBillingContext();
    }

    @Override
    public void resetProductRequest() {
        if (plansFrameLayout.getVisibility() != View.VISIBLE) {
            // An INVISIBLE frame also becomes GONE here. refreshBillingView then still sees a
            // non-visible frame and starts the animation.
            plansFrameLayout.setVisibility(View.GONE);
            progressBarLinearLayout.setVisibility(View.VISIBLE);
            refreshBillingView();
        }
    }

    @Override
    public void refreshProducts() {
        super.refreshProducts();

        setupToolbar(toolbar, R.color.blueberry_lighter, 0, true);
    }

    @Override
    public void setupButtons() {
        // Only the new-plan button is registered, with this activity as its listener, so its taps
        // reach onClick above.
        newPlanButtonLinearLayout.setOnClickListener(this);
    }

    @Override
    public void setupPrices() {
        UpgradeToYearlyUpsellFragment upgradeToYearlyUpsellFragment = new UpgradeToYearlyUpsellFragment();
        Bundle fragmentBundle = new Bundle();
        // If setupLayout has not run yet, the fragment receives zeros for all four values.
        fragmentBundle.putInt("screenWidth", screenWidth);
        fragmentBundle.putInt("screenHeight", screenHeight);
        fragmentBundle.putFloat("footerHeight", footerHeight);
        fragmentBundle.putFloat("topMargin", topMargin);
        upgradeToYearlyUpsellFragment.setArguments(fragmentBundle);

        FragmentTransaction ft = getSupportFragmentManager().a();
        ft.b(R.id.upgrade_to_yearly_upsell_frame_layout, upgradeToYearlyUpsellFragment, "upgradeToYearlyUpsellFragment");
        ft.a();
    }

    @Override
    public void setupLayout() {
        Drawable backgroundDrawable = rootFrameLayout.getBackground();
        // Only a GradientDrawable background is re-oriented. Any other background type is left
        // unchanged.
        if (backgroundDrawable instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) backgroundDrawable;
            gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        }

        tintIndeterminateProgress(progressBar, R.color.blue_default);

        // Dimensions
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The dp values scale with display density. For example, at density 2.0 the footer is 257
        // px and the top margin is 62 px.
        footerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 128.5f, metrics);
        topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 31.0f, metrics);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;
    }
}
