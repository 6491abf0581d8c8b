/*
 * Runs the password step of the first-time flow. onCreate inflates the layout and hands this
 * activity to the auth controller as each of its listeners. It then draws the step counter and
 * wires the next and back buttons to onClick. A valid password either starts a sign-up through the
 * FTUE controller, whose callback saves a Credential on success or shows a login error on failure,
 * or moves straight to the user details step. Dialog dismissals, cancellations and the back button
 * all route back into the FTUE controller, which decides where the user goes next.
 */
package com.quamelio.peak.app.ui.ftue.actions.password;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.quamelio.game.message.response.SharperUserResponse;
import com.quamelio.peak.app.R;
import com.quamelio.peak.app.flowcontroller.SHRFTUEController;
import com.quamelio.peak.app.flowcontroller.callbacks.auth.AuthCallback;
import com.quamelio.peak.app.model.auth.LoginResult;
import com.quamelio.peak.app.model.analytics.service.AnalyticsService;
import com.quamelio.peak.app.model.exception.login.SHRLoginException;
import com.quamelio.peak.app.model.ftue.engine.FtueAction;
import com.quamelio.peak.app.model.ftue.engine.SHRFTUEActionType;
import com.quamelio.peak.app.model.user.service.UserService;
import com.quamelio.peak.app.ui.general.dialog.DialogFactory;
import com.quamelio.peak.app.ui.general.dialog.ErrorDialog;
import com.quamelio.peak.app.ui.general.dialog.PopUpDialog;
import com.quamelio.peak.app.ui.login.SHRBaseAuthActivity;
import com.quamelio.peak.app.ui.login.dialog.SHRPasswordLengthErrorDialog;
import com.quamelio.peak.app.ui.login.manager.SHRAuthController;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.ui.components.text.span.SpanStyler;

import com.google.android.gms.auth.api.credentials.Credential;

import javax.inject.Inject;

public class SHRFTUEPasswordActivity extends SHRBaseAuthActivity implements ErrorDialog.ErrorDialogListener,
        PopUpDialog.DialogListener, SHRPasswordLengthErrorDialog.PasswordLengthErrorListener {
    /**
     * Matches the literal tag that the login-failure dialog is added with in onClick, so
     * onPopUpDismissed can tell that dialog apart and keep the user on this screen.
     */
    private static final String AUTH_FAILURE_DIALOG = "authFailureDialog";
    @Inject
    SHRFTUEController ftueController;
    @Inject
    UserService userService;
    @Inject
    AnalyticsService analyticsService;
    @Inject
    SHRAuthController authController;
    @BindView(R.id.ftue_step_progress_textview)
    TextView stepProgressTextView;
    @BindView(R.id.email_address_text_view)
    TextView subtitleTextView;
    @BindView(R.id.password_edit_text)
    EditText passwordEditText;
    @BindView(R.id.ftue_next_linearlayout)
    LinearLayout nextLinearLayout;
    @BindView(R.id.signup_progressbar)
    ProgressBar progressBar;
    @BindView(R.id.ftue_back_linearlayout)
    LinearLayout backLinearLayout;

    /**
     * Reverses the busy state that onClick sets before a sign-up request. It runs on
     * showErrorState and on login failure, but not on success.
     */
    final void hideProgress() {
        this.progressBar.setVisibility(View.GONE);
        this.nextLinearLayout.setEnabled(true);
    }

    /**
     * The isFinishing check skips adding a fragment to an activity that is closing.
     * commitAllowingStateLoss avoids the IllegalStateException that commit throws after the state
     * has been saved. Because this tag differs from AUTH_FAILURE_DIALOG, a dismissal reported with
     * it makes onPopUpDismissed leave the flow.
     */
    private void showSignUpErrorDialog() {
        PopUpDialog dialog = DialogFactory.createErrorDialog(0, R.string.signup_email);
        if (!isFinishing()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(dialog, "signUpErrorDefault");
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public final void showErrorState() {
        hideProgress();
        showSignUpErrorDialog();
    }

    @Override
    public final void onAuthSuccess(SharperUserResponse response, LoginResult loginResult, int i, String s) {
        // Adds the inherited versionHelper and passes everything else through untouched. The FTUE
        // controller decides the step that follows authentication.
        this.ftueController.onUserAuthenticated(this, this.versionHelper, response, loginResult, i, s);
    }

    @Override
    public final void onPopUpDismissed(String tag) {
        // Every dialog except the auth failure one leaves the flow
        if (!tag.equals(AUTH_FAILURE_DIALOG)) {
            leaveFlow();
        }
    }

    @Override
    public final void onPopUpCancelled(String tag) {
        // Cancelling any popup, whatever its tag, goes back to the sign-up step.
        goToSignUpStep();
    }

    @Override
    public final void leaveFlow() {
        // The flow is exited first and then the activity is finished, so it does not stay on the
        // back stack.
        this.ftueController.exitFtue(this);
        finish();
    }

    @Override
    public final void goToSignUpStep() {
        // Sends the same SIGN_UP action as onBackPressed, but also finishes this activity.
        this.ftueController.goToNextAction(this, "SHRFTUEPasswordActivity", new FtueAction(true, SHRFTUEActionType.SIGN_UP), false);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base class sees each result first, and then every result is also passed to the auth
        // controller.
        this.authController.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Overrides back completely: super is never called, so the default close does not happen
        // and the activity stays alive until the FTUE controller moves on.
        this.ftueController.goToNextAction(this, "SHRFTUEPasswordActivity", new FtueAction(true, SHRFTUEActionType.SIGN_UP), false);
    }

    @Override
    public void onClick(View view) {
        // The next button with an empty or null field matches neither this branch nor the back
        // branch, so it falls through to super.onClick.
        if (view.getId() == this.nextLinearLayout.getId() && this.passwordEditText.getText() != null && !this.passwordEditText.getText().toString().isEmpty()) {
            // A password of 4 characters or fewer shows the password length error dialog and
            // sends nothing. Only accountStatus 1 sends a sign-up request; any other value skips
            // to USER_DETAILS.
            if (this.passwordEditText.getText().toString().length() < 5) {
                new SHRPasswordLengthErrorDialog().show(getSupportFragmentManager(), "passwordLengthErrorDialog");
            } else if (this.userService.getCurrentUser().accountStatus == 1) {
                // Next stays disabled while the request is in flight, which stops repeat taps from
                // sending duplicate sign-ups. Only hideProgress re-enables it.
                this.progressBar.setVisibility(View.VISIBLE);
                this.nextLinearLayout.setEnabled(false);
                String installSource = this.installSourceService.getInstallSource(this);
                AuthCallback callback = new AuthCallback(this.analyticsService) {
                    @Override
                    public final void onLoginSuccess(SharperUserResponse response, LoginResult loginResult, long time, int i, String s) {
                        // The base AuthCallback, built with the analytics service, handles the
                        // success before the credential is built.
                        super.onLoginSuccess(response, loginResult, time, i, s);
                        String email = SHRFTUEPasswordActivity.this.userService.getCurrentUser().email;
                        // The password is read from the field at callback time, so it is whatever
                        // the field holds when the response arrives.
                        String password = SHRFTUEPasswordActivity.this.passwordEditText.getText().toString();
                        Credential credential = new Credential.Builder(email).setPassword(password).build();
                        // The response, login result and the two extra values pass through to the
                        // auth controller along with the credential.
                        SHRFTUEPasswordActivity.this.authController.saveCredential(SHRFTUEPasswordActivity.this, credential, response, loginResult, i, s);
                    }

                    @Override
                    public final void onLoginFailure(SHRLoginException exception, LoginResult loginResult) {
                        super.onLoginFailure(exception, loginResult);
                        SHRFTUEPasswordActivity.this.hideProgress();
                        // The false flag is passed as-is to the dialog factory.
                        PopUpDialog dialog = DialogFactory.createLoginErrorDialog(exception, false);
                        if (!SHRFTUEPasswordActivity.this.isFinishing()) {
                            FragmentTransaction transaction = SHRFTUEPasswordActivity.this.getSupportFragmentManager().beginTransaction();
                            // Uses the same tag as AUTH_FAILURE_DIALOG, so dismissing this dialog
                            // does not leave the flow.
                            transaction.add(dialog, "authFailureDialog");
                            transaction.commitAllowingStateLoss();
                        }
                    }
                };
                // The email comes from the current user rather than from an input field. The class
                // name identifies the caller to the controller.
                this.ftueController.signUp(callback, this.userService.getCurrentUser().email, this.passwordEditText.getText().toString(), installSource, "SHRFTUEPasswordActivity");
            } else {
                // Skips sign-up entirely; note that the FtueAction flag here is false, whereas the
                // SIGN_UP actions pass true.
                this.ftueController.goToNextAction(this, "SHRFTUEPasswordActivity", new FtueAction(false, SHRFTUEActionType.USER_DETAILS), false);
            }
        } else if (view.getId() == this.backLinearLayout.getId()) {
            onBackPressed();
        } else {
            super.onClick(view);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_ftue_password);
        // The activity registers itself for five listener roles, and the last argument is null.
        this.authController.init(this, this, this, this, this, null);
        // The numerator comes from PASSWORD.value, so the counter shown depends on that enum value
        // and on the controller's total step count.
        SpanStyler.applyStepProgress(this.stepProgressTextView, SHRFTUEActionType.PASSWORD.value, this.ftueController.getTotalSteps());
        this.subtitleTextView.setText(getString(R.string.ftue_action_password_subtitle));
        this.nextLinearLayout.setOnClickListener(this);
        this.backLinearLayout.setOnClickListener(this);
    }

    @Override
    protected final void applyDeveloperSkip() {
        // Pre-fills the field from a resource string. The next tap still applies the usual length
        // and account-status checks.
        this.passwordEditText.setText(ResUtils.getStringResource(this, R.string.developer_skip_ftue_password, new Object[0]));
    }
}
