/*
 * Shows a subscription upsell screen with featured monthly and yearly plan cards, a full plan
 * list, and a choice between Google Play and PayPal when more than one payment method exists.
 * assignProductsByDuration, an override of the base activity, picks the featured pair and binds
 * their cards. setupLayout reads the trial experiment, styles the progress bar and slides the
 * plans panel by a height that depends on which groups are visible. Every click goes through
 * onClick, which handles navigation, then payment-method views, and always ends by passing the
 * view to onPlanClicked, which buys the matching product. The chosen payment method is kept in a
 * PaymentTypesViewModel whose observer redraws the payment card.
 */
package com.quamelio.peak.app.ui.billing.upsell;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;

import b.h.b.a_2;
import b.h.j.v;
import b.n.a.y;
import b.p.E;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.billing.product.SHRProduct;
import com.quamelio.peak.app.model.billing.product.SkuDuration;
import com.quamelio.peak.app.ui.billing.upsell.fragment.SHRMultiplePaymentsBenefitsFragment;
import com.quamelio.peak.app.ui.billing.upsell.fragment.SHRMultiplePaymentsPlansFragment;
import com.quamelio.peak.app.util.annotations.Nullable;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import core.training.mobile.app.domain.abtesting.dispatcher.TestingDispatcher;
import core.training.mobile.app.domain.abtesting.experiment.ExperimentVariants;
import core.training.mobile.app.domain.abtesting.experiment.trial.AbTestHelper;
import core.training.mobile.app.domain.billing.error.SHRServiceException;
import core.training.mobile.app.domain.billing.payment.PaymentMethod;
import core.training.mobile.app.domain.billing.service.BillingService;
import core.training.mobile.app.presentation.billing.upsell.PaymentTypesViewModel;
import core.training.mobile.app.presentation.billing.upsell.ProgressAnimationListener;
import core.training.mobile.app.presentation.billing.upsell.fragment.TrialOfferFragment;
import core.training.mobile.app.presentation.billing.upsell.listener.PaymentMethodClickListener;
import core.training.mobile.app.presentation.billing.upsell.listener.PlanClickListener;
import core.training.mobile.app.presentation.billing.upsell.listener.RestorePurchaseListener;
import core.training.mobile.app.presentation.billing.upsell.presenter.PaymentTypesPresenter;
import core.training.mobile.app.presentation.billing.upsell.type.PaymentType;
import core.training.mobile.app.presentation.common.dialog.ProgressDialogFragment;
import core.training.mobile.ui.widget.toolbar.helper.StatusBarColorHelper;
import shared.model.billing.source.BillingSource;

import java.util.List;

import javax.inject.Inject;

/**
 * Acts as its own listener for clicks, plan picks, payment-method picks and restore requests, so
 * every handler below runs on this one instance.
 */
public class SHRMultiplePaymentTypesBillingActivity extends SHRBaseMergedUpsellActivity implements View.OnClickListener, PlanClickListener, PaymentMethodClickListener, RestorePurchaseListener {

    @Inject public PaymentTypesPresenter paymentTypesPresenter;
    @Inject public BillingService billingService;
    @Inject public TestingDispatcher abTestingDispatcher;

    public CardView featuredProductCardView;
    public CardView bestValueFeaturedProductCardView;
    public TextView otherPlansTextView;
    public TextView maybeLaterTextView;
    public ProgressBar progressBar;
    public Group progressBarGroup;
    public View progressBarBackgroundView;
    public FloatingActionButton refreshFloatingButton;
    public Group refreshButtonGroup;
    public TextView refreshTextView;
    public Toolbar toolbar;
    public Group bestValueProductGroup;
    public ConstraintLayout plansConstraintLayout;
    public Group paymentMethodsGroup;
    public CardView paymentMethodsCardView;
    public FrameLayout plansFrameLayout;
    public RadioButton googleRadioButton;
    public RadioButton paypalRadioButton;
    public TextView paypalLabelTextView;
    public TextView googleLabelTextView;
    public ImageView googleImageView;
    public ImageView paypalImageView;
    public ButtonWithFont try7DaysButton;
    public TextViewWithFont try7DaysMaybeLater;
    public TextViewWithFont try7DaysSeeOtherPlans;

    public SHRMultiplePaymentsPlansFragment plansFragment;

    /**
     * Featured products chosen by updateFeaturedProducts; monthlyProduct2 may end up holding a
     * yearly product, so its duration is checked before savings are computed.
     */
    public SHRProduct monthlyProduct2;
    public SHRProduct yearlyProduct2;
    public ProgressDialogFragment progressDialog;
    public PaymentTypesViewModel paymentViewModel;
    /**
     * Pixel offset last applied to plansConstraintLayout by updatePlansTranslation.
     */
    public float plansTranslation;
    /**
     * Guards against starting a second restore while one is running; onBillingError sets it back
     * to false.
     */
    public boolean restoreInProgress = false;

    /**
     * Filled by the extra injector: isResubscribe is required there, while gameSource and
     * workoutId may stay null.
     */
    public boolean isResubscribe;
    @Nullable public String gameSource;
    @Nullable public String workoutId;

    /**
     * Set by loadTrialExperiment during setupLayout; it is false until then, which also makes
     * isTrialFamily false.
     */
    public boolean trialVariantEnabled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_multiple_payment_types_billing);
        // Registers the payment-method observer with this activity and hands the billing source to
        // the view model before the toolbar is built.
        setupPaymentViewModel();

        initBillingContext();
        // setupToolbar reads familyInfo through getDiscountAmount, which falls back to no discount
        // while familyInfo is still null.
        setupToolbar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_billing_info_panel, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.policy_info:
                // gameSource and workoutId are passed as they are and may be null.
                billingController.showPolicyInfo(this, gameSource, workoutId);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * With isFTUEStep set, the user qualifies when either the FTUE trial flag is on or the user is
     * eligible; otherwise only user eligibility counts. For example, isFTUEStep true, flag on and
     * user ineligible gives true, while isFTUEStep false in the same case gives false.
     */
    public final boolean isEligibleForTrial() {
        AbTestHelper abTestHelper = AbTestHelper.getInstance();
        boolean eligible = abTestHelper.isUserEligibleForTrial(userService.getCurrentUser());
        return isFTUEStep
                ? abTestHelper.isFtueTrialEnabled() || eligible
                : eligible;
    }

    @Override public void startProgressAnimation() {
        progressBarGroup.startAnimation(createProgressAnimation());
    }

    // Users eligible for the trial always get the yearly trial family
    @Override public void refreshProductFamily(String productFamilyId) {
        super.refreshProductFamily(isEligibleForTrial() ? "yearly_trial_std" : productFamilyId);
    }

    @Override public void onBackPressed() {
        // While the plans overlay is added and visible, back removes it and hides its frame
        // instead of leaving the screen.
        if (plansFragment != null && plansFragment.isAdded() && plansFragment.isVisible()) {
            removeFragment(plansFragment);
        } else {
            super.onBackPressed();
        }
    }

    @Override public void onClick(View clickedView) {
        if (clickedView.getId() == otherPlansTextView.getId()) {
            showPlansFragment();
        } else if (clickedView.getId() == maybeLaterTextView.getId()) {
            if (billingController.getBillingSource() == BillingSource.SHRBillingSourceFTUE) {
                ftueController.goToNextStep(this);
            } else {
                finish();
            }
        } else if (clickedView.getId() == refreshFloatingButton.getId() || clickedView.getId() == refreshTextView.getId()) {
            // With pageIndicator false, refresh shows the product-request error instead of
            // retrying, and the refresh button stays visible.
            if (pageIndicator) {
                refreshFloatingButton.setVisibility(View.GONE);
                featuringViewAdapter = false;
                requestProducts();
            } else {
                showError(new SHRServiceException(79001), false, R.string.billing_requestproduct_error_title, 0, 0);
            }
        } else if (clickedView.getId() == R.id.try_7_days_maybe_later) {
            // With isFTUEStep and the FTUE trial flag both set, the first tap swaps the benefits
            // frame for a TrialOfferFragment under the benefitsFragment tag and relabels the link;
            // a second tap finds that fragment by tag and advances the flow.
            if (isFTUEStep && AbTestHelper.getInstance().isFtueTrialEnabled()) {
                if (getSupportFragmentManager().a("benefitsFragment") instanceof TrialOfferFragment) {
                    ftueController.goToNextStep(this);
                } else {
                    y ft = getSupportFragmentManager().a();
                    ft.b(R.id.billing_screen_benefits_frame_layout, new TrialOfferFragment(), "benefitsFragment");
                    ft.a();
                    try7DaysMaybeLater.setText(R.string.ftue_free_trial_do_not_offer);
                }
            } else if (isFTUEStep) {
                ftueController.goToNextStep(this);
            } else {
                finish();
            }
        } else if (clickedView.getId() == R.id.try_7_days_other_plans) {
            showPlansFragment();
        } else {
            // Any other view, including the featured plan cards, falls through to the
            // payment-method check, which ignores ids it does not know.
            onPaymentMethodClicked(paymentMethodsCardView, clickedView);
        }

        // Runs for every click, so navigation clicks also reach onPlanClicked; it acts only on
        // plan card and trial button ids, so those navigation clicks end with no purchase.
        onPlanClicked(clickedView);
    }

    public final Animation createProgressAnimation() {
        return createSlideOutAnimation(new ProgressAnimationListener(this));
    }

    public final void loadTrialExperiment() {
        // The variant is logged as soon as it is read, then reduced to a boolean that
        // isTrialFamily combines with the family's trial flags.
        String expId = abTestingDispatcher.getVariant("ANDROID_3.1_PLAN_TRIAL");
        abTestingDispatcher.logExperimentVariant("ANDROID_3.1_PLAN_TRIAL", expId);
        trialVariantEnabled = ExperimentVariants.isTrialVariant(expId);
    }

    public final void showPlansFragment() {
        // Each call builds a new fragment, and plansFragment is reassigned so back press targets
        // the newest one.
        plansFragment = new SHRMultiplePaymentsPlansFragment();
        Bundle args = new Bundle();
        // Arguments are fixed when the overlay opens, so later changes to payment methods or trial
        // state do not reach this fragment.
        args.putBoolean("showPaymentMethods", shouldShowPaymentMethods());
        args.putBoolean("isTrialFamily", isTrialFamily());
        plansFragment.setArguments(args);
        y fragmentTransaction = getSupportFragmentManager().a();
        fragmentTransaction.a(R.id.billing_screen_plans_frame_layout, plansFragment, "plansFragment");
        // The frame becomes visible through a runnable attached to the same transaction that adds
        // the fragment.
        fragmentTransaction.a(createVisibilitySetter(plansFrameLayout, View.VISIBLE));
        fragmentTransaction.a();
    }

    public final void setupToolbar() {
        int discountAmount = getDiscountAmount();
        // With no discount, the title depends on isResubscribe; any non-zero discount shows the
        // savings label instead, e.g. a discount of 20 formats that label with 20 whatever
        // isResubscribe is.
        String toolbarTitle = discountAmount == 0 ? isResubscribe ? getResources().getString(R.string.resubscribe_header) : getResources().getString(R.string.upgrade_header) : ResUtils.getStringResource(this, R.string.pro_plans_discount_label_save, new Object[]{discountAmount});
        StatusBarColorHelper.styleToolbar(this, toolbar, toolbarTitle, false, a_2.a(this, R.color.peak_blue_default));
        StatusBarColorHelper.applyStatusBarColor(this, toolbar);
    }

    @Override
    public void setupButtons() {
        otherPlansTextView.setOnClickListener(this);
        maybeLaterTextView.setOnClickListener(this);
        refreshFloatingButton.setOnClickListener(this);
        refreshTextView.setOnClickListener(this);
        featuredProductCardView.setOnClickListener(this);
        bestValueFeaturedProductCardView.setOnClickListener(this);
        // The payment-method radio buttons, labels and images are all registered, so
        // onPaymentMethodClicked can treat the three views of one method alike.
        googleRadioButton.setOnClickListener(this);
        paypalRadioButton.setOnClickListener(this);
        googleLabelTextView.setOnClickListener(this);
        paypalLabelTextView.setOnClickListener(this);
        googleImageView.setOnClickListener(this);
        paypalImageView.setOnClickListener(this);
        try7DaysMaybeLater.setOnClickListener(this);
        try7DaysSeeOtherPlans.setOnClickListener(this);
        try7DaysButton.setOnClickListener(this);
    }

    @Override public void setupPrices() {
        SHRMultiplePaymentsBenefitsFragment benefitsFragment = new SHRMultiplePaymentsBenefitsFragment();
        Bundle args = new Bundle();
        args.putInt("discountAmount", getDiscountAmount());
        // Passes a null family id while familyInfo is unset.
        args.putString("selectedfamilyId", familyInfo != null ? familyInfo.id : null);
        benefitsFragment.setArguments(args);
        y fragmentTransaction = getSupportFragmentManager().a();
        fragmentTransaction.a(R.id.billing_screen_benefits_frame_layout, benefitsFragment, "benefitsFragment");
        fragmentTransaction.a();
    }

    @Override public void setupLayout() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // loadTrialExperiment runs first so trialVariantEnabled is set before isTrialFamily is
        // read. Payment-method visibility is updated before the translation because
        // updatePlansTranslation reads that group's visibility.
        loadTrialExperiment();
        styleProgressBar(metrics);
        updatePaymentMethodsVisibility();
        updatePlansTranslation(metrics);
    }

    public final void updatePlansTranslation(DisplayMetrics metrics) {
        int dp;

        // Both groups visible gives 505 dp, best value only 360, payment methods only 375, neither
        // 230. The dp value is scaled by screen density, e.g. 360 dp at density 2.0 becomes 720
        // px.
        if (bestValueProductGroup.getVisibility() == View.VISIBLE) {
            dp = paymentMethodsGroup.getVisibility() == View.VISIBLE ? 505 : 360;
        } else {
            dp = paymentMethodsGroup.getVisibility() == View.VISIBLE ? 375 : 230;
        }

        plansTranslation = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
        // The animation always starts at 0, so a repeat call snaps the panel back before sliding
        // it again.
        animateTranslationY(plansConstraintLayout, plansTranslation);
    }

    @Override public void setSelectedProduct(SHRProduct selectedProduct) {
        // A null product throws NullPointerException here, before anything is bought.
        Log.d("selectedProduct", "buySelectedPlan, product: " + selectedProduct.getSku());
        this.selectedProduct = selectedProduct;
        // Selecting a product starts the purchase at once; there is no separate confirm step in
        // this class.
        buySelectedPlan();
    }

    public final void setupPaymentViewModel() {
        paymentViewModel = E.a(this).a(PaymentTypesViewModel.class);
        // Null updates are ignored; any other method is handed to the presenter, which redraws the
        // payment card.
        paymentViewModel.getSelectedPaymentMethod().a(this, paymentMethod -> {
            if (paymentMethod == null) return;
            paymentTypesPresenter.showPaymentMethod(SHRMultiplePaymentTypesBillingActivity.this, paymentMethodsCardView, paymentMethod);
        });

        // The billing source is given to the view model only once, at creation.
        paymentViewModel.setBillingSource(getBillingSource());
    }

    @Override public void assignProductsByDuration(List<SHRProduct> products) {
        super.assignProductsByDuration(products);

        // Once products arrive, the refresh controls are hidden.
        refreshButtonGroup.setVisibility(View.GONE);

        updateFeaturedProducts(products);
        // The monthly card is bound with a savings percent of 0, while the yearly card shows the
        // percent computed from the featured pair.
        paymentTypesPresenter.bindProductCard(this, featuredProductCardView, monthlyProduct2, userService.getCurrentUser(), 0, isTrialFamily(), false);
        paymentTypesPresenter.bindProductCard(this, bestValueFeaturedProductCardView, yearlyProduct2, userService.getCurrentUser(), getYearlySavingsPercent(), isTrialFamily(), false);
    }

    public void updateFeaturedProducts(List<SHRProduct> products) {
        // With one or two products, the featured pair is picked from the list; with none or three
        // or more, the monthly slot gets the base yearlyProduct and yearlyProduct2 keeps its old
        // value. The fields are not reset between calls, and familyInfo must be set. For example,
        // [monthly, yearly] without a yearly trial fills both slots, while [yearly] alone with
        // yearlyTrial true leaves monthlyProduct2 as it was.
        if (!products.isEmpty() && products.size() < 3) {
            for (SHRProduct product : products) {
                if (product.getSkuDuration() == SkuDuration.SubscriptionYearly) {
                    this.yearlyProduct2 = product;
                }

                if ((product.getSkuDuration() == SkuDuration.SubscriptionMonthly) && !familyInfo.yearlyTrial) {
                    this.monthlyProduct2 = product;
                }
            }

            if ((this.monthlyProduct2 == null) && !familyInfo.yearlyTrial) {
                this.monthlyProduct2 = monthlyProduct;
            }
        } else {
            this.monthlyProduct2 = yearlyProduct;
        }
    }

    public final boolean isTrialFamily() {
        // Needs both a trial family and the trial variant; e.g. monthlyTrial true with
        // trialVariantEnabled false gives false.
        return (familyInfo.yearlyTrial || familyInfo.monthlyTrial) && trialVariantEnabled;
    }

    public final void updatePaymentMethodsVisibility() {
        paymentMethodsGroup.setVisibility(shouldShowPaymentMethods() ? View.VISIBLE : View.GONE);
    }

    public final Runnable createVisibilitySetter(final View view, final int visibility) {
        // Wraps the visibility change in a Runnable so it can be attached to a fragment
        // transaction.
        return new Runnable() {
            @Override public void run() {
                view.setVisibility(visibility);
            }
        };
    }

    public final void removeFragment(Fragment fragment) {
        y fragmentTransaction = getSupportFragmentManager().a();
        fragmentTransaction.c(fragment);
        // plansFragment keeps pointing at the fragment afterwards, so onBackPressed relies on
        // isAdded and isVisible to skip it.
        fragmentTransaction.a(createVisibilitySetter(plansFrameLayout, View.GONE));
        fragmentTransaction.a();
    }

    @Override public void onProductsLoaded(List<SHRProduct> products) {
        super.onProductsLoaded(products);
        // Runs after super.onProductsLoaded, so the base handling comes first and then the three
        // base product fields are pushed into the view model.
        paymentViewModel.getMonthlyProduct().a(monthlyProduct);
        paymentViewModel.getYearlyProduct().a(yearlyProduct);
        paymentViewModel.getLifetimeProduct().a(lifetimeProduct);
    }

    public final void animateTranslationY(View view, float dest) {
        ObjectAnimator animation = ObjectAnimator.ofFloat(view, "translationY", 0, dest);
        animation.start();
    }

    public final void styleProgressBar(DisplayMetrics metrics) {
        // A 4 dp corner radius, converted to pixels, is shared by the bar and its background view.
        float progressBarCornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, metrics);
        tintIndeterminateProgress(progressBar, R.color.peak_blue_default);
        v.d(progressBar, progressBarCornerRadius);
        v.a(progressBarBackgroundView, progressBarCornerRadius);
    }

    @Override public void onBillingError(SHRServiceException e) {
        super.onBillingError(e);
        // Clears the restore guard so a later restore tap can retry, and dismisses the restore
        // dialog only when it is still attached.
        restoreInProgress = false;
        if (progressDialog != null && progressDialog.isAdded()) {
            progressDialog.dismiss();
        }
    }

    @Override public void showProgressBar() {
        // The group is made visible before its animation starts.
        progressBarGroup.setVisibility(View.VISIBLE);
        startProgressAnimation();
    }

    @Override public void refreshProducts() {
        super.refreshProducts();
    }

    @Override public void onPaymentMethodClicked(CardView cardView, View clickedView) {
        // Each method accepts a tap on its radio button, its label or its image.
        if (clickedView.getId() == R.id.google_method_radiobutton || clickedView.getId() == R.id.google_method_label_text_view || clickedView.getId() == R.id.google_method_image_view) {
            PaymentMethod paymentMethod = getProductForPaymentMethod(PaymentType.GooglePlay);
            onPaymentSelected(paymentMethod);
        } else if (clickedView.getId() == R.id.paypal_method_radiobutton || clickedView.getId() == R.id.paypal_method_label_text_view || clickedView.getId() == R.id.paypal_method_image_view) {
            PaymentMethod paymentMethod = getProductForPaymentMethod(PaymentType.PayPal);
            onPaymentSelected(paymentMethod);
        }
    }

    public PaymentMethod getProductForPaymentMethod(PaymentType paymentType) {
        PaymentMethod fragmentPaymentMethod = null;
        // Any type other than PayPal, including GooglePlay, looks up the google method key.
        switch (paymentType) {
            case PayPal:
                fragmentPaymentMethod = billingService.getPaymentMethod("payPal");
                break;
            case GooglePlay:
            default:
                fragmentPaymentMethod = billingService.getPaymentMethod("google");
                break;
        }
        return fragmentPaymentMethod;
    }

    @Override public void onPaymentSelected(PaymentMethod fragmentPaymentMethod) {
        // The base handling runs first, then the method is stored in the view model.
        super.onPaymentSelected(fragmentPaymentMethod);
        paymentViewModel.setPaymentMethod(fragmentPaymentMethod);
    }

    public boolean shouldShowPaymentMethods() {
        // Checked again on every call: two available methods give true, one gives false.
        return billingService.getPaymentMethods().size() > 1;
    }

    public final void showRestoreProgressDialog() {
        Bundle args = new Bundle();
        args.putInt("loadingMessage", R.string.account_billing_restore);
        progressDialog = new ProgressDialogFragment();
        progressDialog.setArguments(args);
        // Not cancelable, so back presses and outside taps do not close it while a restore is
        // running.
        progressDialog.setCancelable(false);
        progressDialog.show(getSupportFragmentManager(), "progress_dialog");
    }

    public final int getYearlySavingsPercent() {
        // Savings are computed only when the featured slots hold a real monthly and a real yearly
        // product; a yearly product placed in the monthly slot by updateFeaturedProducts gives 0.
        if (monthlyProduct2 != null && monthlyProduct2.getSkuDuration() == SkuDuration.SubscriptionMonthly
                && yearlyProduct2 != null && yearlyProduct2.getSkuDuration() == SkuDuration.SubscriptionYearly) {
            return PaymentTypesViewModel.calculateSavingsPercent(monthlyProduct2.getPrice(), yearlyProduct2.getPrice());
        }

        return 0;
    }

    @Override public void onRestorePurchaseClick(View view) {
        // A tap while a restore is running does nothing. With pageIndicator false, the error path
        // runs instead, which also clears the guard.
        if (pageIndicator && !restoreInProgress) {
            showRestoreProgressDialog();
            restoreInProgress = true;
            billingController.restorePurchases();
        } else  if (!pageIndicator) {
            onBillingError(new SHRServiceException(SHRServiceException.ErrorCode.PEAK_79001));
        }
    }

    public final int getDiscountAmount() {
        // A missing familyInfo counts as no discount.
        return familyInfo != null ? familyInfo.discountAmount : 0;
    }

    @Override
    public void onPlanClicked(View clickedView) {
        // The featured cards buy the featured pair, and the list cards buy the base-class
        // products; the trial button always buys the base yearly product.
        if (clickedView.getId() == bestValueFeaturedProductCardView.getId()) {
            setSelectedProduct(yearlyProduct2);
        } else if (clickedView.getId() == featuredProductCardView.getId()) {
            setSelectedProduct(monthlyProduct2);
        } else if (clickedView.getId() == R.id.monthly_product_card_view) {
            setSelectedProduct(monthlyProduct);
        } else if (clickedView.getId() == R.id.yearly_product_card_view) {
            setSelectedProduct(yearlyProduct);
        } else if (clickedView.getId() == R.id.lifetime_product_card_view) {
            setSelectedProduct(lifetimeProduct);
        } else if (clickedView.getId() == R.id.try_7_days_free_button) {
            setSelectedProduct(yearlyProduct);
        }
    }

}
