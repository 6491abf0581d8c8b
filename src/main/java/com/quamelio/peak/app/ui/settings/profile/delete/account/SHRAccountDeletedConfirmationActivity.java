/*
 * Shows the screen that follows a completed account deletion, offering either a survey opened in
 * the browser or a plain close; both buttons finish the activity.
 */
package com.quamelio.peak.app.ui.settings.profile.delete.account;

import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;

import shared.platform.client.app.BrowserUtils;

public class SHRAccountDeletedConfirmationActivity extends SHRBaseActivity {

    private static final String ACCOUNT_DELETE_SURVEY_LINK = "https://feedback.example/to/survey";

    @BindView(R.id.account_deleted_survey_button) public Button showSurveyButton;
    @BindView(R.id.account_deleted_no_button) public Button noButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_account_deleted_confirmation);
        // The result is set to RESULT_OK before any button is pressed, so the caller sees
        // RESULT_OK however the screen closes, including through the back button.
        setResult(RESULT_OK);
        showSurveyButton.setOnClickListener(v -> {
            openSurvey();
            finish();
        });
        noButton.setOnClickListener(v -> finish());
    }

    public final void openSurvey() {
        BrowserUtils.openUrl(this, ACCOUNT_DELETE_SURVEY_LINK);
    }
}
