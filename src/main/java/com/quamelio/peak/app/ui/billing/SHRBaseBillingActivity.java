/*
 * Drives an in-app purchase screen: subclasses supply the billing context and the view, while this
 * class requests products, starts the purchase with the chosen payment method and walks the user
 * to completion. onStart connects the billing controller, or calls onBillingReady at once;
 * onBillingReady sets startBilling and requests products, and the controller answers through
 * onProductsLoaded or onProductsLoadFailed. A selected product is bought either through the PayPal
 * view-model state observer or through a PaymentMethodHandler launch. After onPurchaseValidated
 * the confirmation dialog is shown, and closing it starts a resource download. The download
 * callbacks call ensureLoggedIn, which may route through sign-up before finishBillingFlow either
 * finishes the activity or hands off to the controller. The startBilling and requestingProducts
 * flags gate every product request, so callers that want a fresh request clear requestingProducts
 * first.
 */
package com.quamelio.peak.app.ui.billing;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.widget.Toast;

import b.n.a.c_2;
import b.n.a.y;
import b.p.E;
import b.p.t;

import com.quamelio.billing.message.response.UserModuleBillingResponse;
import com.quamelio.peak.app.R;
import com.quamelio.peak.app.flowcontroller.SHRFTUEController;
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;
import com.quamelio.peak.app.model.billing.product.SHRProduct;
import com.quamelio.peak.app.model.billing.product.family.SHRProductFamilyRegistry;
import com.quamelio.peak.app.model.pckg.downloader.SHRResourcePackageDownloadController;
import com.quamelio.peak.app.rpc.PayPalBillingManager;
import com.quamelio.peak.app.ui.ftue.FTUEWelcomeToProActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseDownloadActivity;
import com.crashlytics.android.Crashlytics;

import e.g.a.a.l_2;
import e.g.a.j_2;
import e.training.app.core.domain.analytics.service.AnalyticsService;
import e.training.app.core.domain.billing.error.BillingError;
import e.training.app.core.domain.billing.model.context.BillingContext;
import e.training.app.core.domain.billing.payment.PaymentMethod;
import e.training.app.core.domain.billing.payment.PaymentMethodSelectionListener;
import e.training.app.core.domain.billing.payment.ProductRequestListener;
import e.training.app.core.domain.billing.payment.google.PaymentMethodHandler;
import e.training.app.core.domain.billing.payment.paypal.PayPalPaymentMethod;
import e.training.app.core.domain.billing.service.BillingDialogListener;
import e.training.app.core.domain.billing.service.BillingFlowListener;
import e.training.app.core.domain.billing.service.BillingService;
import e.training.app.core.domain.growth.GuestLoginEvents;
import e.training.app.core.domain.growth.experiments.ChurnExperiment;
import e.training.app.core.domain.growth.experiments.FtueExperiment;
import e.training.app.core.domain.growth.testing.TestingDispatcher;
import e.training.app.core.domain.resources.download.DownloadData;
import e.training.app.core.domain.resources.download.DownloadDialogListener;
import e.training.app.core.domain.resources.download.DownloadType;
import e.training.app.core.navigation.IntentFactory;
import e.training.app.core.ui.account.dialog.AccountDeleteFailureDialog;
import e.training.app.core.ui.account.dialog.DeleteAccountPresenter;
import e.training.app.core.ui.account.dialog.RewardsCardCallback;
import e.training.app.core.ui.purchase.listener.PurchaseListener;
import e.training.app.core.ui.purchase.paypal.PayPalViewModel;
import e.training.app.core.ui.purchase.paypal.ProductsListener;

import java.util.List;

import javax.inject.Inject;

import tracking.schema.model.events.BillingVariationEvent;
import tracking.schema.model.types.BillingSource;
import tracking.schema.model.types.GuestLoginSource;
import tracking.schema.model.types.ResourceDownloadSource;

/**
 * Subclasses must implement refreshBillingView, initBillingContext and resetProductRequest; the
 * listener interfaces let this activity pass itself as the callback to the controller, the dialogs
 * and the download controller.
 */
public abstract class SHRBaseBillingActivity extends SHRBaseDownloadActivity implements BillingFlowListener, ProductRequestListener, ProductsListener, PurchaseListener, RewardsCardCallback.Listener, DownloadDialogListener, DeleteAccountPresenter.Listener, PaymentMethodSelectionListener, BillingDialogListener {
    /**
     * Request code for the sign-up screen; ensureLoggedIn passes the same value 1404 as a literal,
     * and onActivityResult matches on this constant.
     */
    private static final int GUEST_LOGIN_REQUEST = 1404;
    private static final String TAG = "SHRBaseBillingActivity";

    @Inject
    public AnalyticsService analyticsService;
    /**
     * Filled from the launch extras by SHRBaseBillingActivity$$ExtraInjector; when true, back
     * presses go to the FTUE controller.
     */
    public boolean isFTUEStep = false;
    @Inject
    public SHRBillingController billingController;
    /**
     * Built by the subclass's initBillingContext when requestProducts finds it null, and rebuilt
     * on every new intent.
     */
    public BillingContext billingContext;
    public c_2 billingErrorDialog;
    @Inject
    public BillingService billingService;
    @Inject
    public SHRFTUEController ftueController;
    /**
     * Restored in onCreate from the saved id or taken from the service default; requestProducts
     * reads its id before any guard, so it must be non-null by then.
     */
    public PaymentMethod paymentMethod;
    @Inject
    public PayPalBillingManager payPalBillingManager;
    public PayPalViewModel payPalViewModel;
    public ProgressDialog progressDialog;
    @Inject
    public SHRProductFamilyRegistry productFamilyFactory;
    /**
     * Set only after a non-empty product list arrives, and cleared at the start of each new
     * request.
     */
    public boolean productsLoaded;
    /* True while a product request is in flight. */
    public boolean requestingProducts;
    @Inject
    public SHRResourcePackageDownloadController resourcePackageDownloadController;
    /**
     * Makes finishBillingFlow act once, even though both the sign-up result and the download
     * callbacks can reach it.
     */
    public boolean resultHandled;
    /**
     * Cleared at the start of each product request, so buy after a reload falls into its
     * no-product branch until a new product is picked.
     */
    public SHRProduct selectedProduct;
    /**
     * True once billing is ready; onBillingUnavailable sets it false, which blocks
     * requestProducts.
     */
    public boolean startBilling;
    @Inject
    public TestingDispatcher testingDispatcher;

    /**
     * Does nothing while billing is not started or a request is already running. Otherwise it
     * resets the selection and load state, lets the subclass reset its view, makes sure a billing
     * context exists, then asks the controller, which answers through onProductsLoaded or
     * onProductsLoadFailed.
     */
    @Override
    public void requestProducts() {
        Log.d(TAG, "requestProducts, selectedPaymentMethod: " + this.paymentMethod.getId());
        if (this.startBilling && !this.requestingProducts) {
            this.selectedProduct = null;
            this.productsLoaded = false;
            this.requestingProducts = true;
            resetProductRequest();
            if (this.billingContext == null) {
                initBillingContext();
            }
            this.billingController.requestProducts(this, this.billingContext, this.paymentMethod, this);
        }
    }

    @Override
    public void onProductSelected(SHRProduct selectedProduct2) {
        this.selectedProduct = selectedProduct2;
        // Goes straight to buy when the product has no SKU mapping or at most one payment method
        // exists. A mapped product with two methods goes to showVariantChooser instead, which does
        // nothing unless a subclass overrides it.
        if (selectedProduct2.getSkuMapping() == null || selectedProduct2.getSkuMapping().isEmpty() || this.billingService.getPaymentMethods().size() <= 1) {
            buy();
        } else {
            showVariantChooser(selectedProduct2);
        }
    }

    @Override
    public void onBillingUpdated() {
        refreshBillingView();
    }

    /**
     * Registers the purchase with the controller first, then starts the flow for that method type.
     * PayPal runs through its view model, and a PaymentMethodHandler launches its own purchase
     * behind a progress dialog; other method types get no launch here.
     */
    @Override
    public void buy() {
        if (this.selectedProduct != null) {
            Log.d(TAG, "buy selectedProduct: " + this.selectedProduct.getSku());
            this.billingController.startPurchase(this, this.selectedProduct, this.paymentMethod, this.billingContext, this);
            if (this.paymentMethod instanceof PayPalPaymentMethod) {
                startPayPalFlow();
            } else if (this.paymentMethod instanceof PaymentMethodHandler) {
                showProgressDialog(R.string.google_progress_dialog_message);
                ((PaymentMethodHandler) this.paymentMethod).launchPurchase(this, this, this.selectedProduct);
            }
        } else {
            AccountDeleteFailureDialog.createAccountDeleteFailureDialog().show(getSupportFragmentManager(), "accountDeleteFailureDialog");
        }
    }

    /**
     * Clears the in-flight flag so an earlier request does not block requestProducts.
     */
    @Override
    public void reloadProducts() {
        this.requestingProducts = false;
        requestProducts();
    }

    /**
     * Also called directly from onStart when no connection is needed; it forces a fresh request.
     */
    @Override
    public void onBillingReady() {
        this.startBilling = true;
        this.requestingProducts = false;
        requestProducts();
    }

    /**
     * Blocks further product requests until billing becomes ready again, and shows a non-retry
     * error.
     */
    @Override
    public void onBillingUnavailable() {
        this.startBilling = false;
        showBillingErrorDialog(new BillingError(79001), false, R.string.billing_requestproduct_error_title, 0, 0);
    }

    @Override
    public void onDownloadStarted(DownloadData downloadData) {
        // For DOWNLOAD_DIALOG downloads, login is left to onDownloadCompleted or
        // onDownloadCancelled; other download types go to the login check at once.
        if (downloadData.getType() != DownloadType.DOWNLOAD_DIALOG) {
            ensureLoggedIn();
        }
    }

    @Override
    public void onProductsLoadFailed() {
        Log.d(TAG, "Failed to load products.");
        // Shown with cancel and retry labels; the retry action of the billingError dialog reaches
        // onDialogActionClicked, which requests products again.
        showBillingErrorDialog(new BillingError(98001), true, R.string.billing_requestproduct_error_title, R.string.billing_requestproduct_error_cancel, R.string.billing_requestproduct_error_retry);
    }

    /**
     * No event is sent when there is no billing context or no variation.
     */
    public void sendBillingVariationEvent(String str) {
        if (this.billingContext != null && str != null) {
            Log.d(TAG, "Send event SHREventBillingVariationExecuted, module: " + this.billingContext.moduleName + ", variation: " + str);
            this.analyticsService.trackEvent(new BillingVariationEvent(this.billingContext.moduleName, str));
        }
    }

    @Override
    public void onProductsLoaded(List<SHRProduct> list) {
        // The flag is cleared before the empty check, so a failed load can be retried.
        this.requestingProducts = false;
        if (list == null || list.isEmpty()) {
            Crashlytics.logException(new RuntimeException("[SHRBaseBillingActivity] Products list was null or empty!"));
            Log.d(TAG, "Products list is null or empty");
            onProductsLoadFailed();
            return;
        }
        this.productsLoaded = true;
        Log.d(TAG, "Products list has " + list.size() + " products");
        // The variation comes from the first product only; the list is known to be non-empty here.
        sendBillingVariationEvent(list.get(0).variation);
        refreshBillingView();
    }

    /**
     * The progress dialog is dismissed before the error is shown, so the error is not left behind
     * it.
     */
    @Override
    public void onTransactionValidationError(BillingError billingError) {
        Log.d("Product", "Transaction validation error : " + billingError.errorType.description);
        refreshBillingView();
        dismissProgressDialog();
        showBillingError(billingError);
    }

    @Override
    public void onPurchaseValidated(UserModuleBillingResponse response) {
        refreshBillingView();
        dismissProgressDialog();
        // Leads to the confirmation dialog, or to the FTUE welcome screen (see
        // showPurchaseConfirmation).
        showPurchaseConfirmation();
    }

    /**
     * Any existing progress dialog is dismissed first, so the field tracks at most one; the new
     * dialog cannot be cancelled by the user.
     */
    public final void showProgressDialog(int i) {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        this.progressDialog = new ProgressDialog(this, R.style.ErrorDialogTheme);
        this.progressDialog.setMessage(getString(i));
        this.progressDialog.setCancelable(false);
        this.progressDialog.setInverseBackgroundForced(false);
        this.progressDialog.show();
    }

    /**
     * Nulls the field so repeated calls, for example from onStop after a purchase, do nothing.
     */
    public final void dismissProgressDialog() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }

    /**
     * Runs when the purchase confirmation dialog closes; each download callback shown here
     * (onDownloadStarted, onDownloadCompleted, onDownloadCancelled) can lead to ensureLoggedIn.
     */
    public final void startResourceDownload() {
        DownloadData.Builder builder = new DownloadData.Builder();
        builder.source(ResourceDownloadSource.SHRResourceDownloadSourceBilling);
        builder.type(DownloadType.DOWNLOAD_DIALOG_OR_BACKGROUND_DOWNLOAD_ON_WIFI);
        DownloadData downloadData = builder.build();
        this.resourcePackageDownloadController.startDownload(this, downloadData);
    }

    public final void startFtueWelcome() {
        startActivity(new Intent(this, FTUEWelcomeToProActivity.class));
        // Finishing removes this activity, so back does not return to billing.
        finish();
    }

    public final void finishBillingFlow() {
        // -1 is Activity.RESULT_OK. It replaces the 0 (RESULT_CANCELED) set in onCreate and is set
        // on every call, even after resultHandled.
        setResult(-1);
        if (!this.resultHandled) {
            this.resultHandled = true;
            // The two-games-workout source, or the churn source while ChurnExperiment is active,
            // just finishes the activity; any other source lets the controller continue after the
            // purchase.
            if (this.billingController.getBillingSource() == BillingSource.SHRBillingSourceTwoGamesWorkoutCompleted || (this.billingController.getBillingSource() == BillingSource.SHRBillingSourceChurnExperiment && ChurnExperiment.isActive(this.testingDispatcher))) {
                finish();
            } else {
                this.billingController.continueAfterPurchase(this);
            }
        }
    }

    public final void ensureLoggedIn() {
        // Guest users are sent to sign-up; finishBillingFlow then runs from onActivityResult
        // whatever the sign-up result code was.
        if (!getAccountService().getCurrentUser().isRegistered()) {
            startActivityForResult(IntentFactory.createSignUpIntent(this, false), 1404);
            GuestLoginEvents.trackGuestLogin(this, GuestLoginSource.SHRGuestLoginSourceAfterConversion);
            return;
        }
        finishBillingFlow();
    }

    public PaymentMethod getPaymentMethod() {
        return this.paymentMethod;
    }

    public final void startPayPalFlow() {
        this.payPalViewModel = E.a(this).a(PayPalViewModel.class);
        // The observer is attached with this activity as owner before startPurchase, so state
        // changes from the purchase reach createPayPalStateObserver.
        this.payPalViewModel.stateLiveData.a(this, createPayPalStateObserver());
        this.payPalViewModel.startPurchase(this.payPalBillingManager, this.selectedProduct);
    }

    /**
     * Called on TOKEN_RETRIEVED with the view model's client token. A null client means the token
     * was rejected, so the progress dialog is closed and an error with a generic title is shown.
     */
    public final void startPayPalAuthorization(String str) {
        j_2 createPayPalClient = createPayPalClient(str);
        if (createPayPalClient == null) {
            dismissProgressDialog();
            showBillingErrorWithTitle(new BillingError(BillingError.ErrorType.PAYPAL_SOMETHING_WRONG), R.string.download_resource_failed_generic_error_title);
            return;
        }
        createPayPalClient.a((e.g.a.b.d_2) this.payPalViewModel);
        this.payPalViewModel.startAuthorization(createPayPalClient, this);
    }

    /**
     * Used on every terminal PayPal state; NONCE_CREATED removes only the fragment and keeps a
     * progress dialog up for the completion step.
     */
    public final void dismissPayPalDialogs() {
        dismissProgressDialog();
        removePayPalFragment();
    }

    /**
     * Looks the fragment up by the tag "e.g.a.j"; when none is registered, nothing happens.
     */
    public final void removePayPalFragment() {
        j_2 payPalFragment = (j_2) getSupportFragmentManager().a("e.g.a.j");
        if (payPalFragment != null) {
            payPalFragment.b(this.payPalViewModel);
            y transaction = getSupportFragmentManager().a();
            transaction.c(payPalFragment);
            transaction.a();
        }
    }

    /**
     * Returns null instead of throwing when j_2.a rejects the authorization string with l_2, after
     * showing a PAYPAL_AUTHORIZATION_ISSUE error.
     */
    public final j_2 createPayPalClient(String str) {
        try {
            return j_2.a(this, str);
        } catch (l_2 unused) {
            Log.e(TAG, "There was an issue with your authorization string.");
            showBillingError(new BillingError(BillingError.ErrorType.PAYPAL_AUTHORIZATION_ISSUE));
            return null;
        }
    }

    public final t<PayPalViewModel.PayPalState> createPayPalStateObserver() {
        // Null states are ignored. Progress states replace the dialog message, error states close
        // the dialogs and show the view model's error code, and a cancel only shows a toast.
        return payPalState -> {
            if (payPalState != null) {
                switch (payPalState) {
                    case START:
                        showProgressDialog(R.string.paypal_progress_dialog_starting_message);
                        return;
                    case TOKEN_RETRIEVED:
                        startPayPalAuthorization(this.payPalViewModel.clientToken);
                        return;
                    case TOKEN_RETRIEVE_ERROR:
                        dismissPayPalDialogs();
                        showBillingError(new BillingError(this.payPalViewModel.errorCode));
                        return;
                    case NONCE_CREATED:
                        // After the nonce the purchase is requested while a completing-message
                        // progress dialog stays up.
                        showProgressDialog(R.string.paypal_progress_dialog_compelting_message);
                        this.payPalViewModel.requestPurchase(this.payPalBillingManager);
                        removePayPalFragment();
                        return;
                    case TRANSACTION_ERROR:
                    case ERROR:
                        dismissPayPalDialogs();
                        showBillingError(new BillingError(this.payPalViewModel.errorCode));
                        return;
                    case CANCELED:
                        dismissPayPalDialogs();
                        Toast.makeText(this, R.string.paypal_canceled_toast_message, 0).show();
                        return;
                    case TRANSACTION_COMPLETED:
                        dismissPayPalDialogs();
                        // Saving and selecting the PayPal method also starts a fresh product
                        // request through setPaymentMethod.
                        this.billingService.savePaymentMethod(this.payPalViewModel.paymentMethod);
                        setPaymentMethod(this.payPalViewModel.paymentMethod);
                        return;
                    default:
                        return;
                }
            }
        };
    }

    public void showBillingError(BillingError billingError) {
        // Non-retry dialog without a title; showBillingErrorWithTitle differs only in passing a
        // title.
        showBillingErrorDialog(billingError, false, 0, 0, 0);
    }

    public void showBillingErrorWithTitle(BillingError billingError, int i) {
        showBillingErrorDialog(billingError, false, i, 0, 0);
    }

    public void showBillingErrorDialog(BillingError billingError, boolean z, int i, int i2, int i3) {
        // Every error is logged to Crashlytics, but codes 80001, 80002 and 40999 never get a
        // dialog; for example 80000 or 80003 is shown. Of the last three arguments, only the title
        // i is read here.
        Crashlytics.logException(billingError);
        if ((billingError.errorType.code <= 80000 || billingError.errorType.code > 80002) && billingError.errorType.code != 40999) {
            try {
                // A dialog already registered under "billingError" is reused rather than stacking
                // a second one; when none exists, fatal errors get a plain dialog and others a
                // retry dialog.
                this.billingErrorDialog = (c_2) getSupportFragmentManager().a("billingError");
                if (this.billingErrorDialog == null) {
                    if (billingError.isFatal()) {
                        this.billingErrorDialog = AccountDeleteFailureDialog.createErrorDialog(i, billingError.errorType.messageResId);
                    } else {
                        this.billingErrorDialog = AccountDeleteFailureDialog.createRetryErrorDialog(i, billingError.errorType.messageResId, R.string.billing_requestproduct_error_retry);
                    }
                } else {
                    y transaction = getSupportFragmentManager().a();
                    transaction.c(this.billingErrorDialog);
                    transaction.a();
                    getSupportFragmentManager().b();
                }
                this.billingErrorDialog.show(getSupportFragmentManager(), "billingError");
            } catch (IllegalStateException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    public void setPaymentMethod(PaymentMethod paymentMethod2) {
        this.paymentMethod = paymentMethod2;
        Log.d(TAG, "Payment method selected: " + this.paymentMethod.getId());
        // Clears the in-flight flag so products for the new method are requested even while a
        // request for the old one is running.
        this.requestingProducts = false;
        requestProducts();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The result stays RESULT_CANCELED unless finishBillingFlow later sets RESULT_OK.
        setResult(0);
        String str = null;
        if (bundle != null) {
            str = bundle.getString("selectedPaymentMethodId");
        }
        // A missing or empty saved id, or one the service cannot resolve, falls back to the
        // service default.
        if (str != null && !str.isEmpty()) {
            this.paymentMethod = this.billingService.getPaymentMethodById(str);
        }
        if (this.paymentMethod == null) {
            this.paymentMethod = this.billingService.getDefaultPaymentMethod();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent rebuilds the billing context and forces a fresh request.
        initBillingContext();
        this.requestingProducts = false;
        requestProducts();
    }

    @Override
    public void onPaymentMethodSelected(PaymentMethod paymentMethod2, Bundle bundle) {
        resetProductRequest();
        // A null method keeps the current one; a non-null one is applied, which also starts a
        // product request.
        if (paymentMethod2 != null) {
            setPaymentMethod(paymentMethod2);
        }
        this.billingController.completePurchase(this, this.selectedProduct, this.paymentMethod, bundle);
    }

    @Override
    public void onDownloadCancelled(DownloadData downloadData) {
        ensureLoggedIn();
    }

    @Override
    public void onDialogActionClicked(String str) {
        char c = 65535;
        // Hash codes of "billingError" and "purchaseConfirmationDialog"
        int hashCode = str.hashCode();
        if (hashCode != -1447619507) {
            if (hashCode == 867081406 && str.equals("purchaseConfirmationDialog")) {
                c = 0;
            }
        } else if (str.equals("billingError")) {
            c = 1;
        }
        // Only the billingError dialog's action retries the request; the confirmation dialog's
        // action and unknown tags do nothing.
        if (c != 0 && c == 1) {
            this.requestingProducts = false;
            requestProducts();
        }
    }

    @Override
    public void onDialogClosed(String str) {
        char c = 65535;
        // Hash codes of "billingError" and "purchaseConfirmationDialog"
        int hashCode = str.hashCode();
        if (hashCode != -1447619507) {
            if (hashCode == 867081406 && str.equals("purchaseConfirmationDialog")) {
                c = 0;
            }
        } else if (str.equals("billingError")) {
            c = 1;
        }
        // Closing the confirmation dialog starts the resource download, closing the error dialog
        // refreshes the view, and unknown tags do nothing.
        if (c != 0) {
            if (c == 1) {
                refreshBillingView();
            }
        } else {
            startResourceDownload();
        }
    }

    @Override
    public void onDownloadCompleted(DownloadData downloadData) {
        ensureLoggedIn();
    }

    @Override
    public void onStart() {
        super.onStart();
        // When the controller needs no connection, billing is treated as ready at once.
        if (this.billingController.isConnectionRequired(this)) {
            this.billingController.connect(this, this);
        } else {
            onBillingReady();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.billingController != null) {
            // Cancels the controller's requests under this class's tag and closes the progress
            // dialog so neither outlives the visible activity.
            this.billingController.cancelRequests("SHRBaseBillingActivity");
            if (this.billingController.isConnectionRequired(this)) {
                this.billingController.disconnect(this);
            }
        }
        dismissProgressDialog();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle, PersistableBundle persistableBundle) {
        if (this.paymentMethod != null) {
            // onCreate reads the id back under the same key.
            bundle.putString("selectedPaymentMethodId", this.paymentMethod.getId());
        }
        super.onSaveInstanceState(bundle, persistableBundle);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // Any other request code goes to the superclass.
        if (i == GUEST_LOGIN_REQUEST) {
            finishBillingFlow();
        } else {
            super.onActivityResult(i, i2, intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Within the FTUE flow, back navigation is delegated to the FTUE controller.
        if (this.isFTUEStep) {
            this.ftueController.handleBackPressed((Activity) this);
        } else {
            super.onBackPressed();
        }
    }

    public void showVariantChooser(SHRProduct sHRProduct) {
    }

    public void showPurchaseConfirmation() {
        // In the FTUE source with FtueExperiment active, the welcome screen replaces the
        // confirmation dialog.
        if (this.billingController.getBillingSource() == BillingSource.SHRBillingSourceFTUE && FtueExperiment.isActive(this.testingDispatcher)) {
            startFtueWelcome();
            return;
        }
        Log.d("DEBUG", "starting to display dialog fragment");
        try {
            c_2 dialog = (c_2) getSupportFragmentManager().a("purchaseConfirmationDialog");
            if (dialog == null) {
                // Churn-experiment purchases get their own confirmation dialog; an existing dialog
                // under the same tag is reused instead.
                if (this.billingController.getBillingSource() == BillingSource.SHRBillingSourceChurnExperiment) {
                    dialog = AccountDeleteFailureDialog.createChurnPurchaseConfirmationDialog();
                } else {
                    dialog = AccountDeleteFailureDialog.createPurchaseConfirmationDialog();
                }
            } else {
                y transaction = getSupportFragmentManager().a();
                transaction.c(dialog);
                transaction.a();
                getSupportFragmentManager().b();
            }
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(), "purchaseConfirmationDialog");
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Called after product loads, billing updates, validation results and the closing of the error
     * dialog.
     */
    public abstract void refreshBillingView();

    /**
     * Must set billingContext; requestProducts calls it only when the field is null, while
     * onNewIntent always calls it.
     */
    public abstract void initBillingContext();

    /**
     * Called at the start of each product request and when a payment method is picked.
     */
    public abstract void resetProductRequest();
}
