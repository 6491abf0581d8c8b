/*
 * Drives a sign-up screen that offers Facebook, Google, LINE and e-mail routes. Subclasses supply
 * the views through bindViews and setupContent, which onCreate calls before any listeners are
 * wired. A tap goes through onClick to handleButtonClick, which switches to a loading state and
 * starts the chosen provider's flow. Results come back via onActivityResult, routed by request
 * code, or via callbacks such as onGoogleSignInSuccess and handleLineLoginResult, which hand the
 * token and session tag to the FTUE controller. Failures and cancellations restore the buttons,
 * and errors appear as dialog fragments only while the activity is not finishing.
 */
package com.quamelio.peak.app.ui.ftue.actions.signup;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.quamelio.game.message.response.SharperUserResponse;
import com.quamelio.peak.app.R;
import com.quamelio.peak.app.flowcontroller.SHRFTUEController;
import com.quamelio.peak.app.model.social.SHRSocialService;
import com.quamelio.peak.app.ui.login.SHRBaseAuthActivity;
import com.quamelio.peak.app.util.version.SHRAppVersionHelper;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.Scope;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;

import internal.shared.app.core.flow.IntentFactory;
import internal.shared.app.core.flow.auth.callback.AuthCallback;
import internal.shared.app.core.model.analytics.service.AnalyticsService;
import internal.shared.app.core.model.auth.AuthRequest;
import internal.shared.app.core.model.error.signup.SignUpError;
import internal.shared.app.core.ui.dialog.common.AccountDeleteFailureDialog;
import internal.shared.app.core.ui.dialog.common.DialogFactory;
import internal.shared.app.core.ui.dialog.common.RewardsCardCallback;
import internal.shared.app.core.ui.onboarding.navigation.BackPressHandler;
import internal.shared.app.core.ui.onboarding.signup.callback.FacebookLoginCallback;
import internal.shared.app.core.ui.onboarding.signup.callback.SignUpAuthCallback;

import kotlin.KotlinNullPointerException;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Arrays;

import javax.inject.Inject;

/**
 * Base screen for signing up with Facebook, Google, LINE or e-mail.
 */
public abstract class SHRFTUEBaseSignUpActivity extends SHRBaseAuthActivity
        implements View.OnClickListener,
        RewardsCardCallback.RewardsCardListener,
        AccountDeleteFailureDialog.DeleteAccountPresenterListener {

    public static final class Companion {
        public Companion() {
            // no need to do anything
        }

        /**
         * Empty holder exposed through the static Companion field below. This marker-taking
         * constructor only delegates to the no-arg one, so the null marker passed there is
         * accepted.
         */
        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
    public static final Companion Companion = new Companion(null);
    @Inject
    public SHRSocialService socialService;
    /**
     * The view fields stay null until a subclass's bindViews assigns them, directly or through the
     * setters. Every use below checks for null, so a layout may omit any button.
     */
    public ButtonWithFont emailButton;
    public ButtonWithFont facebookButton;
    public ProgressBar progressBar;
    public ButtonWithFont googleButton;
    public ButtonWithFont lineButton;
    /**
     * Built in setupFacebookLogin during onCreate and passed to socialService on each Facebook
     * tap.
     */
    public FacebookCallback<LoginResult> facebookCallback;
    /**
     * Read from the session helper at the start of onCreate and forwarded to the LINE and Google
     * login calls.
     */
    public String sessionTag;
    @Inject
    public AnalyticsService analyticsService;

    /**
     * Must assign the button and progress-bar fields; onCreate calls it before anything reads
     * them.
     */
    public abstract void bindViews();

    public abstract void setupContent();

    public final void setFacebookButton(ButtonWithFont facebookButton) {
        this.facebookButton = facebookButton;
    }

    public final void setGoogleButton(ButtonWithFont googleButton) {
        this.googleButton = googleButton;
    }

    public final void setLineButton(ButtonWithFont lineButton) {
        this.lineButton = lineButton;
    }

    public final void setEmailButton(ButtonWithFont emailButton) {
        this.emailButton = emailButton;
    }

    public final void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public final ButtonWithFont getEmailButton() {
        return emailButton;
    }

    public final String getSessionTag() {
        return sessionTag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sessionTag = getSessionHelper().getSessionTag(this);
        // Views are bound first because setupContent, setupFacebookButton, initButtons and
        // setClickListeners all read the fields. If bindViews ran later, those steps would see
        // null buttons and silently skip them.
        bindViews();
        setupContent();
        setupFacebookButton();

        initButtons();

        setClickListeners();
    }

    public void setupFacebookButton() {
        Drawable fbIcon = ContextCompat.getDrawable(this, R.drawable.auth_fb_icon);
        if (facebookButton != null) {
            facebookButton.setCompoundDrawablesWithIntrinsicBounds(fbIcon, null, null, null);
        }
        if (facebookButton != null) {
            facebookButton.setText(R.string.signin_facebook_label);
        }
    }

    /**
     * Initialize the Facebook, Google and LINE buttons.
     */
    public final void initButtons() {
        // Facebook button
        setupFacebookLogin();

        // google button
        getAuthController().initGoogleSignIn(this, this, this, this, this, null);
        // This boolean resource decides whether LINE is offered. When it is false, the button is
        // removed from layout and never gets a click listener, so it cannot start a LINE login.
        if (getResources().getBoolean(R.bool.line_authentication_available)) {
            setupLineClickListener();
        } else {
            if (lineButton != null) {
                lineButton.setVisibility(View.GONE);
            }
        }
    }

    public void setClickListeners() {
        // Facebook button
        if (facebookButton != null) {
            facebookButton.setOnClickListener(this);
        }

        // Google button
        if (googleButton != null) {
            googleButton.setOnClickListener(this);
        }
    }

    /**
     * Inverse of showLoadingState: hides the progress bar and re-shows and re-enables the Facebook
     * and Google buttons. The LINE button is re-enabled only when the LINE flag is true; otherwise
     * it stays GONE and disabled.
     */
    public void resetLoginButtons() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (facebookButton != null) {
            facebookButton.setVisibility(View.VISIBLE);
        }
        if (facebookButton != null) {
            facebookButton.setEnabled(true);
        }
        if (googleButton != null) {
            googleButton.setVisibility(View.VISIBLE);
        }
        if (googleButton != null) {
            googleButton.setEnabled(true);
        }
        if (getResources().getBoolean(R.bool.line_authentication_available)) {
            if (lineButton != null) {
                lineButton.setVisibility(View.VISIBLE);
            }
            if (lineButton != null) {
                lineButton.setEnabled(true);
            }
        } else {
            if (lineButton != null) {
                lineButton.setVisibility(View.GONE);
            }
            if (lineButton != null) {
                lineButton.setEnabled(false);
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden buttons' space in the layout while the progress
     * bar shows. Every button is disabled so a second tap cannot start another login.
     */
    public void showLoadingState() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (facebookButton != null) {
            facebookButton.setVisibility(View.INVISIBLE);
        }
        if (facebookButton != null) {
            facebookButton.setEnabled(false);
        }
        if (googleButton != null) {
            googleButton.setVisibility(View.INVISIBLE);
        }
        if (googleButton != null) {
            googleButton.setEnabled(false);
        }
        if (getResources().getBoolean(R.bool.line_authentication_available)) {
            if (lineButton != null) {
                lineButton.setVisibility(View.INVISIBLE);
            }
        } else {
            if (lineButton != null) {
                lineButton.setVisibility(View.GONE);
            }
        }
        if (lineButton != null) {
            lineButton.setEnabled(false);
        }
    }

    public final AnalyticsService getAnalyticsService() {
        return analyticsService;
    }

    public final void openTermsOfService() {
        startActivity(IntentFactory.termsOfService(this));
    }

    public final void openPrivacyPolicy() {
        startActivity(IntentFactory.privacyPolicy(this));
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        Log.v("SHRBaseSignUpActivity", "ActivityResult: " + requestCode);

        // 9001 goes to the auth controller and 502 is the code startLineLogin uses. Any other code
        // falls through to the superclass and then to the social service, which handles results of
        // loginWithActivity.
        switch (requestCode) {
            case 9001:
                getAuthController().onActivityResult(requestCode, responseCode, intent);
                break;
            case 523:
                // The result code itself is used as a view id. A result equal to a button's id
                // repeats that button's tap; any other value matches no branch and does nothing.
                handleButtonClick(responseCode);
                break;
            case 502:
                handleLineLoginResult(intent);
                break;
            default:
                Log.d("SHRBaseSignUpActivity", "In onActivityResult, will call FB uiHelper");
                super.onActivityResult(requestCode, responseCode, intent);
                socialService.onActivityResult(requestCode, responseCode, intent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses go to the shared handler. The default back behaviour runs only from
        // onDialogPositiveClick for the closingAppWarningDialog tag.
        BackPressHandler.handleBackPress(this);
    }

    @Override
    public void onSignInCancelled() {
        resetLoginButtons();
    }

    @Override
    public void onSignInFailed() {
        resetLoginButtons();
        // displayErrorMessage resets the buttons again before showing the dialog, so the earlier
        // reset only matters if the dialog is skipped.
        displayErrorMessage(0);
    }

    @Override
    public void onClick(View view) {
        // Clicks on the inherited autocomplete button go to the superclass handler, and all other
        // views are dispatched by id. The null check keeps layouts without that button working.
        if (autoCompleteImageButton != null && view.getId() == autoCompleteImageButton.getId()) {
            super.onClick(view);
        } else {
            handleButtonClick(view.getId());
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Shows the generic error dialog, which also restores the buttons.
        displayErrorMessage(0);
    }

    @Override
    public void onSignInStarted() {
    }

    @Override
    public void onSignedOut() {
    }

    /**
     * Each branch matches one non-null button by id; an id that matches none does nothing.
     */
    public final void handleButtonClick(int id) {
        if (facebookButton != null && id == facebookButton.getId()) {
            getFtueController().onFacebookSignUpClicked();
            showLoadingState();
            String[] permissions = SHRSocialService.Companion.getLoginPermissions();
            socialService.loginWithActivity(this, null, facebookCallback, permissions);
        } else if (googleButton != null && id == googleButton.getId()
                && !getAuthController().isSignInInProgress()) {
            // Taps while a Google sign-in is already running are ignored rather than restarting
            // it.
            startGoogleSignIn();
        } else if (emailButton != null && emailButton != null && id == emailButton.getId()) {
            // E-mail opens a separate screen, so no loading state is shown.
            getFtueController().openEmailSignUp((Context) this);
        } else if (lineButton != null && id == lineButton.getId()) {
            showLoadingState();
            startLineLogin();
        }
    }

    public final void handleLineLoginResult(Intent intent) {

        LineLoginResult result = LineLoginApi.getLoginResultFromIntent(intent);
        LineCredential credential = result.getLineCredential();
        // The token is null when the result has no credential or no access token. A null token
        // sends the flow to the error branch even if the response code is SUCCESS.
        String lineAccessToken = credential != null && credential.getAccessToken() != null
                ? credential.getAccessToken().getTokenString() : null;

        if (result.getResponseCode() == LineApiResponseCode.SUCCESS && lineAccessToken != null) {
            // received usable LINE access token
            Log.d("LINE", "Line login successful!");
            // false marks the callback as the non-Google one; the session tag and a fixed screen
            // name travel with the token.
            getFtueController().loginWithLine(createAnalyticsCallback(false), lineAccessToken, sessionTag, "SHRBaseSignUpActivity");
        } else if (result.getResponseCode() == LineApiResponseCode.CANCEL) {
            // user canceled login
            Log.e("ERROR", "LINE Login Canceled by user.");
            resetLoginButtons();
        } else {
            // display error message
            Log.e("ERROR", "Login FAILED!");
            Log.e("ERROR", result.a().toString());
            resetLoginButtons();
            // Unlike a cancellation, a failure also shows the LINE error dialog, which resets the
            // buttons once more.
            showErrorFragment(new SignUpError(SignUpError.ErrorType.UNKNOWN_LINE_ERROR));
        }
    }

    public final void startLineLogin() {
        // Any exception while building the login intent is logged to Crashlytics and shown as the
        // LINE login error. displayErrorMessage restores the buttons; otherwise the loading state
        // set by handleButtonClick would stay.
        try {
            LineAuthenticationParams.Builder builder = new LineAuthenticationParams.Builder();
            builder.scopes(Arrays.asList(new Scope[]{Scope.b}));
            Intent loginIntent = LineLoginApi.a(this, "YOUR_LINE_CHANNEL_ID", builder.build());
            // Request code 502 is what routes the result back to handleLineLoginResult in
            // onActivityResult.
            startActivityForResult(loginIntent, 502);
        } catch (Exception ex) {
            Crashlytics.logException(ex);
            displayErrorMessage(R.string.login_error_line);
        }
    }

    public final void setupFacebookLogin() {
        // Created here before any click listener is attached, so a Facebook tap always has a
        // callback to pass.
        this.facebookCallback = new FacebookLoginCallback(this);

        if (this.facebookButton != null) {
            this.facebookButton.setOnClickListener(this);
        }
    }

    public final void setupLineClickListener() {
        if (this.lineButton != null) {
            this.lineButton.setOnClickListener(this);
        }
    }

    /**
     * After switching to the loading state, any previous Google sign-in state is reset before the
     * FTUE controller is notified and a new sign-in starts.
     */
    public final void startGoogleSignIn() {
        showLoadingState();
        getAuthController().resetGoogleSignIn();
        getFtueController().onGoogleSignUpClicked();
        getAuthController().signIn(this);
    }

    @Override
    public void onAuthSuccess(SharperUserResponse userResponse, AuthRequest authRequest, int successCode, String tag) {
        SHRAppVersionHelper versionHelper = this.getVersionHelper();
        // The shared handleAuthResponse processes the result with this activity and its version
        // helper; the tag argument is not used here.
        handleAuthResponse(this, versionHelper, userResponse, authRequest, successCode);

    }

    @Override
    public void onGoogleSignInSuccess(GoogleSignInAccount googleSignInAccount) {
        super.onGoogleSignInSuccess(googleSignInAccount);
        SHRFTUEController ftueController = getFtueController();
        GoogleApiClient googleApiClient = getAuthController().getGoogleApiClient();

        // true marks this as the Google callback, unlike the LINE path.
        AuthCallback authCallback = createAnalyticsCallback(true);
        String googleIdToken = googleSignInAccount.getIdToken();
        // A missing ID token raises KotlinNullPointerException instead of starting a login, and
        // the loading state is left as it was.
        if (googleIdToken != null) {
            ftueController.loginWithGoogle(googleApiClient, authCallback, googleIdToken, sessionTag, "SHRBaseSignUpActivity");
        } else {
            throw new KotlinNullPointerException();
        }


    }

    public final void showErrorFragment(SignUpError authError) {
        // Buttons are restored first so the screen is usable once the dialog closes. The dialog is
        // added only while the activity is not finishing, so a failure arriving after the screen
        // closes shows nothing.
        resetLoginButtons();
        AccountDeleteFailureDialog errorFragment = DialogFactory.createForError(authError, false);
        if (!isFinishing()) {
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            beginTransaction.add(errorFragment, errorFragment.dialogTag);
            beginTransaction.b();
        }
    }

    public final void displayErrorMessage(int errorMessage) {
        resetLoginButtons();

        // Builds a dialog showing the given message resource with a retry label; it is added under
        // the fixed tag "signUpErrorDefault".
        AccountDeleteFailureDialog errorFragment =
                DialogFactory.create(errorMessage, R.string.login_error_retry, 0);

        if (!isFinishing()) {
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            beginTransaction.add(errorFragment, "signUpErrorDefault");
            beginTransaction.b();
        }
    }

    /**
     * Callers pass true from the Google path and false from the LINE path; the same
     * analyticsService goes into every callback.
     */
    public final AuthCallback createAnalyticsCallback(boolean isGoogleLogin) {
        return new SignUpAuthCallback(this, isGoogleLogin, analyticsService);
    }

    @Override
    public void onDialogNegativeClick(String action) {
        // Only the "closingAppWarningDialog" tag is matched, and that branch takes no action, so
        // negative clicks have no effect.
        switch (action.hashCode()) {
            case 373882424:
                if (action.equals("closingAppWarningDialog")) {
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onDialogPositiveClick(String tag) {
        // Dispatches on the tag's hash and confirms with equals. Of the listed tags, only
        // "closingAppWarningDialog" acts: it calls the framework back handling directly, so the
        // screen closes without going through BackPressHandler again.
        switch (tag.hashCode()) {
            case 302211973:
                if (tag.equals("facebookLoginError")) {
                }
                break;
            case 1977481048:
                if (tag.equals("GoogleLoginError")) {
                }
                break;
            case -77782189:
                if (tag.equals("LineLoginError")) {
                }
                break;
            case -19711372:
                if (tag.equals("emailSignUpError")) {
                }
                break;
            case 373882424:
                if (tag.equals("closingAppWarningDialog")) {
                    super.onBackPressed();
                    return;
                }
                return;
            default:
                return;
        }
    }

}
