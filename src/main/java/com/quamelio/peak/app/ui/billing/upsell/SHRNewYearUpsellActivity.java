/*
 * Screen that shows products either as one highlighted plan or as three product cards, and passes
 * the tapped product to the inherited c method. The overrides divide the work: q routes each
 * clickable view to onClick, p colors the views and pushes the footer down by footerTranslation, t
 * attaches the fragment, and b(List) picks selectedProduct and feeds views, products and color
 * schemes to that fragment. g shows a loading state and h animates out of it, sliding the footer
 * back. otherPlansSelected, shared by onClick, g and h, decides whether h reveals the highlighted
 * plan or the cards.
 */
package com.quamelio.peak.app.ui.billing.upsell;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.flowcontroller.SHRFTUEController;
import com.quamelio.peak.app.model.billing.exception.SHRBillingException;
import com.quamelio.peak.app.model.billing.product.SHRProduct;
import com.quamelio.peak.app.model.billing.product.SkuDuration;
import com.quamelio.peak.app.ui.billing.product.MergedUpsellProductFlatCardView;
import com.quamelio.peak.app.ui.billing.product.MergedUpsellProductRoundedCardView;
import com.quamelio.peak.app.ui.billing.upsell.fragment.SHRNewYearUpsellFragment;
import com.quamelio.peak.app.util.annotations.Nullable;

import java.util.List;

import javax.inject.Inject;

import net.lorlanor.peakalytics.enums.SHRBillingSource;

public class SHRNewYearUpsellActivity extends SHRBaseMergedUpsellActivity implements View.OnClickListener {

    /**
     * Filled by the extra injector only when a non-null value exists under the productFamilyId
     * key, so it stays null when none is supplied.
     */
    @Nullable
    protected String productFamilyId;

    /**
     * Set by the member injector from the Toothpick scope after the base class's fields; read only
     * by the maybe-later branch of onClick when the billing source is FTUE.
     */
    @Inject
    protected SHRFTUEController ftueController;

    /**
     * Created in t(); b(List) calls into it directly, so t() has to have run before any b(List)
     * call.
     */
    private SHRNewYearUpsellFragment fragment;

    /**
     * Set to true by the other-plans tap; g and h read it to pass their guard even while the
     * footer is showing, and h clears it when the progress animation ends.
     */
    boolean otherPlansSelected = false;

    // Toolbar
    @BindView(R.id.new_year_upsell_toolbar)
    Toolbar toolbar;

    /*Skus LinearLayouts*/
    @BindView(R.id.pro_plans_product_card_layout)
    LinearLayout footerLinearLayout;
    @BindView(R.id.yearly_plan_frame_layout)
    FrameLayout yearlyPlanFrameLayout;
    @BindView(R.id.yearly_plan_button_banner_spacer)
    View yearlyProductBannerSpacer;
    @BindView(R.id.yearly_plan_button_linear_layout)
    LinearLayout yearlyProductLinearLayout;
    @BindView(R.id.progressbar_linear_layout)
    LinearLayout progressBarLinearLayout;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.products_linear_layout)
    LinearLayout productsLinearLayout;
    @BindView(R.id.other_plans_linear_layout)
    LinearLayout otherPlansLinearLayout;
    @BindView(R.id.other_plans_banner_spacer)
    View otherPlansBannerSpacer;

    // Product cards
    @BindView(R.id.merged_upsell_product_card_monthly)
    MergedUpsellProductFlatCardView productCardMonthly;
    @BindView(R.id.merged_upsell_product_card_yearly)
    MergedUpsellProductRoundedCardView productCardYearly;
    @BindView(R.id.merged_upsell_product_card_lifetime)
    MergedUpsellProductFlatCardView productCardLifetime;

    // Yearly product card
    @BindView(R.id.plan_duration_textview)
    TextView planDurationTextView;
    @BindView(R.id.plan_price_textview)
    TextView planPriceTextView;
    @BindView(R.id.plan_frequency_textview)
    TextView planFrequencyTextView;
    @BindView(R.id.plan_previous_price_separator)
    View planPreviousPriceSeparator;
    @BindView(R.id.plan_previous_price_textview)
    TextView planPreviousPriceTextView;

    // Other plans
    @BindView(R.id.other_plans_text_view)
    TextView otherPlansTextView;
    @BindView(R.id.maybe_later_button)
    Button maybeLaterButton;
    @BindView(R.id.refresh_button_layout)
    LinearLayout refreshLayout;

    /**
     * Product behind the highlighted plan layout; rechosen on each b(List) call and null until the
     * first one.
     */
    private SHRProduct selectedProduct;

    /**
     * Footer offset in pixels from p(), used both for the initial downward shift and for the slide
     * in h().
     */
    float footerTranslation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the inherited b() call so that anything b() does already sees
        // this layout's views.
        setContentView(R.layout.activity_new_year_upsell);

        //Views
        b();
    }

    @Override
    protected final void q() {
        // Each view registered here has its own id branch in onClick, which runs after
        // super.onClick.
        productCardMonthly.setOnClickListener(this);
        productCardYearly.setOnClickListener(this);
        productCardLifetime.setOnClickListener(this);
        yearlyProductLinearLayout.setOnClickListener(this);
        yearlyProductLinearLayout.setOnClickListener(this);
        otherPlansTextView.setOnClickListener(this);
        maybeLaterButton.setOnClickListener(this);
        refreshLayout.setOnClickListener(this);
    }

    @Override
    protected final void p() {
        a(progressBar, R.color.turquoise_default);

        // One scheme for the highlighted plan and footer: field b gets a drawable id because it is
        // applied with setBackgroundResource below, while the others hold color ids resolved
        // through ContextCompat.getColor.
        ColorScheme.Builder yearlyProductColorSchemeBuilder = new ColorScheme.Builder();
        yearlyProductColorSchemeBuilder.b = R.drawable.button_selector_turquoise_background;
        yearlyProductColorSchemeBuilder.c = R.color.white;
        yearlyProductColorSchemeBuilder.g = R.color.white_60_alpha;
        yearlyProductColorSchemeBuilder.d = R.color.white;
        yearlyProductColorSchemeBuilder.e = R.color.white;
        yearlyProductColorSchemeBuilder.h = R.color.white;
        yearlyProductColorSchemeBuilder.j = R.color.transparent;
        yearlyProductColorSchemeBuilder.k = R.color.turquoise_default;
        ColorScheme yearlyProductColorScheme = yearlyProductColorSchemeBuilder.build();

        // Every field set above is read back here once and applied to one view, so changing a
        // color means editing the matching builder line.
        yearlyProductLinearLayout.setBackgroundResource(yearlyProductColorScheme.b);
        planDurationTextView.setTextColor(ContextCompat.getColor(this, yearlyProductColorScheme.c));
        planPriceTextView.setTextColor(ContextCompat.getColor(this, yearlyProductColorScheme.e));
        planFrequencyTextView.setTextColor(ContextCompat.getColor(this, yearlyProductColorScheme.g));
        planPreviousPriceTextView.setTextColor(ContextCompat.getColor(this, yearlyProductColorScheme.d));
        otherPlansTextView.setTextColor(ContextCompat.getColor(this, yearlyProductColorScheme.h));
        otherPlansLinearLayout.setBackgroundColor(ContextCompat.getColor(this, yearlyProductColorScheme.j));
        maybeLaterButton.setTextColor(ContextCompat.getColor(this, yearlyProductColorScheme.k));

        final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // FTUE-sourced visits use 162dp, any other source 114dp; applyDimension converts to
        // pixels, e.g. at density 2.0, 162dp gives 324px and 114dp gives 228px.
        footerTranslation = billingController.a() == SHRBillingSource.SHRBillingSourceFTUE ?
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 162.0f, displayMetrics) :
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 114.0f, displayMetrics);
        // Animating translationY from 0 to footerTranslation moves the footer down by that many
        // pixels; h() passes the same value to its slide-up call.
        final ObjectAnimator footerAnimator = ObjectAnimator.ofFloat(footerLinearLayout, "translationY", 0f, footerTranslation);
        footerAnimator.start();
    }

    @Override
    public final void r() {
        super.r();
        a(toolbar, R.color.blue_dark, R.string.upgrade_now_header);
    }

    @Override
    protected final void t() {
        final FragmentManager supportFragmentManager = getSupportFragmentManager();

        // A new fragment on each call; replace() swaps out any fragment already in
        // new_year_upsell_frame_layout, and the tag lets it be found again by that name.
        fragment = new SHRNewYearUpsellFragment();
        final Bundle newYearUpsellFragmentBundle = new Bundle();

        // The values come straight from the inherited b.a and k, so they are whatever those hold
        // when t() runs.
        newYearUpsellFragmentBundle.putString("selectedfamilyId", b.a);
        newYearUpsellFragmentBundle.putSerializable("UI_VARIANT", k);
        fragment.setArguments(newYearUpsellFragmentBundle);
        supportFragmentManager.beginTransaction().replace(R.id.new_year_upsell_frame_layout, fragment, "newYearUpsellBillingFragment").commit();
    }

    @Override
    public final void b(List<SHRProduct> families) {
        super.b(families);

        // Cleared so the null check below reflects only this call's list, not a choice left from
        // an earlier call.
        selectedProduct = null;

        // With fewer than 3 products, pick the first one matching b() or a yearly duration;
        // otherwise the yearly product is used

        if (families.isEmpty() || families.size() >= 3) { // Empty list or all 3 products
            selectedProduct = i;
        } else { //Targetted user with less than 3 products
            // First match wins in list order: for [a monthly product, a yearly product] where the
            // first has b() false, the second is chosen; if the first has b() true, it is chosen
            // even though it is not yearly.
            for (SHRProduct family : families) {
                if (family.b() || family.d == SkuDuration.SubscriptionYearly) {
                    selectedProduct = family;
                    break;
                }
            }

            // If no product matched, default to the monthly product
            if (selectedProduct == null) {
                selectedProduct = h;
            }

            // This branch is the only place in this class that changes the other-plans row's
            // visibility.
            otherPlansLinearLayout.setVisibility(View.GONE);
        }

        // Monthly product color scheme
        final ColorScheme.Builder monthlyProductColorSchemeBuilder = new ColorScheme.Builder();
        // The two card schemes differ only in fields a, b and c; d, e and f are identical, so a
        // change meant for both cards has to be made in both builders.
        monthlyProductColorSchemeBuilder.a = R.color.turquoise_default;
        monthlyProductColorSchemeBuilder.b = R.color.blueberry_default;
        monthlyProductColorSchemeBuilder.c = R.color.white;
        monthlyProductColorSchemeBuilder.d = R.color.white_60_alpha;
        monthlyProductColorSchemeBuilder.e = R.color.white;
        monthlyProductColorSchemeBuilder.f = R.color.white_60_alpha;
        final ColorScheme monthlyProductColorScheme = monthlyProductColorSchemeBuilder.build();

        // Yearly product color scheme
        final ColorScheme.Builder yearlyProductColorSchemeBuilder = new ColorScheme.Builder();
        yearlyProductColorSchemeBuilder.a = R.color.white;
        yearlyProductColorSchemeBuilder.b = R.color.turquoise_default;
        yearlyProductColorSchemeBuilder.c = R.color.turquoise_default;
        yearlyProductColorSchemeBuilder.d = R.color.white_60_alpha;
        yearlyProductColorSchemeBuilder.e = R.color.white;
        yearlyProductColorSchemeBuilder.f = R.color.white_60_alpha;
        final ColorScheme yearlyProductColorScheme = yearlyProductColorSchemeBuilder.build();

        // Full fragment products
        fragment.a(planDurationTextView, planPriceTextView, planFrequencyTextView, planPreviousPriceSeparator, planPreviousPriceTextView, selectedProduct);
        // The call above gives the fragment the highlighted plan's views with selectedProduct;
        // this one gives it the three card views, the full list and both schemes.
        fragment.a(productCardMonthly, productCardYearly, productCardLifetime, families, monthlyProductColorScheme, yearlyProductColorScheme);
    }

    @Override
    protected final void g() {
        // Acts only while the footer is hidden or other plans were requested; when the footer is
        // already showing and no other-plans tap is pending, nothing changes.
        if (footerLinearLayout.getVisibility() != View.VISIBLE || otherPlansSelected) {
            progressBarLinearLayout.setVisibility(View.VISIBLE);
            footerLinearLayout.setVisibility(View.GONE);
            yearlyPlanFrameLayout.setVisibility(View.GONE);

            // For the other-plans tap, g() starts h() itself, so the progress row is shown and at
            // once animated out; on the other path it stays until h() is called.
            if (otherPlansSelected) {
                h();
            }
        }
    }

    @Override
    protected final void h() {
        // Same guard as g(), so right after g() has hidden the footer it passes; the flag is read
        // again when the animation ends, and its value at that moment picks the branch.
        if (footerLinearLayout.getVisibility() != View.VISIBLE || otherPlansSelected) {
            // The inherited a returns the Animation run on the progress row; all view changes
            // happen in the callbacks passed to it.
            progressBarLinearLayout.startAnimation(a(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(final Animation animation) {
                    yearlyPlanFrameLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(final Animation animation) {
                    progressBarLinearLayout.setVisibility(View.GONE);
                    footerLinearLayout.setVisibility(View.VISIBLE);

                    // The flag is cleared only after being read, so this branch runs once per
                    // other-plans tap and the next h() shows the highlighted plan again.
                    if (otherPlansSelected) {
                        otherPlansSelected = false;
                        yearlyPlanFrameLayout.setVisibility(View.GONE);
                        productsLinearLayout.setVisibility(View.VISIBLE);
                    } else {
                        // On the default path the card list and both banner spacers are hidden,
                        // leaving only the highlighted plan.
                        yearlyPlanFrameLayout.setVisibility(View.VISIBLE);
                        productsLinearLayout.setVisibility(View.GONE);
                        yearlyProductBannerSpacer.setVisibility(View.GONE);
                        otherPlansBannerSpacer.setVisibility(View.GONE);
                    }

                    // Slide up layout
                    a(footerLinearLayout, footerTranslation, new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(final Animator animation) {
                            // Runs at slide start and overrides the visibility chosen just before:
                            // if either inherited boolean e or g is false, the refresh row
                            // replaces both the card list and the highlighted plan.
                            if (!e || !g) {
                                refreshLayout.setVisibility(View.VISIBLE);
                                productsLinearLayout.setVisibility(View.GONE);
                                yearlyPlanFrameLayout.setVisibility(View.GONE);
                            }

                            // Show the "Maybe Later" button if the user is accessing the upgrade now page from the ftue
                            if (billingController.a() == SHRBillingSource.SHRBillingSourceFTUE) {
                                maybeLaterButton.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onAnimationEnd(final Animator animation) {
                        }

                        @Override
                        public void onAnimationCancel(final Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(final Animator animation) {
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(final Animation animation) {
                }
            }));
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        final int componentId = view.getId();

        if (componentId == productCardMonthly.getId()) { // The Monthly Product Card was selected
            c(h);
        } else if (componentId == productCardYearly.getId()) { // The Yearly Product Card was selected
            c(i);
        } else if (componentId == productCardLifetime.getId()) { // The Lifetime Product Card was selected
            c(j);
        } else if (componentId == yearlyProductLinearLayout.getId()) { // The Yearly Plan Layout was selected
            // Uses the product picked in b(List); before the first b(List) call this is still
            // null, and c receives null.
            c(selectedProduct);
        } else if (componentId == otherPlansTextView.getId()) { // The Other Plans Layout was selected
            // The flag must be set before g(), because both g's guard and h's end-of-animation
            // branch read it.
            otherPlansSelected = true;
            g();
        } else if (componentId == maybeLaterButton.getId()) { // The "Maybe Later" Button was selected
            // In the FTUE flow the controller is handed this activity instead of finishing; any
            // other billing source just closes the screen.
            if (billingController.a() == SHRBillingSource.SHRBillingSourceFTUE) {
                ftueController.a(this, "SHRBaseBillingActivity", null, true);
            } else {
                finish();
            }
        } else if (componentId == refreshLayout.getId()) { // The "Refresh" button has been clicked
            // Refresh goes ahead only when the inherited e is true; f is cleared before a() is
            // called, so a() sees it false.
            if (e) {
                refreshLayout.setVisibility(View.GONE);
                f = false;
                a();
            }
            else {
                a(new SHRBillingException(79001), false, R.string.billing_requestproduct_error_title, 0, 0);
            }
        }
    }
}
