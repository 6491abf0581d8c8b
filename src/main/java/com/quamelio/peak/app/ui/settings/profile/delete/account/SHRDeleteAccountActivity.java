/*
 * Runs the account-deletion screen, where the user must turn on a confirmation switch before
 * deleting. A press on the delete button with the switch on shows a spinner and passes this
 * activity to SHRSessionManager.deleteAccount, and the callbacks onAccountDeleted and
 * onDeleteFailed handle the outcome. Success opens SHRAccountDeletedConfirmationActivity for a
 * result, and this screen finishes once that returns RESULT_OK. Failure logs an analytics event,
 * shows a failure dialog and re-enables the button for another try. The confirmed field carries
 * the switch state to the button listener.
 */
package com.quamelio.peak.app.ui.settings.profile.delete.account;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.rpc.SHRSessionManager;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;

import shared.platform.client.app.model.analytics.service.AnalyticsService;
import shared.platform.client.app.ui.account.delete.AccountDeleteFailureDialog;
import shared.platform.client.app.ui.account.delete.DeleteAccountPresenter;
import shared.platform.client.app.ui.settings.profile.account.deletion.AccountDeletionView;
import shared.platform.client.design.widget.style.span.ButtonTinter;

import javax.inject.Inject;

import tracking.analytics.event.model.AnalyticsEvent3;

public class SHRDeleteAccountActivity extends SHRBaseActivity implements AccountDeletionView, DeleteAccountPresenter.DeleteAccountPresenterListener {

    @BindView(R.id.toolbar) public Toolbar toolbar;
    @BindView(R.id.delete_account_screen_button) public Button deleteAccountButton;
    @BindView(R.id.delete_account_screen_switch) public SwitchCompat confirmSwitch;
    @BindView(R.id.delete_account_screen_must_confirm_message) public TextView mustConfirmMessage;
    @BindView(R.id.delete_account_screen_warning) public TextView warningMessage;
    @BindView(R.id.delete_account_screen_confirm_message) public TextView confirmMessage;
    @BindView(R.id.delete_account_screen_progressbar) public ProgressBar progressBar;

    @Inject public SHRSessionManager sessionManager;
    @Inject public IAssetLoadingConfig assetLoadingConfig;
    @Inject public AnalyticsService analyticsService;

    /**
     * Mirrors the switch: false until the user turns it on, and set back to false if it is turned
     * off again.
     */
    public boolean confirmed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_account);
        setupToolbar();
        warningMessage.setTypeface(warningMessage.getTypeface(), Typeface.ITALIC);
        setConfirmMessage();
        confirmSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            confirmed = b;
            // The hint is hidden when the switch is turned on but not shown again when it is
            // turned off; it reappears only on a delete press while unconfirmed.
            if (confirmed) {
                mustConfirmMessage.setVisibility(View.INVISIBLE);
            }
        });
        deleteAccountButton.setOnClickListener(v -> {
            if (confirmed) {
                // The button is disabled before the request starts, so repeated taps cannot send a
                // second delete while one is in progress.
                showDeletingState();
                sessionManager.deleteAccount(this);
            } else {
                mustConfirmMessage.setVisibility(View.VISIBLE);
            }
        });
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
    }

    @Override
    public void onDeleteStarted(String billingService) {

    }

    @Override
    public void onDeleteFailed(String billingService, int errorCode, String errorMessage) {
        // RESULT_CANCELED tells the opener that the deletion did not go through.
        setResult(RESULT_CANCELED);
        analyticsService.logEvent(new AnalyticsEvent3("DeleteAccount", billingService, "SHRBillingController", errorCode));
        showFailureDialog();
        // The switch is left as it was, so confirmed stays true and the user can retry at once.
        resetDeleteButton();
    }

    @Override
    public void onAccountDeleted() {
        // RESULT_OK is recorded before the confirmation screen opens, so it stands when this
        // activity later finishes.
        setResult(RESULT_OK);
        openConfirmationScreen();
    }

    @Override
    public void onDeleteCancelled(String billingService) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1000 is the request code used by openConfirmationScreen; since that screen sets
        // RESULT_OK in its onCreate, this activity finishes as soon as it closes.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public final void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.e(false);
            supportActionBar.d(true);
            supportActionBar.f(true);
        }
    }

    public final void setConfirmMessage() {
        // The string resource must hold at least one character, or the substring call below
        // throws.
        String confirmText = getString(R.string.delete_account_screen_confirm_message);
        // Only the first character of the message is highlighted
        String specificTextToColor = confirmText.substring(0, 1);
        SpannableString spannableString = new SpannableString(confirmText);

        @ColorInt int fcColor = ContextCompat.getColor(this, R.color.raspberry_default);
        // styleSubstring receives the asset source from assetLoadingConfig together with the
        // raspberry colour and the medium font resource for the chosen substring.
        ButtonTinter.styleSubstring(this, assetLoadingConfig.getAssetSource(), spannableString, specificTextToColor, fcColor, R.string.font_gotham_medium);
        confirmMessage.setText(spannableString);
    }

    public final void showDeletingState() {
        progressBar.setVisibility(View.VISIBLE);
        // The label is cleared while the spinner runs; resetDeleteButton restores it from the
        // string resource.
        deleteAccountButton.setText("");
        deleteAccountButton.setEnabled(false);
    }

    public final void resetDeleteButton() {
        progressBar.setVisibility(View.INVISIBLE);
        deleteAccountButton.setText(R.string.delete_account_screen_button);
        deleteAccountButton.setEnabled(true);
    }

    public final void showFailureDialog() {
        AccountDeleteFailureDialog.newInstance().show(getSupportFragmentManager(), "accountDeleteFailureDialog");
    }

    public final void openConfirmationScreen() {
        Intent intent = new Intent(this, SHRAccountDeletedConfirmationActivity.class);
        startActivityForResult(intent, 1000);
    }
}
