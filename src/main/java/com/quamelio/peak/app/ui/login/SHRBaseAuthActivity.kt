package com.quamelio.peak.app.ui.login

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.quamelio.game.message.response.SharperUserResponse
import com.quamelio.peak.app.flowcontroller.SHRFTUEController
import com.quamelio.peak.app.model.authentication.IAuthRequest
import com.quamelio.peak.app.model.game.IGameService
import com.quamelio.peak.app.navigation.event.SHROnScreenHiddenEvent
import com.quamelio.peak.app.rpc.authentication.AuthenticationRequestManager
import com.quamelio.peak.app.ui.general.activity.CoroutineScopeActivity
import com.quamelio.peak.app.ui.general.activity.dev.SHRDevBaseActivity
import com.quamelio.peak.app.ui.general.dialog.PopUpDialog
import com.quamelio.peak.app.ui.general.dialog.PopUpDialogHelper
import com.quamelio.peak.app.ui.login.manager.SHRGoogleAuthManager
import com.quamelio.peak.app.ui.login.manager.SHRSmartLockManager
import com.quamelio.peak.app.util.version.AppVersionHelper
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsClient
import com.google.android.gms.auth.api.credentials.IdentityProviders
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.CommonStatusCodes
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Base for login and registration screens. It creates the Google sign-in and credentials clients,
 * handles credential-save results, and sends every save outcome on to onAuthenticationSuccess.
 */
abstract class SHRBaseAuthActivity : SHRDevBaseActivity(), PopUpDialog.Listener {

    protected lateinit var signInClient: GoogleSignInClient
    protected lateinit var credentialsClient: CredentialsClient

    @Inject
    lateinit var ftueController: SHRFTUEController

    @Inject
    lateinit var gameService: IGameService

    @Inject
    lateinit var smartLockManager: SHRSmartLockManager

    @Inject
    lateinit var googleAuthManager: SHRGoogleAuthManager

    @Inject
    lateinit var authenticationRequestManager: AuthenticationRequestManager

    @Inject
    lateinit var versionHelper: AppVersionHelper

    /**
     * Must be set before onAuthenticationSuccess runs. If it is still null there, the generic
     * error pop-up is shown and the app content is not opened.
     */
    var loginResponsePayload: SHRLoginResponsePayload? = null

    companion object {
        const val TAG = "SHRBaseAuthActivity"

        const val AUTH_CREATED_BBUID = "created_bbuid"
        const val AUTH_ABANDONED_BBUID = "abandoned_bbuid"
        const val AUTH_TAG = "AuthTag"
        const val AUTH_PREFERENCES = "FirebaseAuthPreferences"
        const val AUTH_EMAIL_KEY = "email"
        const val AUTH_PASSWORD_KEY = "password"
        const val AUTH_CURRENTLOGIN_SOURCE = "current_login_source"
        const val AUTH_EMAILVALIDATION_CURRENT_FLOW_KEY = "emailvalidation_current_flow_key"

        /*flow screen ids*/
        const val AUTH_FB_SCREEN_ID = "FacebookAuthenticationScreen"
        const val AUTH_GOOGLE_SCREEN_ID = "GoogleAuthenticationScreen"
        const val AUTH_LINE_SCREEN_ID = "LineAuthenticationScreen"
        const val EMAILVALIDATION_REGISTERFLOW = "emaivalidation_register"
        const val EMAILVALIDATION_LINKUSERFLOW = "emaivalidation_linkuser"
        const val EMAILVALIDATION_LOGINFLOW_PASSWORDLESS = "emaivalidation_login_passwordless"
        const val EMAILVALIDATION_LOGINFLOW_PASSWORD = "emaivalidation_login_password"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both clients are lateinit, so reading them before onCreate has run throws
        // UninitializedPropertyAccessException.
        val gso = createGoogleSignInOptions()

        signInClient = GoogleSignIn.getClient(this, gso)
        credentialsClient = Credentials.getClient(this)
    }

    override fun onResume() {
        super.onResume()
        // The resolving flag is cleared on every resume, so a value left from an earlier
        // resolution does not carry into this screen.
        smartLockManager.clearResolving()
    }

    /**
     * requestIdToken makes the returned account carry an ID token issued for the given client ID,
     * on top of profile, id and email.
     */
    private fun createGoogleSignInOptions(): GoogleSignInOptions {
        return GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestProfile()
            .requestId()
            .requestIdToken("000000000000-placeholder.apps.googleusercontent.com")
            .requestEmail()
            .build()
    }

    /**
     * Open so subclasses can change what happens after sign-in. By default it continues into the
     * app only when a login payload is present.
     */
    open fun onAuthenticationSuccess() {
        if (loginResponsePayload != null) {
            accessAppContent(this, versionHelper,
                             loginResponsePayload!!.userResponse, loginResponsePayload!!.authRequest,
                             loginResponsePayload!!.numberOfTries)
        } else {
            showErrorDefaultPopUp()
        }
    }

    /**
     * Builds a credential from the email address and password of a user who has successfully
     * signed in/registered and continues into the app.
     * @param  email  The [String] of the email address string supplied by the user.
     * @param  password  The [String] of the password supplied by the user.
     */
    fun startSaveCredentialFlow(email: String, password: String?) {
        val credential = buildCredential(email, password)
        startSaveCredentialFlow(credential)
    }

    /**
     * The credential holds only the email as its id, with no password and no account type.
     */
    protected fun startSaveCredentialFlowPasswordLess(email: String) {
        val credential = Credential.Builder(email).build()
        startSaveCredentialFlow(credential)
    }

    /**
     * Builds a credential with the username and, if available, profile picture of a user who has
     * successfully signed in via Google or Facebook and continues into the app.
     * @param  email  The [String] of the email address string associated with the account.
     * @param  name  The [String] representing the name associated with the account.
     * @param  isGoogleLogin [Boolean] representing whether this user has logged in via Google.
     * @param  googleSignInAccount  An optional parameter. If the user has logged in via Google
     * their profile picture may be taken as well.
     */
    protected fun startSaveCredentialFlow(email: String, name: String, isGoogleLogin: Boolean, googleSignInAccount: GoogleSignInAccount?) {
        val credential = buildCredential(email, name, isGoogleLogin, googleSignInAccount)
        startSaveCredentialFlow(credential)
    }

    /**
     * Every credential-save entry point ends here and continues into the app.
     */
    private fun startSaveCredentialFlow(credential: Credential) {
        onAuthenticationSuccess()
    }

    /**
     * A failed save still continues into the app, the same way a successful one does.
     */
    protected fun onCredentialSaveFailure() {
        onAuthenticationSuccess()
    }

    private fun buildCredential(email: String, password: String?): Credential {
        return Credential.Builder(email)
            .setPassword(password)
            .build()
    }

    private fun buildCredential(email: String, name: String, isGoogleLogin: Boolean, googleSignInAccount: GoogleSignInAccount?): Credential {
        var credentialBuilder = Credential.Builder(email)
            .setName(name)
        // The account type is GOOGLE when isGoogleLogin is true and FACEBOOK for any other login.
        credentialBuilder = credentialBuilder
            .setAccountType(if (isGoogleLogin)
                                IdentityProviders.GOOGLE
                            else
                                IdentityProviders.FACEBOOK)
        // A picture is set only when both the account and its photoUrl are non-null. The URL is
        // copied through toString and Uri.parse.
        if (googleSignInAccount != null && googleSignInAccount.photoUrl != null) {
            credentialBuilder.setProfilePictureUri(Uri.parse(googleSignInAccount.photoUrl.toString()))
        }
        return credentialBuilder.build()
    }

    /**
     * Credential-save results are handled here and are not passed to super. Every other request
     * code goes to super unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (isCredentialsSaveRequest(requestCode)) {
            handleCredentialSaveRequest(resultCode)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    protected fun isCredentialsSaveRequest(requestCode: Int): Boolean {
        return smartLockManager.isCredentialsSaveRequest(requestCode)
    }

    protected fun handleCredentialSaveRequest(resultCode: Int) {
        // Reset before branching, so the flag is false whatever the result code.
        smartLockManager.mIsResolving = false
        // Posted for the Google screen id on every result, before either outcome is handled.
        EventBus.getDefault().post(SHROnScreenHiddenEvent(AUTH_GOOGLE_SCREEN_ID))
        // RESULT_OK and every other result code both end in onAuthenticationSuccess.
        if (resultCode == Activity.RESULT_OK) {
            onAuthenticationSuccess()
        } else {
            val saveFailureReason: SHRSmartLockManager.SaveCredentialsFailureReason
            saveFailureReason = if (resultCode == Activity.RESULT_CANCELED) {
                SHRSmartLockManager.SaveCredentialsFailureReason.RESOLUTION_CANCELLED
            } else {
                SHRSmartLockManager.SaveCredentialsFailureReason.SAVE_FAILURE
            }

            onCredentialSaveFailure()
        }
    }

    /**
     * If the Google option is selected from the login/registration screen we are sent to an external activity.
     * This method allows us to handle the associated return data from Google.
     * @param resultCode The result code returned by the sign in activity.
     * @param data       The [Intent] passed back by Google.
     */
    protected fun handleGoogleSignInRequest(resultCode: Int, data: Intent?) {
        googleAuthManager
        val googleSignInAccount: GoogleSignInAccount?
        val result = if (data != null) Auth.GoogleSignInApi.getSignInResultFromIntent(data) else null
        if (result != null && result.isSuccess) {
            googleSignInAccount = result.signInAccount
            if (googleSignInAccount != null) {
                signInSuccess(googleSignInAccount)
            } else {
                hideProgressBar()
                displayErrorMessage()
            }
        } else {
            val signInFailureReason: SHRGoogleAuthManager.SignInFailureReason
            // Checked before the cancel case. A status code of 7 is mapped to NETWORK_ERROR, so it
            // shows the network dialog even if resultCode is RESULT_CANCELED.
            if (result != null && result.status != null && result.status.statusCode == CommonStatusCodes.NETWORK_ERROR) {
                signInFailureReason = SHRGoogleAuthManager.SignInFailureReason.NETWORK_ERROR
                hideProgressBar()
                when (signInFailureReason) {
                    SHRGoogleAuthManager.SignInFailureReason.NETWORK_ERROR -> displayNetworkErrorDialog()
                    SHRGoogleAuthManager.SignInFailureReason.FAILURE -> displayErrorMessage()
                    SHRGoogleAuthManager.SignInFailureReason.CANCELLED -> {
                    }
                }
                return
            }
            // A user cancel only hides the progress bar and shows no message.
            if (resultCode == RESULT_CANCELED) {
                signInFailureReason = SHRGoogleAuthManager.SignInFailureReason.CANCELLED
                hideProgressBar()
                when (signInFailureReason) {
                    SHRGoogleAuthManager.SignInFailureReason.NETWORK_ERROR -> displayNetworkErrorDialog()
                    SHRGoogleAuthManager.SignInFailureReason.FAILURE -> displayErrorMessage()
                    SHRGoogleAuthManager.SignInFailureReason.CANCELLED -> {
                    }
                }
                return
            }
            // Any other failure, including a null result that was not cancelled, shows
            // displayErrorMessage.
            signInFailureReason = SHRGoogleAuthManager.SignInFailureReason.FAILURE
            hideProgressBar()
            when (signInFailureReason) {
                SHRGoogleAuthManager.SignInFailureReason.NETWORK_ERROR -> displayNetworkErrorDialog()
                SHRGoogleAuthManager.SignInFailureReason.FAILURE -> displayErrorMessage()
                SHRGoogleAuthManager.SignInFailureReason.CANCELLED -> {
                }
            }
        }
    }

    /**
     * Allows anyone extending this class to present a unique error message to a user following a
     * login failure.
     */
    protected open fun displayErrorMessage() {
        showErrorDefaultPopUp()
    }

    /**
     * After performing any operations that may be required in the background we can access the content
     * of the app.
     */
    private fun accessAppContent(
            activity: CoroutineScopeActivity,
            versionHelper: AppVersionHelper,
            userResponse: SharperUserResponse,
            authRequest: IAuthRequest,
            numberOfTries: Int
    ) {
        // Runs inside launch on this activity's scope, so accessAppContent returns before the FTUE
        // controller finishes.
        launch {
            ftueController.accessAppContent(activity, versionHelper, userResponse, authRequest, numberOfTries)
        }
    }

    /**
     * Called with the signed-in account once Google sign in has succeeded.
     * @param googleSignInAccount The [GoogleSignInAccount] received from Google's servers.
     */
    open fun signInSuccess(googleSignInAccount: GoogleSignInAccount) {

    }

    /**
     * Hides any progress indicator shown while Google sign in was in progress.
     */
    abstract protected fun hideProgressBar()

    /**
     * The "somethingWentWrong" tag is matched in onPopUpDialogClickMainButton and
     * onPopUpDialogClickAlternativeButton, so the tags must stay in sync.
     */
    protected fun showErrorDefaultPopUp() {
        PopUpDialogHelper.createSomethingWentWrongPopUp().show(supportFragmentManager, "somethingWentWrong")
    }

    protected fun showErrorDefaultPopUp(isCancellable: Boolean, listenerOnClickOk: () -> Unit) {
        PopUpDialogHelper
                .createSomethingWentWrongPopUp()
                .apply{
                    // The listener runs when the dialog is created. Tapping OK runs the caller's
                    // callback first and then dismisses the dialog. Cancelability is applied to
                    // that dialog instance.
                    setOnDialogCreatedListener { dialog ->
                        dialog.mainButton.setOnClickListener {
                            listenerOnClickOk.invoke()
                            dialog.dismiss()
                        }
                        dialog.isCancelable = isCancellable
                    }
                }.show(supportFragmentManager, "somethingWentWrong")
    }

    protected fun showErrorDefaultPopUp(message: String) {
        PopUpDialogHelper.createSomethingWentWrongPopUp(message).show(supportFragmentManager, "somethingWentWrong")
    }

    /**
     * The "connectionOrNetworkError" tag is the one matched in the pop-up click callbacks below.
     */
    protected fun displayNetworkErrorDialog() {
        PopUpDialogHelper.createNetworkErrorPopUp().show(supportFragmentManager, "connectionOrNetworkError")
    }

    /**
     * Both branches take no action. The tags here must match the ones passed to show() above.
     */
    override fun onPopUpDialogClickMainButton(dialogTag: String, data: Intent) {
        when (dialogTag) {
            "somethingWentWrong" -> {
            }
            "connectionOrNetworkError" -> {
            }
        }
    }

    override fun onPopUpDialogClickAlternativeButton(dialogTag: String, data: Intent) {
        when (dialogTag) {
            "somethingWentWrong" -> {
            }
            "connectionOrNetworkError" -> {
            }
        }
    }
}
