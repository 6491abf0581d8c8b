/*
 * Shows an upsell page with a benefits list and one free-trial button, and routes a tap on that
 * button to one of three purchase paths chosen by the "ANDROID_134_PAYWALL_V4" test variant.
 * onCreate logs a page view, then sets up the header, the button and the benefits adapter;
 * onResume fills the list behind a flag that onPause clears and onNewIntent sets again. In the
 * first-run flow, back navigation opens a closing warning dialog, and confirming it runs the
 * superclass back handling. selectProduct stores the chosen product and hands the billing
 * service's request to startBilling, which launches only intent-based requests.
 */
package com.quamelio.peak.app.ui.billing;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import shr.analytics.schema.enums.SHRBillingSource;
import shr.analytics.schema.enums.SHRBillingUpsellPage;
import shr.analytics.schema.events.SHRPageViewEvent;
import shr.analytics.schema.events.SHRUpsellTapEvent;

import com.apptimize.Apptimize;
import com.quamelio.peak.app.R;
import com.quamelio.peak.app.flowcontroller.SHRFtueController;
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;
import com.quamelio.peak.app.model.abtesting.service.SHRABTestingService;
import com.quamelio.peak.app.model.analytics.service.SHRAnalyticsService;
import com.quamelio.peak.app.model.billing.product.SHRProduct;
import com.quamelio.peak.app.model.billing.product.family.SHRProductFamilyFactory;
import com.quamelio.peak.app.model.billing.request.SHRBillingRequest;
import com.quamelio.peak.app.model.billing.request.intent.SHRIntentBillingRequest;
import com.quamelio.peak.app.model.game.SHRGameService;
import com.quamelio.peak.app.ui.ftue.dialog.SHRClosingAppWarningDialog;
import com.quamelio.peak.app.ui.ftue.dialog.SHRFtueDialogs;
import com.quamelio.peak.ui.components.utils.toolbar.SHRToolbarHelper;
import com.errors.reporting.ErrorReporter;
import com.google.inject.Inject;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_paywall_ab_test_unlock_peak)
public class SHRPaywallUnlockPeakActivity extends SHRBaseBillingActivity implements View.OnClickListener, SHRClosingAppWarningDialog.Listener {


    @InjectView(R.id.action_bar_transparent_centred_label)
    private Toolbar toolbar;

    @Inject
    protected SHRGameService gameService;

    @Inject
    protected SHRBillingController billingController;

    @Inject
    protected SHRABTestingService abTestingService;

    @Inject
    protected SHRAnalyticsService analyticsService;

    @Inject
    protected SHRFtueController ftueController;

    @InjectView(R.id.paywall_benefits_recyclerview)
    private RecyclerView benefitsRecyclerView;

    @InjectView(R.id.paywall_start_free_trial_button)
    private Button startFreeTrialButton;

    @InjectView(R.id.paywall_disclosure_line1_textview)
    private TextView disclosureLine1;

    @InjectView(R.id.paywall_disclosure_line2_textview)
    private TextView disclosureLine2;

    private SHRPaywallBenefitsAdapter benefitsAdapter;

    /**
     * Starts true so the first onResume fills the list; onPause clears it and onNewIntent sets it
     * again, so a plain return from another screen keeps the current benefits.
     */
    private boolean shouldRefreshBenefits = true;

    @Inject
    protected SHRProductFamilyFactory productFamilyFactory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        analyticsService.logEvent(new SHRPageViewEvent(SHRBillingUpsellPage.SHRBillingUpsellPage1));
        Apptimize.track("pk_view_upsell_page");

        setupHeader();
        setupButton();
        setupBenefits();
    }

    @Override
    protected void initProductFamily() {
        productFamily = productFamilyFactory.getUpsellFamily();
    }

    @Override
    protected void onPurchaseStarted() {

    }

    @Override
    protected void onPurchaseFinished() {

    }

    private void setupHeader() {
        SHRToolbarHelper.setupToolbar(this, toolbar, getString(R.string.paywall_ab_test_title), true, ContextCompat.getColor(getApplicationContext(), R.color.peak_blue_default));

        // During the first-run flow the support action bar gets a(false); the null check avoids
        // calling it when no support action bar is set.
        if (billingController.getBillingSource() == SHRBillingSource.SHRBillingSourceFTUE && getSupportActionBar() != null) {
            getSupportActionBar().a(false);
        }

        // The variant must be non-null here, because getDisclosure and the check below call
        // equalsIgnoreCase on it.
        String subscriptionPlans = abTestingService.getVariant("ANDROID_134_PAYWALL_V4");

        String disclosure = getDisclosure(subscriptionPlans);
        disclosureLine1.setText(disclosure);

        // The trial-SKU variant shows only the first disclosure line; every other variant keeps
        // both lines visible.
        if (subscriptionPlans.equalsIgnoreCase("newUpsellTrialSku")) {
            disclosureLine2.setVisibility(View.GONE);
        }
    }

    /**
     * Matching ignores case; any other value, "newUpsellTrialSku" included, falls back to the
     * generic disclosure text.
     */
    private String getDisclosure(String variant) {
        String disclosure;
        if (variant.equalsIgnoreCase("newUpsellTrialMonthly")) {
            disclosure = getString(R.string.paywall_ab_test_monthly_plan_disclosure);
        } else if (variant.equalsIgnoreCase("newUpsellTrialYearly")) {
            disclosure = getString(R.string.paywall_ab_test_yearly_plan_disclosure);
        } else {
            disclosure = getString(R.string.paywall_ab_test_disclosure);
        }
        return disclosure;
    }

    private void setupButton() {
        startFreeTrialButton.setOnClickListener(this);
    }

    private void setupBenefits() {
        benefitsAdapter = new SHRPaywallBenefitsAdapter(this);

        benefitsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        benefitsRecyclerView.setAdapter(benefitsAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // refresh on first display and after a new intent
        if (shouldRefreshBenefits) {
            refreshBenefits();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        shouldRefreshBenefits = false;
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        shouldRefreshBenefits = true;
    }

    private void refreshBenefits() {
        // Posting defers the rebuild to the view's message queue on the UI thread, so setBenefits
        // and notifyDataSetChanged run after the current lifecycle callback returns.
        benefitsRecyclerView.post(new Runnable() {

            @Override
            public void run() {
                benefitsAdapter.setBenefits(buildBenefits());
                benefitsAdapter.notifyDataSetChanged();
            }
        });
    }

    private String[] buildBenefits() {
        // Only the first benefit is formatted, filled through String.format with the number of
        // games from gameService; the other three are plain strings.
        return new String[]{
                String.format(getString(R.string.paywall_ab_test_benefit_1), gameService.getGames().size()),
                getString(R.string.paywall_ab_test_benefit_2),
                getString(R.string.paywall_ab_test_benefit_3),
                getString(R.string.paywall_ab_test_benefit_4)
        };
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.activity_paywall_info_panel, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Defaults to true, which marks the home and info items as handled; any other item takes
        // the superclass result.
        boolean returnValue = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.paywall_action_info:
                billingController.openPaywallInfo(this);
                break;

            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }

        return returnValue;
    }

    @Override
    public void onClick(View v) {
        // The variant is read on every tap, so whichever variant is current at tap time picks the
        // path.
        String subscriptionPlans = abTestingService.getVariant("ANDROID_134_PAYWALL_V4");
        if (v.getId() == startFreeTrialButton.getId()) {
            // All three purchase paths need the first-run billing source; outside it, or with an
            // unmatched variant, nothing is selected, but the tap event below is still logged.
            if (billingController.getBillingSource() == SHRBillingSource.SHRBillingSourceFTUE && subscriptionPlans.equalsIgnoreCase("newUpsellTrialSku")) {
                this.ftueController.onTrialSkuUpsellSelected(this);
            } else if (billingController.getBillingSource() == SHRBillingSource.SHRBillingSourceFTUE && subscriptionPlans.equalsIgnoreCase("newUpsellTrialMonthly")) {
                selectProduct(productFamilyFactory.getMonthlyTrialProduct());
            } else if (billingController.getBillingSource() == SHRBillingSource.SHRBillingSourceFTUE && subscriptionPlans.equalsIgnoreCase("newUpsellTrialYearly")) {
                selectProduct(productFamilyFactory.getYearlyTrialProduct());
            }

            analyticsService.logEvent(new SHRUpsellTapEvent());
        }
    }

    @Override
    public void onBackPressed() {
        // In the first-run flow back shows a warning dialog instead of leaving; this activity is
        // the dialog's listener, and onClosingConfirmed performs the actual back.
        if (billingController.getBillingSource() == SHRBillingSource.SHRBillingSourceFTUE) {
            SHRFtueDialogs.showClosingAppWarning(this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Stores the product in the inherited selectedProduct field first, then asks the billing
     * service for a request and passes it on.
     */
    private void selectProduct(SHRProduct product) {
        selectedProduct = product;
        startBilling(billingService.getBillingRequest());
    }

    @Override
    public void startBilling(SHRBillingRequest billingRequest, SHRProduct product) {
        // assign the billing request
        SHRBillingRequest request = (billingRequest != null) ? billingRequest : defaultRequest;
        // A null billingRequest falls back to defaultRequest; a request of any other type, or a
        // null fallback, starts nothing.
        if (request instanceof SHRIntentBillingRequest) {
            SHRIntentBillingRequest intentRequest = (SHRIntentBillingRequest) request;
            try {
                // onPurchaseStarted runs before the pending intent is fetched; in this class it
                // does nothing.
                onPurchaseStarted();
                PendingIntent intent = intentRequest.getPendingIntent();
                // Launches the pending intent's sender under request code 493, so its result
                // returns to onActivityResult with that code; a SendIntentException is only
                // reported, with nothing shown to the user.
                startIntentSenderForResult(intent.getIntentSender(), 493, new Intent(), 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                ErrorReporter.logException(e);
            }
        }
    }

    @Override
    public void onClosingConfirmed() {
        // Calls the superclass back handling directly, bypassing this class's onBackPressed so the
        // warning dialog does not open again.
        super.onBackPressed();
    }

    @Override
    public void onClosingCancelled() {

    }

}
