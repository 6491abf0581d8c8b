/*
 * Sets the inherited error dialog fields to the rewarded-video title, message and confirm label,
 * and hides the retry button.
 */
package com.quamelio.peak.app.ui.advertising.dialog;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.general.dialog.ErrorDialog;

public class SHRRewardVideoErrorDialog extends ErrorDialog {


    public SHRRewardVideoErrorDialog() {
        dialogTitle = R.string.rewarded_video_error_title;
        errorMessage = R.string.rewarded_video_error_description;

        buttonLabel = R.string.rewarded_video_error_confirmation;
        displayRetryButton = false;
    }
}
