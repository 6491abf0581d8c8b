/*
 * Runs a billing screen that features one product in a header button and shows the other plans on
 * request. onCreate sets the layout and calls initBillingContext, which loads the product family,
 * reads and tracks the A/B variant, then calls the base class, so yearlyTrialEnabled and
 * abTestVariant are set before the color-scheme and trial-badge code reads them. setupPrices
 * places a static billing fragment in the content frame. assignProductsByDuration then binds the
 * featured plan and the product cards through that fragment. Taps on every linked view arrive in
 * onClick, and the FTUE billing source changes how back, maybe-later and the footer offset behave.
 */
package com.quamelio.peak.app.ui.billing.upsell;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.quamelio.peak.app.Henson;
import com.quamelio.peak.app.R;
import com.quamelio.peak.app.flowcontroller.SHRFTUEController;
import com.quamelio.peak.app.model.billing.product.SHRProduct;
import com.quamelio.peak.app.model.billing.product.SkuDuration;
import com.quamelio.peak.app.ui.billing.product.MergedUpsellProductFlatCardView;
import com.quamelio.peak.app.ui.billing.product.MergedUpsellProductRoundedCardView;
import com.quamelio.peak.app.ui.billing.upsell.fragment.SHRBaseMergedUpsellBillingFragment;
import com.quamelio.peak.app.ui.billing.upsell.fragment.SHRStaticMergedUpsellBillingFragment;
import com.quamelio.peak.app.util.annotations.Nullable;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.util.time.TimeUtils;

import core.shared.app.common.logic.abtest.dispatch.TestingDispatcher;
import core.shared.app.common.logic.abtest.helper.AbTestHelper;
import core.shared.app.common.logic.billing.error.SHRBillingRequestProductError;
import core.shared.app.common.ui.plan.PlanColorSchemes;
import core.shared.app.common.ui.plan.style.FooterAnimation;
import core.shared.app.common.ui.plan.style.PlanColorScheme;
import core.shared.app.view.widget.toolbar.helper.StatusBarColorHelper;

import model.billing.source.type.BillingSource;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Merged upsell billing screen featuring one plan, with the other plans shown on demand.
 */
public class SHRMergedUpsellBillingActivity extends SHRBaseMergedUpsellActivity {


    /**
     * Filled from the "gameSource" extra when present and otherwise left null. It is passed
     * through to openPolicyInfo.
     */
    @Nullable
    public String gameSource;


    /**
     * Set by the member injector. It is used only when the billing source is FTUE, for back
     * presses and the maybe-later button.
     */
    @Inject
    public SHRFTUEController ftueController;


    /**
     * Filled from the "workoutId" extra when present; may be null when passed to openPolicyInfo.
     */
    @Nullable
    public String workoutId;
    
    public Toolbar toolbar;
    public TextView toolbarTextView;
    
    public LinearLayout footerLinearLayout;
    
    public FrameLayout yearlyPlanFrameLayout;
    
    public LinearLayout progressBarLinearLayout;
    
    
    public LinearLayout yearlyProductLinearLayout;
    public View yearlyProductBannerSpacer;
    
    public LinearLayout productsLinearLayout;
    
    public TextView planDurationTextView;
    public TextView planPriceTextView;
    public TextView planFrequencyTextView;
    
    public View planPreviousPriceSeparator;
    public TextView planPreviousPriceTextView;
    public LinearLayout otherPlansLinearLayout;
    public View otherPlansBannerSpacer;
    public TextView otherPlansTextView;
    
    public FrameLayout contentFrameLayout;
    public MergedUpsellProductFlatCardView productCardMonthly;
    public MergedUpsellProductRoundedCardView productCardYearly;
    public MergedUpsellProductFlatCardView productCardLifetime;
    public Button maybeLaterButton;
    
    public LinearLayout refreshLayout;
    public ImageButton refreshButton;
    
    public TextView refreshTextView;
    
    public TextView trialBadgeLabelTextView;
    public TextView trialFootnoteTextView;

    public LinearLayout trialBadgeLinearLayout;
    
    public ProgressBar progressBar;
    
    public ConstraintLayout parentConstraintLayout;
    
    
    
    
    /**
     * Becomes true when the other plans text is tapped. While it is false and the footer is
     * visible, showProgressOnly and showProgressAnimation return without doing anything.
     */
    public boolean otherPlansExpanded = false;
    
    /**
     * Set in setupAbTest. It picks INVERTED over DEFAULT for the yearly button scheme, and TRIAL
     * over DEFAULT for the product card schemes.
     */
    public boolean yearlyTrialEnabled;
    
    @Inject
    public TestingDispatcher abTestingDispatcher;
    /**
     * Compared case-insensitively with "yearlyPlanTrial" to decide whether the yearly trial badge
     * is shown.
     */
    public String abTestVariant;
    /**
     * The product shown in the header button. It is recomputed on every assignProductsByDuration
     * call, and a tap on the yearly layout selects it again.
     */
    public SHRProduct selectedProduct;
    
    /**
     * Pixel distance the footer is moved down: 162dp for the FTUE source and 114dp otherwise.
     */
    public float footerOffset;
    /**
     * Created afresh in each setupPrices call. assignProductsByDuration needs it to be non-null.
     */
    public SHRBaseMergedUpsellBillingFragment billingFragment;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merged_upsell_billing_screen);
        
        initBillingContext();
    }

    public final void openPrivacyPolicy() {
        // Opens the help page activity with the privacy policy layout and title, built through
        // Henson.
        startActivity(Henson.with(this).gotoHelpPageActivity().layout(R.layout.help_privacy_policy).titleResID(R.string.help_pp).build());
    }

    
    public final Animation getProgressAnimation() {
        // Each call wraps a new FooterAnimation with the base class's createAnimation.
        return createAnimation(new FooterAnimation(this));
    }
    
    
    //Region Override Layout Methods
    //============================================================================
    @Override
    public void setupLayout() {
        // Converts dp to pixels for the current screen. At density 2.0, 162dp gives 324px and
        // 114dp gives 228px.
        tintIndeterminateProgress(progressBar, R.color.peak_blue_default);
        applyColorScheme();
        float offset;
        if (billingController.getBillingSource() == BillingSource.SHRBillingSourceFTUE) {
            offset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 162, getResources().getDisplayMetrics());
        } else {
            offset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 114, getResources().getDisplayMetrics());
        }
        footerOffset = offset;
        // Animates translationY from 0 to the offset, which pushes the footer down by that many
        // pixels.
        animateFooter(footerOffset);
    }

    /**
     * With one or two products, features the lifetime or yearly product (else the monthly one)
     * and hides the other plans button; otherwise features the yearly product.
     */
    //============================================================================
    @Override
    public void assignProductsByDuration(List<SHRProduct> list) {
        // The base call runs first. The branches below then read monthlyProduct and yearlyProduct.
        super.assignProductsByDuration(list);
        selectedProduct = null;
        
        int productCount = list.size();
        // One or two products feature the first lifetime or yearly product in list order, or
        // monthlyProduct if neither is present. For [monthly, yearly] the yearly one is featured,
        // and for [monthly] the monthly one. Three or more products, or an empty list, fall to the
        // else branch and feature yearlyProduct.
        if((productCount > 0) && (productCount < 3)) {
            Iterator<SHRProduct> productIterator = list.iterator();
            while (productIterator.hasNext()) {
                SHRProduct product = productIterator.next();
                if (product.isLifetime() || (product.getSkuDuration() == SkuDuration.SubscriptionYearly)) {
                    selectedProduct = product;
                    break;
                }
            }
            if(selectedProduct == null) {
                selectedProduct = monthlyProduct;
            }
            // Overrides the colors set by applyColorScheme with a white button background and blue
            // text.
            applyLimitedProductsStyle();
            //Disable other plans button
            otherPlansLinearLayout.setVisibility(LinearLayout.GONE);
        } else {
            //Default to the yearly product
            selectedProduct = yearlyProduct;
        }

        // Each scheme depends on yearlyTrialEnabled, as resolved in getPlanColorScheme.
        PlanColorScheme monthlyPlanColorScheme = this.getPlanColorScheme(PlanType.MONTHLY);
        PlanColorScheme yearlyPlanColorScheme = this.getPlanColorScheme(PlanType.YEARLY);
        PlanColorScheme lifetimePlanColorScheme = this.getPlanColorScheme(PlanType.LIFETIME);

        // Fills the header's duration, price, frequency and previous-price views from the featured
        // product.
        billingFragment.bindSelectedPlan(planDurationTextView, planPriceTextView, planFrequencyTextView, planPreviousPriceSeparator,
                planPreviousPriceTextView, selectedProduct);
        billingFragment.bindProductCards(productCardMonthly, productCardYearly, productCardLifetime, list, monthlyPlanColorScheme,
                yearlyPlanColorScheme, lifetimePlanColorScheme);

        // The badge is shown only when all of these hold: the family has a trial, the yearly
        // product has a trial period, the variant matches "yearlyPlanTrial", and a non-null
        // duration text exists. An empty trial period makes getTrialDurationText return null, so
        // it also skips the badge.
        if(!productFamily.hasTrial || (yearlyProduct.getTrialPeriod() == null || !abTestVariant.equalsIgnoreCase("yearlyPlanTrial") || getTrialDurationText() == null)) {
            return;
        }
        
        //got here, yearly product has trial period
        trialBadgeLabelTextView.setText(getTrialDurationText());
        // Puts the same duration text on the yearly card as on the badge.
        productCardYearly.setTrialDuration(getTrialDurationText());
    }
    
    @Override
    public void setupPrices() {
        // initialize billing fragment
        Bundle bundle = new Bundle();
        // A new fragment replaces whatever the container already holds, so a repeated call does
        // not stack fragments.
        billingFragment = new SHRStaticMergedUpsellBillingFragment();

        bundle.putString("selectedfamilyId", productFamily.familyId);

        if(billingController.getBillingSource() == BillingSource.SHRBillingSourceFTUE) {
            // bottomMargin is 48dp plus 15dp, which is 63dp converted to pixels and truncated to
            // an int; at density 3.0 that is 144 + 45 = 189. Non-FTUE sources put no bottomMargin
            // key at all.
            bundle.putInt("bottomMargin", (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics()) + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics())));
        }
        // Passes the base class's planType to the fragment under "UI_VARIANT".
        bundle.putSerializable("UI_VARIANT", planType);

        billingFragment.setArguments(bundle);
        
        //Setup the upsell content
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Uses the same container id that the view binding exposes as contentFrameLayout. commit
        // schedules the transaction and does not run it immediately.
        ft.replace(R.id.merged_upsell_screen_frame_layout, billingFragment, "mergedUpsellBillingFragment");
        ft.commit();
    }

    
    
    //Overwritten View helper methods
    //============================================================================
    
    @Override
    public void setupButtons() {
        //LINK BUTTONS
        productCardMonthly.setOnClickListener(this);
        // The activity is the single listener, and onClick tells the views apart by comparing view
        // ids.
        productCardYearly.setOnClickListener(this);
        productCardLifetime.setOnClickListener(this);
        
        yearlyProductLinearLayout.setOnClickListener(this);
        otherPlansTextView.setOnClickListener(this);
        
        trialFootnoteTextView.setOnClickListener(this);

        maybeLaterButton.setOnClickListener(this);
        refreshLayout.setOnClickListener(this);
    }
    
    
    //Overwritten Helper Methods
    //============================================================================
    @Override
    public void refreshProducts() {
        // The toolbar and background are set again after the base refresh.
        super.refreshProducts();
        setupToolbar();
        setupBackground();
    }
    
    @Override
    public void showProgressOnly() {
        // With the footer visible and the other plans not requested, the screen stays as it is.
        if(footerLinearLayout.getVisibility() == View.VISIBLE && !otherPlansExpanded) {
            return;
        }
        
        // Swaps the footer and the featured yearly frame for the progress area.
        progressBarLinearLayout.setVisibility(View.VISIBLE);
        footerLinearLayout.setVisibility(View.GONE);
        yearlyPlanFrameLayout.setVisibility(View.GONE);
        
        // Animates only after an other-plans tap. When the footer was already hidden, the views
        // change without animation.
        if(otherPlansExpanded)
            showProgressAnimation();
    }
    

    @Override
    public void showProgressAnimation() {
        //Show progress animation only if the footer is hidden or the other plans button was pressed
        if(footerLinearLayout.getVisibility() == View.VISIBLE && !otherPlansExpanded) {
            return;
        }
        
        // Repeats the guard of showProgressOnly, because this override can also be called on its
        // own.
        progressBarLinearLayout.startAnimation(getProgressAnimation());
    }
    

    @Override
    public void onBackPressed() {
        //Dismiss/Skip FTUE
        if(billingController.getBillingSource() == BillingSource.SHRBillingSourceFTUE) {
            // FTUE back presses go to the flow controller instead of closing the screen.
            ftueController.handleBackPressed((Activity) this);
        } else {
            super.onBackPressed();
        }
    }
    
    @Override
    public void initBillingContext() {
        // The product family loads before the A/B setup, and both come before the base init, which
        // may call the overridden setup methods.
        loadProductFamily();
        
        setupAbTest();
        
        super.initBillingContext();
    }
    
    @Override
    public void onClick(View view) {
        // The base handler runs first, then the id is matched against the bound views.
        super.onClick(view);
        int id = view.getId();
        if (id == productCardMonthly.getId()) {
            setSelectedProduct(monthlyProduct);

        } else if (id == productCardYearly.getId()) {
            setSelectedProduct(yearlyProduct);

        } else if (id == productCardLifetime.getId()) {
            setSelectedProduct(lifetimeProduct);

        } else if (id == yearlyProductLinearLayout.getId()) {
            // Selects the current featured product again.
            setSelectedProduct(selectedProduct);

        } else if (id == otherPlansTextView.getId()) {
            // The flag is set before showProgressOnly so that its guard lets the call through.
            otherPlansExpanded = true;
            showProgressOnly();

        } else if (id == trialFootnoteTextView.getId()) {
            openPrivacyPolicy();

        } else if (id == maybeLaterButton.getId()) {
            if(billingController.getBillingSource() == BillingSource.SHRBillingSourceFTUE) {
                ftueController.handleMaybeLater(this);
            } else {
                finish();
            }

        } else if (id == refreshLayout.getId()) {
            // When pageIndicator is false, an error dialog with code 79001 is shown and the
            // refresh layout stays. Otherwise the layout is hidden, featuringViewAdapter is reset,
            // and products are requested again.
            if(!pageIndicator){
                showBillingError(new SHRBillingRequestProductError(79001), false,
                    R.string.billing_requestproduct_error_title, 0, 0);
                return;
            }

            refreshLayout.setVisibility(View.GONE);

            featuringViewAdapter = false;
            requestProducts();
        }
    }


    
    
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The policy-info menu is inflated before the base class adds its own items.
        getMenuInflater().inflate(R.menu.activity_billing_info_panel, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.policy_info:
                // Either argument may be null when its extra was not supplied.
                billingController.openPolicyInfo(this, gameSource, workoutId);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    
    
    //Helper Methods
    //============================================================================

    public final String getTrialDurationText() {
        // Works on the yearly product only. A null or empty period returns null, which callers
        // treat as no trial text.
        String trialPeriod = yearlyProduct.getTrialPeriod();
        if(trialPeriod == null || trialPeriod.isEmpty()) {
            return null;
        }
        // The last character is the unit letter. Lowercasing it with the English locale keeps the
        // resource key stable on every device locale.
        String trialPeriodDurationLetter = trialPeriod.substring(trialPeriod.length() - 1);
        int trialPeriodInNumbers = TimeUtils.getParsedTrialPeriod(trialPeriod, false);
        // For a period ending in "D" that parses to 7, the key is trial_period_d. The plural form
        // for 7 is chosen and formatted with the text "7".
        return String.format(ResUtils.getQuantityStringResource(this, new StringBuilder().append("trial_period_").append(trialPeriodDurationLetter.toLowerCase(Locale.ENGLISH)).toString(), trialPeriodInNumbers, new Object[0]), String.valueOf(trialPeriodInNumbers));
    }

    public final void setupAbTest() {
        // The variant is read and tracked under the same key, so exposure is recorded whenever the
        // screen sets up.
        abTestVariant = abTestingDispatcher.getVariant("ANDROID_3.1_PLAN_TRIAL");
        abTestingDispatcher.trackVariant("ANDROID_3.1_PLAN_TRIAL", abTestVariant);
        // Must run before applyColorScheme and getPlanColorScheme, because both read this flag.
        yearlyTrialEnabled = AbTestHelper.isTrialVariant(abTestVariant);
    }

    public final void setupBackground() {
        parentConstraintLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.gradient_peak_blue));
    }

    public final void applyLimitedProductsStyle() {
        // Used only in the one- or two-product case, so the featured button keeps a white
        // background with blue text.
        int primaryColor = ContextCompat.getColor(getApplicationContext(), R.color.peak_blue_default);
        yearlyProductLinearLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.button_background_white));
        planDurationTextView.setTextColor(primaryColor);
        planPriceTextView.setTextColor(primaryColor);
        planFrequencyTextView.setTextColor(primaryColor);
    }
    
    public final void applyColorScheme() {
        // The yearly button uses INVERTED for trial variants, whereas the product cards in
        // getPlanColorScheme use TRIAL.
        PlanColorSchemes.ColorScheme colorScheme = yearlyTrialEnabled
                ? PlanColorSchemes.ColorScheme.INVERTED : PlanColorSchemes.ColorScheme.DEFAULT;
        PlanColorScheme planColorScheme = PlanColorSchemes.getYearlyButtonScheme(colorScheme);
        yearlyProductLinearLayout.setBackgroundResource(planColorScheme.getBackgroundRes());
        //Text colors
        planDurationTextView.setTextColor(ContextCompat.getColor(this, planColorScheme.getDurationTextColor()));
        planPriceTextView.setTextColor(ContextCompat.getColor(this, planColorScheme.getPriceTextColor()));
        planFrequencyTextView.setTextColor(ContextCompat.getColor(this, planColorScheme.getFrequencyTextColor()));
        planPreviousPriceTextView.setTextColor(ContextCompat.getColor(this, planColorScheme.getPreviousPriceTextColor()));
        otherPlansTextView.setTextColor(ContextCompat.getColor(this, planColorScheme.getOtherPlansTextColor()));
        otherPlansLinearLayout.setBackgroundColor(ContextCompat.getColor(this, planColorScheme.getOtherPlansBackgroundColor()));
        // The footnote is the only view checked for null before it is colored.
        if (trialFootnoteTextView != null)
            trialFootnoteTextView.setTextColor(ContextCompat.getColor(this, planColorScheme.getFootnoteTextColor()));
        maybeLaterButton.setTextColor(ContextCompat.getColor(this, planColorScheme.getButtonTextColor()));
    }
    
    public final void setToolbarTextGravity(int gravity) {
        // The cast relies on the label sitting inside a Toolbar. Setting the params back is what
        // makes the new gravity take effect.
        ActionBar.LayoutParams lp = (Toolbar.LayoutParams) toolbarTextView.getLayoutParams();
        lp.gravity = gravity;
        toolbarTextView.setLayoutParams(lp);
    }
    
    public final void setupToolbar() {
        //pick action bar copy and title gravity depending on the entry point
        int toolbarTextResource = R.string.upgrade_header;
        int toolbarTextGravity = Gravity.START;
        boolean showUpARrow = false;

        if (billingController.getBillingSource() != BillingSource.SHRBillingSourceTwoGamesWorkoutCompleted) {
            toolbarTextResource = R.string.upgrade_now_header;
            // Gravity 0 means the label's existing gravity is left alone, as the check below
            // shows.
            toolbarTextGravity = 0;
            showUpARrow = true;
        }

        StatusBarColorHelper.styleToolbar(this, toolbar, getResources().getString(toolbarTextResource), true, ContextCompat.getColor(this, R.color.peak_blue_default), showUpARrow);

        if (toolbarTextGravity != 0) {
            setToolbarTextGravity(toolbarTextGravity);
        }
    }
    
    public final void animateFooter(float offset) {
        // The animator has no duration set, so it runs with ObjectAnimator's default.
        ObjectAnimator.ofFloat(footerLinearLayout, "translationY", new float[]{0.0F, (float) offset}).start();
    }
    
    /**
     * Selects which of the three product card schemes getPlanColorScheme returns.
     */
    public enum PlanType {
        MONTHLY,
        YEARLY,
        LIFETIME
    }
    
    public final PlanColorScheme getPlanColorScheme(PlanType planType) {

        // Every plan type gets the same base scheme, TRIAL or DEFAULT, chosen by
        // yearlyTrialEnabled.
        PlanColorSchemes.ColorScheme colorScheme = yearlyTrialEnabled ? PlanColorSchemes.ColorScheme.TRIAL :
                PlanColorSchemes.ColorScheme.DEFAULT;

        switch (planType) {
            case MONTHLY: {
                return PlanColorSchemes.getMonthlyScheme(colorScheme);
            }
            case YEARLY: {
                return PlanColorSchemes.getYearlyScheme(colorScheme);
            }
            case LIFETIME: {
                return PlanColorSchemes.getLifetimeScheme(colorScheme);
            }
        }

        return null;
    }
    
    

}
