/*
 * Runs the email-and-password registration screen. Text listeners revalidate input to enable the
 * submit button, submission switches to a loading state and launches coroutine tasks, and login
 * results are either finished here or handed to the base sign-up flow. The isFTUEStep flag picks
 * between those paths and also drives back navigation and the maybe-later button. Views come from
 * findCachedView, which remembers findViewById results per id, and the static methods only
 * delegate to instance methods of the activity passed in.
 */
package com.quamelio.peak.app.ui.login;

import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentTransaction;

import base.shared.app.main.ViewIds;
import base.shared.app.main.data.account.model.AuthUser;
import base.shared.app.main.data.auth.AuthRequest;
import base.shared.app.main.data.user.UserModel;
import base.shared.app.main.ui.account.dialog.AccountInfoFragment;
import base.shared.app.main.ui.account.dialog.DialogFactory;
import base.shared.app.main.ui.common.extensions.view.ViewHelper;
import base.shared.app.main.ui.login.CompleteLoginTask;
import base.shared.app.main.ui.login.EmailChangeListener;
import base.shared.app.main.ui.login.ForwardInfoTask;
import base.shared.app.main.ui.login.ForwardLoginTask;
import base.shared.app.main.ui.login.LoginResponsePayload;
import base.shared.app.main.ui.login.MaybeLaterClickListener;
import base.shared.app.main.ui.login.PasswordChangeListener;
import base.shared.app.main.ui.login.SubmitClickListener;

import com.quamelio.game.message.response.SharperUserResponse;
import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.ftue.actions.signup.SHRFTUEBaseSignUpActivity;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.EditTextWithFont;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.HashMap;
import java.util.regex.Pattern;

public final class RegistrationActivity extends SHRFTUEBaseSignUpActivity {
    public static final RegistrationActivity.Companion Companion = new RegistrationActivity.Companion();
    /**
     * Filled from the intent extra of the same name; when true, login results and back presses go
     * to the base class and the maybe-later button stays visible.
     */
    public boolean isFTUEStep;
    /**
     * Lazily created map from view id to view, used only by findCachedView.
     */
    public HashMap _$_findViewCache;

    public static final void refreshSubmitState(RegistrationActivity activity) {
        activity.updateSubmitState();
    }

    public final void updateSubmitState() {
        // Submit is enabled only when both checks pass; a failed email check skips the password
        // lookup.
        boolean isValid = this.isEmailValid() && this.isPasswordValid();
        ButtonWithFont submitButton = (ButtonWithFont)this.findCachedView(ViewIds.registration_submit_button);
        ViewHelper.updateEnabledState(submitButton, this, isValid);
    }

    public static final boolean checkEmailValid(RegistrationActivity activity) {
        return activity.isEmailValid();
    }

    public final boolean isEmailValid() {
        Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        AppCompatEditText emailEditText = (EditTextWithFont)this.findCachedView(ViewIds.registration_email_edit_text);
        // matches() requires the whole text to fit the platform email pattern, so empty text
        // fails.
        return emailPattern.matcher(emailEditText.getText()).matches();
    }

    public final boolean isPasswordValid() {
        int passwordLength = ((EditTextWithFont)this.findCachedView(ViewIds.registration_password_edit_text)).length();
        // At least five characters are needed: a length of 4 gives false, 5 gives true.
        return passwordLength > 4;
    }

    /**
     * Email is checked before password, so when both are invalid only the email field is
     * highlighted and nothing is submitted.
     */
    public final void validateAndSubmit() {
        if(isEmailValid()) {
            if(isPasswordValid()) {
                submitRegistration();
            } else {
                EditTextWithFont passwordEditText = (EditTextWithFont)this.findCachedView(ViewIds.registration_password_edit_text);
                ViewHelper.highlightInvalidInput(this, passwordEditText);
            }
        } else {
            EditTextWithFont emailEditText = (EditTextWithFont)this.findCachedView(ViewIds.registration_email_edit_text);
            ViewHelper.highlightInvalidInput(this, emailEditText);
        }

    }

    public final void submitRegistration() {
        this.showLoadingState();
        // Result 0 is RESULT_CANCELED, set before the task starts so the screen reports a cancel
        // unless a later step sets another result.
        this.setResult(0);
        // The activity itself serves as the coroutine scope, and the task is scheduled at once
        // with an empty context.
        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ForwardLoginTask(this, null));
    }

    public final void showNotRegisteredWarning() {
        // onDialogConfirmed matches this same tag to continue with onNotRegisteredConfirmed.
        DialogFactory.createNotRegisteredWarning().show(this.getSupportFragmentManager(), "notRegisteredWarning");
    }

    public final void onNotRegisteredConfirmed() {
        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ForwardInfoTask(this, null));
    }

    public static final void validateAndSubmitStatic(RegistrationActivity activity) {
        activity.validateAndSubmit();
    }

    public static final void showNotRegisteredWarningStatic(RegistrationActivity activity) {
        activity.showNotRegisteredWarning();
    }

    @Override
    public void fillDeveloperSkipDefaults() {
        // The template gets the current time in milliseconds, cut to its low 32 bits and written
        // in hex, so repeated runs usually produce different addresses.
        String skipEmailTemplate = ResUtils.getStringResource(this, R.string.developer_skip_ftue_email_template, new Object[]{Integer.toHexString((int)System.currentTimeMillis())});
        EditTextWithFont emailEditText = (EditTextWithFont)this.findCachedView(ViewIds.registration_email_edit_text);
        emailEditText.setText(skipEmailTemplate);
        String password = ResUtils.getStringResource(this, R.string.developer_skip_ftue_password, new Object[0]);
        EditTextWithFont passwordEditText = (EditTextWithFont)this.findCachedView(ViewIds.registration_password_edit_text);
        passwordEditText.setText(password);
    }

    @Override
    public void onBackPressed() {
        // Inside the first-run flow the base class decides what back does; otherwise the screen
        // closes with a cancelled result.
        if(this.isFTUEStep) {
            super.onBackPressed();
        } else {
            this.setResult(0);
            this.finish();
        }

    }

    @Override
    public void hideLoadingState() {
        super.hideLoadingState();
        // Reverses showLoadingState: the form group becomes VISIBLE (0), the progress bar
        // INVISIBLE (4), and both buttons are enabled again.
        View group = (Group)this.findCachedView(ViewIds.registration_email_with_password_group);
        group.setVisibility(0);
        ProgressBar progressBar = (ProgressBar)this.findCachedView(ViewIds.registration_progressbar);
        progressBar.setVisibility(4);
        Button button = (ButtonWithFont)this.findCachedView(ViewIds.registration_submit_button);
        button.setEnabled(true);
        button = (ButtonWithFont)this.findCachedView(ViewIds.registration_maybe_later_button);
        button.setEnabled(true);
    }

    @Override
    public void setupContent() {
        // The base class receives the social buttons and progress bar through its setters.
        ButtonWithFont button = (ButtonWithFont)this.findCachedView(ViewIds.registration_facebook_button);
        this.setFacebookButton(button);
        button = (ButtonWithFont)this.findCachedView(ViewIds.registration_google_button);
        this.setGoogleButton(button);
        ProgressBar progressBar = (ProgressBar)this.findCachedView(ViewIds.registration_progressbar);
        this.setProgressBar(progressBar);
    }

    @Override
    public void bindViews() {
        // Only inflates the layout; its views are looked up later through findCachedView.
        this.setContentView(R.layout.activity_registration);
    }

    @Override
    public void setClickListeners() {
        super.setClickListeners();
        EditTextWithFont emailEditText = (EditTextWithFont)this.findCachedView(ViewIds.registration_email_edit_text);
        ViewHelper.addOnTextChangedListener(emailEditText, new EmailChangeListener(this));
        EditTextWithFont passwordEditText = (EditTextWithFont)this.findCachedView(ViewIds.registration_password_edit_text);
        ViewHelper.addOnTextChangedListener(passwordEditText, new PasswordChangeListener(this));
        // Runs once right away so the submit button starts in the state that matches any text
        // already in the fields.
        this.updateSubmitState();
        ((ButtonWithFont)this.findCachedView(ViewIds.registration_maybe_later_button)).setOnClickListener(new MaybeLaterClickListener(this));
        ((ButtonWithFont)this.findCachedView(ViewIds.registration_submit_button)).setOnClickListener(new SubmitClickListener(this));
    }

    public static final void forwardLogin(RegistrationActivity activity, SharperUserResponse response, AuthRequest authRequest, int loginType) {
        activity.completeLogin(response, authRequest, loginType);
    }

    public static final void forwardInfo(RegistrationActivity activity, AuthUser authUser) {
        activity.showInfoFragment(authUser);
    }

    public final void showInfoFragment(AuthUser authUser) {
        // The fragment is created even while finishing but only added otherwise.
        AccountInfoFragment infoFragment = DialogFactory.createInfoFragment(authUser, false);
        if(!this.isFinishing()) {
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            transaction.add(infoFragment, infoFragment.fragmentTag);
            // commitAllowingStateLoss lets the transaction go through after the activity's state
            // has been saved, where commit would throw.
            transaction.commitAllowingStateLoss();
        }

    }

    @Override
    public void onDialogConfirmed(String dialogTag) {
        // The hash case only narrows the match and equals decides; control then falls into an
        // empty default, so any other tag does nothing.
        switch(dialogTag.hashCode()) {
            case 1211590695:
                if(dialogTag.equals("notRegisteredWarning")) {
                    this.onNotRegisteredConfirmed();
                }
            default:
        }
    }

    @Override
    public void onDialogDismissed(String dialogTag) {
        // The warning's tag is matched here too, but dismissing it triggers no action.
        switch(dialogTag.hashCode()) {
            case 1211590695:
                if(dialogTag.equals("notRegisteredWarning")) {
                    ;
                }
            default:
        }
    }

    @Override
    public void onLoginResponse(LoginResponsePayload loginResponsePayload) {
        // In the first-run flow the base class handles the response; otherwise its user response,
        // request and login type go straight to completeLogin.
        if(this.isFTUEStep) {
            super.onLoginResponse(loginResponsePayload);
        } else {
            SharperUserResponse response = loginResponsePayload.getUserResponse();
            AuthRequest authRequest = loginResponsePayload.getAuthRequest();
            this.completeLogin(response, authRequest, loginResponsePayload.getLoginType());
        }

    }

    public final void completeLogin(SharperUserResponse response, AuthRequest authRequest, int loginType) {
        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CompleteLoginTask(this, response, authRequest, loginType, null));
    }

    @Override
    public void onAuthResult(SharperUserResponse userResponse, AuthRequest authRequest, int loginType, String tag) {
        // Same split as onLoginResponse, for results arriving through the auth callback.
        if(this.isFTUEStep) {
            super.onAuthResult(userResponse, authRequest, loginType, tag);
        } else {
            this.completeLogin(userResponse, authRequest, loginType);
        }

    }

    @Override
    public void setupFacebookButton() {
        // Only the maybe-later button's visibility is set here.
        Button maybeLaterButton = (ButtonWithFont)this.findCachedView(ViewIds.registration_maybe_later_button);
        int visibility;
        // The button is GONE (8) only outside the first-run flow for a user who is not anonymous;
        // every other case makes it VISIBLE (0).
        if(!this.isFTUEStep) {
            UserModel user = this.getUserService().getUser();
            if(!user.isAnonymous()) {
                visibility = 8;
            } else {
                visibility = 0;
            }
        } else {
            visibility = 0;
        }
        maybeLaterButton.setVisibility(visibility);
    }

    @Override
    public void showLoadingState() {
        // After the base state, the form group is GONE (8) so it takes no space, the progress bar
        // shows, and both buttons are disabled so no second submit or skip can start while
        // loading.
        super.showLoadingState();
        View group = (Group)this.findCachedView(ViewIds.registration_email_with_password_group);
        group.setVisibility(8);
        ProgressBar progressBar = (ProgressBar)this.findCachedView(ViewIds.registration_progressbar);
        progressBar.setVisibility(0);
        Button button = (ButtonWithFont)this.findCachedView(ViewIds.registration_submit_button);
        button.setEnabled(false);
        button = (ButtonWithFont)this.findCachedView(ViewIds.registration_maybe_later_button);
        button.setEnabled(false);
    }

    /**
     * Calls findViewById only when the map has no non-null entry for the id; a null result is
     * stored, but it reads like a miss, so that id is looked up again on the next call.
     */
    public View findCachedView(int id) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    /**
     * Has only a no-argument constructor and no members.
     */
    public static final class Companion {
        public Companion() { }
    }
}
