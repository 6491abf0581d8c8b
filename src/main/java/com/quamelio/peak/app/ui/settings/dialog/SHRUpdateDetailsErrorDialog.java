/*
 * An ErrorDialog preset for a failed account-details update: its constructor assigns the title,
 * message and the platform OK button label.
 */
package com.quamelio.peak.app.ui.settings.dialog;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.general.dialog.ErrorDialog;

public class SHRUpdateDetailsErrorDialog extends ErrorDialog {

    public SHRUpdateDetailsErrorDialog() {
        errorMessage = R.string.account_error_update_details;
        dialogTitle = R.string.account_error_update_details_title;
        buttonLabel = android.R.string.ok;
    }
}
