/*
 * Billing-specific error dialog: the constructor only replaces the message, title, button and
 * retry label inherited from ErrorDialog with billing string resources.
 */
package com.quamelio.peak.app.ui.billing.dialog;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.general.dialog.ErrorDialog;

public class SHRBillingErrorDialog extends ErrorDialog {

    public SHRBillingErrorDialog() {
        errorMessage = R.string.billing_error_message;
        dialogTitle = R.string.billing_error_title;
        buttonLabel = R.string.billing_error_button;
        retryButtonLabel = R.string.billing_requestproduct_error_retry;
    }
}
