/*
 * An ErrorDialog preset with the network-error title and subtitle strings and the platform OK
 * label. It sets these in its constructor, before the dialog is shown.
 */
package com.quamelio.peak.app.ui.settings.dialog;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.general.dialog.ErrorDialog;

public class SHRNoInternetErrorDialog extends ErrorDialog {

    public SHRNoInternetErrorDialog() {
        errorMessage = R.string.pregame_social_card_footer_nw_error_subtitle;
        dialogTitle = R.string.pregame_social_card_footer_nw_error_title;
        buttonLabel = android.R.string.ok;
    }
}
