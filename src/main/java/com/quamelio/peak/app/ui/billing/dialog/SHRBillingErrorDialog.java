package com.quamelio.peak.app.ui.billing.dialog;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.general.dialog.ErrorDialog;

/**
 * Billing failure dialog. It only sets the string resources for title, message, confirm and retry,
 * and the base dialog shows them.
 */
public class SHRBillingErrorDialog extends ErrorDialog {

    public SHRBillingErrorDialog() {
        messageResourceId = R.string.billing_error_message;
        titleResourceId = R.string.billing_error_title;
        confirmationTextCallToActionResourceId = R.string.billing_error_button;
        retryTextCallToActionResourceId = R.string.billing_requestproduct_error_retry;
    }
}
