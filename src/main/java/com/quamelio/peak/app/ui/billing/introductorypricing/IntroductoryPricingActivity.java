/*
 * Shows an introductory subscription offer. It takes the product family from the productFamilyId
 * extra or, without one, from the billing controller. Once products arrive, it picks the first
 * monthly subscription and fills the screen in one of two layouts, chosen by an experiment value.
 * A progress panel and the product panel swap visibility around loading, and the Go Pro button or
 * the plan row start a purchase of the chosen product. Maybe Later continues the first-run flow or
 * closes the screen, depending on the billing source.
 */
package com.quamelio.peak.app.ui.billing.introductorypricing;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.flowcontroller.SHRFTUEController;
import com.quamelio.peak.app.model.abtesting.dispatcher.ExperimentConfigSource;
import com.quamelio.peak.app.model.billing.product.SHRProduct;
import com.quamelio.peak.app.model.billing.product.SkuDuration;
import com.quamelio.peak.app.model.billing.result.BillingResult;
import com.quamelio.peak.app.model.game.GameService;
import com.quamelio.peak.app.ui.billing.SHRBaseBillingActivity;
import com.quamelio.peak.app.ui.billing.introductorypricing.adapter.BenefitsAdapter;
import com.quamelio.peak.app.ui.billing.upsell.adapter.UpsellBenefit;
import com.quamelio.peak.app.util.annotations.Nullable;
import com.quamelio.peak.ui.components.buttonview.ButtonWithSubtitleView;
import com.quamelio.peak.ui.components.buttonview.HeaderView;
import com.quamelio.peak.ui.components.util.toolbar.ToolbarHelper;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.lorlanor.peakalytics.enums.SHRBillingSource;

public class IntroductoryPricingActivity extends SHRBaseBillingActivity implements View.OnClickListener {

    /**
     * Supplies, and stores back, the experiment value that picks the layout in onProductsLoaded.
     */
    @Inject
    protected ExperimentConfigSource abTestingDispatcher;
    /**
     * Only the number of games is used here, in the first benefit's text.
     */
    @Inject
    protected GameService gameService;
    /**
     * Continues the first-run flow when Maybe Later is tapped and the billing source is FTUE.
     */
    @Inject
    protected SHRFTUEController ftueController;
    /**
     * Set from the intent extra by the extra injector; when it is null, the product family comes
     * from the billing controller instead.
     */
    @Nullable
    protected String productFamilyId;
    @BindView(R.id.introductory_pricing_toolbar)
    Toolbar toolbar;
    @BindView(R.id.static_pro_badge_image_view)
    ImageView proBadgeImageView;
    @BindView(R.id.introductory_pricing_product_linear_layout)
    LinearLayout productLinearLayout;
    @BindView(R.id.progressbar_linear_layout)
    LinearLayout progressBarLinearLayout;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.introductory_pricing_title_textview)
    TextView titleTextView;
    @BindView(R.id.introductory_pricing_subtitle_textview)
    TextView subtitleTextView;
    @BindView(R.id.button_linear_layout)
    LinearLayout buttonLinearLayout;
    @BindView(R.id.introductory_pricing_header_view)
    HeaderView headerView;
    @BindView(R.id.introductory_pricing_plan_button_view)
    ButtonWithSubtitleView planButtonView;
    @BindView(R.id.go_pro_button)
    Button goProButton;
    @BindView(R.id.introductory_pricing_divider_view)
    View dividerView;
    @BindView(R.id.introductory_pricing_benefits_recycler_view)
    RecyclerView benefitsRecyclerView;
    @BindView(R.id.maybe_later_button)
    Button maybeLaterButton;
    /**
     * The first monthly subscription product seen in a load. It is never cleared, so if a later
     * list has no monthly product the earlier pick remains, and onClick copies it into the
     * inherited product before buying.
     */
    private SHRProduct selectedProduct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before setUpViews, which reads the view fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introductory_pricing);
        setUpViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the family when none is held, or when an extra is present and differs from the
        // held family's id ignoring case. For example, held "A" and extra "a" count as equal, so
        // nothing reloads. With no extra, an existing family is kept.
        if (productFamily == null || (productFamilyId != null && !productFamily.id.equalsIgnoreCase(productFamilyId))) {
            if (productFamilyId != null) {
                productFamily = productFamilyFactory.create(productFamilyId);
            } else {
                productFamily = billingController.getProductFamily(this);
            }
        }
    }

    @Override
    protected final void setUpViews() {
        // The same selection as in onResume, but done unconditionally on creation.
        if (productFamilyId != null) {
            productFamily = productFamilyFactory.create(productFamilyId);
        } else {
            productFamily = billingController.getProductFamily(this);
        }

        // A missing family is only logged to Crashlytics; setup carries on with productFamily
        // null.
        if (productFamily == null) {
            Crashlytics.logException(new RuntimeException("Product family not found for ID: " + productFamilyId));
        }

        ToolbarHelper.setUpToolbar(this, toolbar, "", true, ContextCompat.getColor(this, R.color.peak_blue_default));

        // Before Lollipop the indeterminate drawable is tinted through a DrawableCompat wrapper
        // and then unwrapped back in. Later versions apply an SRC_IN color filter directly. Both
        // paint it peak_blue_default.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Drawable drawable = DrawableCompat.wrap(progressBar.getIndeterminateDrawable());
            DrawableCompat.setTint(drawable, ContextCompat.getColor(getApplicationContext(), R.color.peak_blue_default));
            progressBar.setIndeterminateDrawable(DrawableCompat.unwrap(drawable));
        } else {
            progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peak_blue_default), PorterDuff.Mode.SRC_IN);
        }

        goProButton.setOnClickListener(this);

        // The plan row takes no taps of its own; they reach onClick through the surrounding
        // buttonLinearLayout.
        planButtonView.setClickable(false);

        buttonLinearLayout.setOnClickListener(this);
        buttonLinearLayout.requestFocus();

        maybeLaterButton.setOnClickListener(this);

        benefitsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        BenefitsAdapter adapter = new BenefitsAdapter();

        List<UpsellBenefit> upsellBenefits = new ArrayList<>();
        // The first benefit's text is formatted with the current count of regular games, so 40
        // games puts 40 into the string.
        UpsellBenefit benefit1 = new UpsellBenefit(R.drawable.benefit_icon_point_1, String.format(getString(
                R.string.upsell_billing_benefit_1_short_version), gameService.getGames().size()));
        UpsellBenefit benefit2 = new UpsellBenefit(R.drawable.benefit_icon_point_2, getString(
                R.string.upsell_billing_benefit_2_short_version));
        UpsellBenefit benefit3 = new UpsellBenefit(R.drawable.benefit_icon_point_3, getString(
                R.string.upsell_billing_benefit_3_short_version));
        UpsellBenefit benefit4 = new UpsellBenefit(R.drawable.benefit_icon_point_4, getString(
                R.string.upsell_billing_benefit_4_short_version));
        upsellBenefits.add(benefit1);
        upsellBenefits.add(benefit2);
        upsellBenefits.add(benefit3);
        upsellBenefits.add(benefit4);
        adapter.benefits = upsellBenefits;

        benefitsRecyclerView.setAdapter(adapter);

        benefitsRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself at once, so the height is computed a single time,
                // after the first layout pass, when the views have real sizes.
                benefitsRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                // To subtract from the displayed height
                float dpHeightOfStaticComponents = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, metrics)
                        + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 108, metrics);
                float bottomPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, metrics);
                // Get displayed height
                View decorView = getWindow().findViewById(android.R.id.content);
                int actionBarHeight = toolbar.getHeight();
                int pixelsHeightOfStaticComponents = proBadgeImageView.getHeight();

                // Height left for the benefits list: the content height minus the toolbar, the
                // badge image, 15dp of padding and 156dp of fixed parts. For example, at density 3
                // with content 1920px, toolbar 168px and badge 300px: 1920 - 168 - (300 + 45) -
                // 468 = 939px, cast to int.
                int dynamicHeight = (int) (decorView.getHeight() - actionBarHeight - (pixelsHeightOfStaticComponents + bottomPadding) - dpHeightOfStaticComponents);

                ((LinearLayout.LayoutParams) benefitsRecyclerView.getLayoutParams()).height = dynamicHeight;
            }
        });
    }

    @Override
    protected final void showProgress() {
        // Hides the product panel while the progress panel is shown, the reverse of hideProgress.
        productLinearLayout.setVisibility(View.GONE);
        progressBarLinearLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected final void hideProgress() {
        // The swap back is delayed 600 ms on a Handler bound to the calling thread's looper. Maybe
        // Later is made visible only for the FTUE billing source and is never hidden here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBarLinearLayout.setVisibility(View.GONE);
                productLinearLayout.setVisibility(View.VISIBLE);
                if (billingController.getBillingSource() == SHRBillingSource.SHRBillingSourceFTUE) {
                    maybeLaterButton.setVisibility(View.VISIBLE);
                }
            }
        }, 600);
    }

    @Override
    public final void onPurchaseUpdated(@Nullable BillingResult result, SHRProduct product) {

    }

    @Override
    public void onClick(View v) {
        // The plan row container and the Go Pro button both copy selectedProduct into the
        // inherited product before startPurchase, so the purchase uses whatever onProductsLoaded
        // last picked.
        if (v.getId() == R.id.button_linear_layout || v.getId() == R.id.go_pro_button) {
            product = selectedProduct;
            startPurchase(billingService.getBillingClient(this));
        } else if (v.getId() == maybeLaterButton.getId()) {
            // Coming from the first-run flow, Maybe Later continues that flow from this screen;
            // from any other source it just closes the activity.
            if (billingController.getBillingSource() == SHRBillingSource.SHRBillingSourceFTUE) {
                ftueController.startFlow(this, "SHRBaseBillingActivity", null, true);
            } else {
                finish();
            }
        }
    }

    @Override
    public final void onProductsLoaded(List<SHRProduct> products) {
        // The superclass handles the list first; ignoreProducts, or a null or empty list, ends the
        // work here.
        super.onProductsLoaded(products);

        if (ignoreProducts || products == null || products.isEmpty()) {
            return;
        }

        // Select product
        for (SHRProduct product : products) {
            // Takes the first monthly subscription in list order; any later monthly entries are
            // ignored.
            if (product.duration == SkuDuration.SubscriptionMonthly) {
                selectedProduct = product;
                break;
            }
        }

        if (selectedProduct != null) {
            // The experiment value picks the layout. "button_go_pro", in any letter case, shows
            // title and price text with the Go Pro button and the divider. Any other value shows
            // the plan row with the price in the header.
            String pricingValue = abTestingDispatcher.getValue("ANDROID_2.9_INTRODUCTORY_PRICING");
            if (pricingValue.equalsIgnoreCase("button_go_pro")) {
                titleTextView.setText(String.format(getString(R.string.introductory_pricing_title_button_go_pro_variation), selectedProduct.title));
                subtitleTextView.setText(String.format(getString(R.string.introductory_pricing_subtitle_button_go_pro_variation), selectedProduct.price));
                subtitleTextView.setVisibility(View.VISIBLE);
                goProButton.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.VISIBLE);
                buttonLinearLayout.setVisibility(View.GONE);
            } else {
                planButtonView.setTitle(selectedProduct.title);

                String productPrefix = selectedProduct.sku;
                int lastDotIndex = productPrefix.lastIndexOf(".");
                // Strips everything after the last dot, so "subintronew4.monthly" becomes
                // "subintronew4" and gets the promo title and subtitle; a sku without a dot is
                // compared whole.
                if (lastDotIndex >= 0) {
                    productPrefix = productPrefix.substring(0, lastDotIndex);
                }
                if (productPrefix != null && productPrefix.equalsIgnoreCase("subintronew4")) {
                    titleTextView.setText(getString(R.string.introductory_pricing_promo_title));
                    planButtonView.setSubtitle(getString(R.string.introductory_pricing_button_subtitle));
                } else {
                    titleTextView.setText(getString(R.string.introductory_pricing_title_button_plan_variation));
                    planButtonView.setSubtitle(getString(R.string.introductory_pricing_subtitle_button_plan_variation));
                }
                headerView.setHeaderValue(selectedProduct.price);
                buttonLinearLayout.setVisibility(View.VISIBLE);
                subtitleTextView.setVisibility(View.GONE);
                goProButton.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
            }
            // The value read above is written back unchanged once a product is shown; with no
            // monthly product, nothing is read or written.
            abTestingDispatcher.setValue("ANDROID_2.9_INTRODUCTORY_PRICING", pricingValue);
        }
    }

}
