/*
 * Base for sign-in screens that connects the injected auth, FTUE and version helpers to the
 * sign-in, Google sign-in and Google API client callbacks. Most callbacks are left empty, so a
 * subclass acts only on the events it overrides. Both success paths pass the result, together with
 * this activity and the version helper, to the FTUE controller. A suspended Google API connection
 * is retried through the auth controller's client. The fields must be injected before onResume or
 * any callback runs, because each is used without a null check.
 */
package com.quamelio.peak.app.ui.login;

import android.os.Bundle;

import com.quamelio.game.message.response.SharperUserResponse;
import com.quamelio.peak.app.flowcontroller.SHRFTUEController;
import com.quamelio.peak.app.model.signin.SignInUserData;
import com.quamelio.peak.app.navigation.event.ScreenChangeEvent;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.login.manager.SHRAuthController;
import com.quamelio.peak.app.ui.login.manager.listener.GoogleSignInListener;
import com.quamelio.peak.app.ui.login.manager.listener.SignInListener;
import com.quamelio.peak.app.util.version.SHRAppVersionHelper;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import javax.inject.Inject;

public abstract class SHRBaseSignInActivity extends SHRBaseActivity implements SignInListener, GoogleSignInListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
    @Inject
    protected SHRAuthController authController;
    @Inject
    protected SHRFTUEController ftueController;
    @Inject
    protected SHRAppVersionHelper versionHelper;

    @Override
    protected void onResume ()
    {
        super.onResume();
        // Cleared on every resume, so code in a subclass's onResume that runs after super sees no
        // credential resolution in progress, whatever state was left when the activity paused.
        this.authController.credentialManager.resolutionState.isResolving = false;
    }

    /**
     * Empty, like the other no-op callbacks below, so a subclass overrides only the ones it needs.
     */
    @Override
    public void onSignInStarted ()
    {

    }

    @Override
    public void onSignInPending ()
    {

    }

    @Override
    public void onSignInRetry ()
    {

    }

    @Override
    public void onCredentialRetrieved (Credential credential)
    {

    }

    @Override
    public void onSignInError ()
    {

    }

    @Override
    public void onSignInComplete ()
    {

    }

    @Override
    public void onSignInReset ()
    {

    }

    @Override
    public void onSignInAborted ()
    {

    }

    @Override
    public void onSignInDismissed ()
    {

    }

    @Override
    public void onSignInFinished ()
    {

    }

    @Override
    public void onSignInSucceeded (SignInResult signInResult)
    {
        // Unpacks the result's fields into the same handler the Google path calls, so both flows
        // finish in one place.
        ftueController.handleSignInResponse(this, versionHelper, signInResult.response, signInResult.userData, signInResult.operation, signInResult.email);
    }

    @Override
    public void onSignInCancelled ()
    {

    }

    @Override
    public void onUserResponseReceived (SharperUserResponse response, SignInUserData signInUserData, int operation, String accountId)
    {

    }

    @Override
    public void onGoogleAccountSelected (GoogleSignInAccount account)
    {

    }

    @Override
    public final void onGoogleSignInSucceeded (SharperUserResponse response, SignInUserData signInUserData, int operation, String email)
    {
        // The ScreenChangeEvent naming the Google authentication screen is passed on before the
        // response is handled, so that step always comes first.
        org.greenrobot.eventbus.c.a().c(new ScreenChangeEvent("GoogleAuthenticationScreen"));
        ftueController.handleSignInResponse(this, versionHelper, response, signInUserData, operation, email);
    }

    @Override
    public void onConnected (Bundle bundle)
    {

    }

    @Override
    public void onConnectionSuspended (int i)
    {
        // Reconnects the auth controller's existing client rather than building a new one.
        this.authController.googleApiClient.connect();
    }

    @Override
    public void onConnectionFailed (ConnectionResult connectionResult)
    {

    }
}
