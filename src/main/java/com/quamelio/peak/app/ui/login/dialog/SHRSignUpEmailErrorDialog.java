/*
 * Sets up the shared error dialog for a sign-up failure with a title and message, a main button
 * label, and a separate retry button label.
 */
package com.quamelio.peak.app.ui.login.dialog;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.general.dialog.ErrorDialog;

public class SHRSignUpEmailErrorDialog extends ErrorDialog {
    public SHRSignUpEmailErrorDialog() {
        errorMessage = R.string.login_error_emailedused;
        dialogTitle = R.string.login_error_signup_title;
        buttonLabel = R.string.signin_action_bar_title;
        retryButtonLabel = R.string.login_error_retry;
    }
}
