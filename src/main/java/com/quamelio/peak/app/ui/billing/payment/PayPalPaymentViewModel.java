/*
 * Tracks one PayPal/Braintree payment as a sequence of PaymentState values published on a
 * LiveEvent. startPayment records the product, publishes START and hands itself to
 * PayPalBillingManager as the listener. The manager and Braintree then call back the methods here.
 * Each callback first stores its payload in a public field (token, nonce, billingResponse or
 * lastError) and only then publishes the matching state, so an observer reacting to a state can
 * read the field it needs. getPriceDescription is a separate static helper that builds a price
 * label for a product.
 */
package com.quamelio.peak.app.ui.billing.payment;

import android.arch.lifecycle.r;
import android.content.Context;

import com.quamelio.billing.message.response.UserModuleBillingResponse;
import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.billing.error.BillingError;
import com.quamelio.peak.app.model.billing.service.BillingListener;
import com.quamelio.peak.app.model.billing.product.SHRProduct;
import com.quamelio.peak.app.rpc.PayPalBillingManager;
import com.quamelio.peak.app.ui.billing.upsell.presenter.LiveEvent;
import com.quamelio.peak.app.util.currency.CurrencyFormatter;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.braintreepayments.api.a.g;
import com.braintreepayments.api.a.k;
import com.braintreepayments.api.exceptions.BraintreeError;
import com.braintreepayments.api.exceptions.ErrorWithResponse;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.braintreepayments.api.models.e_2;

import java.util.Iterator;

public class PayPalPaymentViewModel extends r implements BillingListener, PayPalBillingManager.PayPalListener,
        com.braintreepayments.api.a.b_2, com.braintreepayments.api.a.c_2, g, k {
    private static final String TAG = "PayPalPaymentViewModel";
    public UserModuleBillingResponse billingResponse;
    /**
     * Holds the error type for the most recent failure state (TOKEN_RETRIEVE_ERROR, ERROR or
     * TRANSACTION_ERROR); it is not cleared on later success.
     */
    public BillingError.BillingErrorType lastError;
    public PaymentMethodNonce nonce;
    public SHRProduct product;
    public LiveEvent<PaymentState> state = new LiveEvent<>();
    public String token;

    public enum PaymentState {
        START,
        TOKEN_RETRIEVED,
        TOKEN_RETRIEVE_ERROR,
        NONCE_CREATED,
        CANCELED,
        TRANSACTION_COMPLETED,
        TRANSACTION_ERROR,
        ERROR
    }

    /**
     * Lifetime gives the display price plus the one-off text. Yearly formats getPrice with the
     * product currency into the yearly string. Every other duration gives the subscription text, a
     * dash, the display price and the monthly text.
     */
    public static String getPriceDescription(SHRProduct product, Context context) {
        switch (product.getSkuDuration()) {
            case Lifetime:
                return product.getDisplayPrice() + " "
                        + ResUtils.getStringResource(context, R.string.pro_plans_one_off, new Object[0]);
            case SubscriptionYearly:
                return ResUtils.getStringResource(context, R.string.pro_plans_subscription_yearly,
                        new Object[]{CurrencyFormatter.format(product.getCurrency(), product.getPrice())});
            default:
                return ResUtils.getStringResource(context, R.string.pro_plans_subscription, new Object[0]) + " - "
                        + product.getDisplayPrice() + " "
                        + ResUtils.getStringResource(context, R.string.pro_plans_monthly, new Object[0]);
        }
    }

    /**
     * START is published before manager.start so that it precedes any state published from the
     * callbacks the manager drives.
     */
    public final void startPayment(PayPalBillingManager manager, SHRProduct shrProduct) {
        this.product = shrProduct;
        this.state.setValue(PaymentState.START);
        manager.start(this);
    }

    @Override
    public final void a(PaymentMethodNonce paymentMethodNonce) {
        this.nonce = paymentMethodNonce;
        this.state.setValue(PaymentState.NONCE_CREATED);
    }

    @Override
    public final void onCanceled() {
        this.state.setValue(PaymentState.CANCELED);
    }

    @Override
    public final void onTokenRetrieveFailed() {
        this.lastError = BillingError.BillingErrorType.PAYPAL_RETRIEVE_TOKEN_FAILURE;
        this.state.setValue(PaymentState.TOKEN_RETRIEVE_ERROR);
    }

    /**
     * Only ErrorWithResponse is handled. It walks response.a and stops at the first entry whose a
     * equals "creditCard". It also stops at the first entry with a non-null c whose
     * a("creditCard") is non-null. When nothing matches, or the exception is another type, no
     * state is published and lastError is unchanged.
     */
    @Override
    public final void a(Exception ex) {
        if (ex instanceof ErrorWithResponse) {
            ErrorWithResponse response = (ErrorWithResponse) ex;
            // Look for the credit card error, also among nested field errors
            BraintreeError cardErrors = null;
            if (response.a != null) {
                Iterator<BraintreeError> iterator = response.a.iterator();
                while (iterator.hasNext()) {
                    BraintreeError fieldError = iterator.next();
                    if (fieldError.a.equals("creditCard")) {
                        cardErrors = fieldError;
                        break;
                    }
                    if (fieldError.c != null) {
                        BraintreeError nestedError = fieldError.a("creditCard");
                        if (nestedError != null) {
                            cardErrors = nestedError;
                            break;
                        }
                    }
                }
            }
            // A match whose a("expirationMonth") is non-null is classed as an expiration-month
            // issue. Any other match is a generic card issue, and either way ERROR is published.
            if (cardErrors != null) {
                BraintreeError expirationMonthError = cardErrors.a("expirationMonth");
                if (expirationMonthError != null) {
                    Object obj = "There is an issue with the expiration month: " + expirationMonthError.b;
                    this.lastError = BillingError.BillingErrorType.PAYPAL_EXPIRATION_MONTH_ISSUE;
                } else {
                    this.lastError = BillingError.BillingErrorType.PAYPAL_CARD_ISSUE;
                }
                this.state.setValue(PaymentState.ERROR);
            }
        }
    }

    @Override
    public final void onTokenRetrieved(String token) {
        this.token = token;
        this.state.setValue(PaymentState.TOKEN_RETRIEVED);
    }

    @Override
    public final void onTransactionCompleted(UserModuleBillingResponse response) {
        this.billingResponse = response;
        this.state.setValue(PaymentState.TRANSACTION_COMPLETED);
    }

    @Override
    public final void onTransactionError(BillingError error) {
        this.lastError = error.errorType;
        this.state.setValue(PaymentState.TRANSACTION_ERROR);
    }

    @Override
    public final void a(e_2 configuration) {
    }
}
