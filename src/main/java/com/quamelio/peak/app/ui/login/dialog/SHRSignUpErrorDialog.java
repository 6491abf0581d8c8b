/*
 * Uses the same message and title as the email sign-up dialog, but puts the retry string on the
 * main button and assigns no retryButtonLabel.
 */
package com.quamelio.peak.app.ui.login.dialog;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.general.dialog.ErrorDialog;

public class SHRSignUpErrorDialog extends ErrorDialog {
    public SHRSignUpErrorDialog() {
        errorMessage = R.string.login_error_emailedused;
        dialogTitle = R.string.login_error_signup_title;
        buttonLabel = R.string.login_error_retry;
    }
}
