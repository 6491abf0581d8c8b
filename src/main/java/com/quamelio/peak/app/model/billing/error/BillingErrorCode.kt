/*
 * Catalogs billing failures as fixed numeric codes, each with an English description and a string
 * resource for the message shown to the user. Entries given no third argument fall back to the
 * generic billing_error_message resource. findErrorForCode turns a raw integer into an entry, and
 * isPaypalErrorCode classifies an entry by the numeric span its code falls in.
 */
package com.quamelio.peak.app.model.billing.error

import com.quamelio.peak.app.R

/**
 * code must stay unique across entries, because lookups return the first entry whose code matches;
 * description becomes the exception message and errorMessageIdentifier is a string resource id.
 */
enum class BillingErrorCode(val code: Int, val description: String, val errorMessageIdentifier: Int = R.string.billing_error_message) {


    PEAK_79001(79001, "Could not bind billing service to activity", R.string.billing_requestproduct_error_message),

    /**
     * PayPal entries must keep consecutive codes from this one (40001) to PAYPAL_SOMETHING_WRONG
     * (40006), because isPaypalErrorCode tests only that span; PAYPAL_CARD_ISSUE at 40004 counts,
     * GOOGLE_80002 does not.
     */
    PAYPAL_AUTHORIZATION_ISSUE(40001, "There was an issue with your authorization string", R.string.paypal_error_authorization_issue),

    PAYPAL_RETRIEVE_TOKEN_FAILURE(40002, "Failed to retrieve client token from server", R.string.paypal_error_retrieve_token_failure),

    PAYPAL_EXPIRATION_MONTH_ISSUE(40003, "There is an issue with the expiration month", R.string.paypal_error_expiration_moth_issue),

    PAYPAL_CARD_ISSUE(40004, "There is an issue with the credit card", R.string.paypal_error_credit_card_issue),

    PAYPAL_TRANSACTION_FAILURE(40005, "PayPal transaction validation failure", R.string.paypal_error_transaction_validation_failure),

    PAYPAL_SOMETHING_WRONG(40006, "Something went wrong", R.string.download_resource_failed_generic_error_message),

    GOOGLE_80001(80001, "User pressed back or canceled a dialog"),

    GOOGLE_80002(80002, "Network connection is down", R.string.billing_error_message_80002),

    GOOGLE_80003(80003, "Billing API version is not supported for the type requested", R.string.billing_error_message_80003),

    GOOGLE_80004(80004, "Requested product is not available for purchase", R.string.billing_error_message_80004),

    GOOGLE_80005(80005, "Invalid arguments provided to the API"),

    GOOGLE_80006(80006, "Fatal error during the API action"),

    GOOGLE_80007(80007, "Failure to purchase since item is already owned", R.string.billing_error_message_80007),

    GOOGLE_80008(80008, "Failure to consume since item is not owned"),


    //PeakErrorCode
    PEAK_98001(98001, "Failure to get SKU details from Play Store", R.string.billing_requestproduct_error_message),

    PEAK_98002(98002, "Subscription has been canceled or refunded", R.string.billing_error_message_98002),

    PEAK_99000(99000, "Can not retrieve user"),

    PEAK_99001(99001, "Original transaction exist", R.string.billing_error_message_99001),

    PEAK_99002(99002, "SKU Deliver issue"),

    PEAK_99003(99003, "find transaction error"),

    PEAK_99004(99004, "create transaction error"),

    PEAK_99005(99005, "transaction already done"),

    PEAK_99006(99006, "You dont have permissions to do this operation"),

    PEAK_99007(99007, "Could not check your permissions"),

    PEAK_99900(99900, "Could not retrieve billing expired list"),

    PEAK_99991(99991, "Server failed to validate transaction"),

    PEAK_99999(99999, "Generic billing error"),

    PEAK_NO_PURCHASED_ITEM(100001, "there is no purchased item");

    /**
     * Returns true when error code corresponds to PayPal
     *
     * @return - true if it corresponds to PayPal error codes. false otherwise
     */
    fun isPaypalErrorCode(): Boolean =
        code >= PAYPAL_AUTHORIZATION_ISSUE.code && code <= PAYPAL_SOMETHING_WRONG.code

    companion object {

        @JvmStatic
        fun findErrorForCode(code: Int): BillingErrorCode {

            // Linear scan in declaration order that returns the first entry whose code equals the
            // argument, e.g. 80002 gives GOOGLE_80002.
            BillingErrorCode.values().forEach {
                if (it.code == code)
                    return it
            }

            // Any unknown code, such as 12345, maps to the generic PEAK_99999 rather than null, so
            // callers always get an entry.
            return PEAK_99999
        }
    }
}
