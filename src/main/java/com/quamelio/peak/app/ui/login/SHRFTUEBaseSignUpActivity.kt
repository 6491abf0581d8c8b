/*
 * Handles third-party sign-up results on the first-time-user screens. Google sign-in, credential
 * saving and LINE login results arrive in onActivityResult, which sends each one to its handler by
 * request code. Google and LINE successes both use a listener from buildAuthListener. That
 * listener stores the login payload, then starts the credential-save flow when the server returned
 * an email, or otherwise finishes authentication. Failures hide the progress bar and add an error
 * pop-up unless the activity is finishing. Back presses show a closing-app warning, and the
 * warning's main button replays the back press with the interceptor briefly disabled.
 */
package com.quamelio.peak.app.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar

import androidx.activity.OnBackPressedCallback

import com.quamelio.game.message.response.SharperUserResponse
import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.authentication.listener.IAuthListener
import com.quamelio.peak.app.flowcontroller.authentication.listener.SHRAuthListener
import com.quamelio.peak.app.model.authentication.IAuthRequest
import com.quamelio.peak.app.model.authentication.google.SHRGoogleAuthRequest
import com.quamelio.peak.app.model.exception.login.SHRLoginException
import com.quamelio.peak.app.ui.ftue.dialog.ClosingAppWarningHelper
import com.quamelio.peak.app.ui.general.dialog.ErrorDialog
import com.quamelio.peak.app.ui.general.dialog.PopUpDialog
import com.quamelio.peak.app.ui.general.dialog.PopUpDialogHelper
import com.quamelio.peak.common.util.log.PeakLog
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.auth.LineLoginApi
import com.linecorp.linesdk.auth.LineLoginResult

abstract class SHRFTUEBaseSignUpActivity : SHRBaseAuthActivity(), ErrorDialog.ErrorDialogListener, PopUpDialog.Listener {

    companion object {
        private const val TAG = "SHRBaseSignUpActivity"
        /**
         * Must match the request code used to start LINE login; otherwise its result falls through
         * to the log-only branch.
         */
        private const val LINE_LOGIN_REQUEST_CODE = 502
    }

    /**
     * Starts null and is protected so subclasses can set it; while it is null, showProgressBar and
     * hideProgressBar do nothing.
     */
    protected var progressBar: ProgressBar? = null

    /**
     * Enabled from construction; it is switched off only around the replayed back press in
     * onPopUpDialogClickMainButton.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Back only shows the warning; its main button runs the default back behaviour.
            ClosingAppWarningHelper.displayClosingAppWarningPopup(this@SHRFTUEBaseSignUpActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing the activity as lifecycle owner makes the dispatcher drop the callback when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        PeakLog.verbose(TAG, "ActivityResult: $requestCode")
        // The first matching branch handles the result and returns, so if two request codes ever
        // coincide the earlier branch wins; unmatched codes are only logged.
        when {
            googleAuthManager.isGoogleSignInRequest(requestCode) -> {
                handleGoogleSignInRequest(resultCode, data)
                return
            }

            isCredentialsSaveRequest(requestCode) -> {
                handleCredentialSaveRequest(resultCode)
                return
            }

            requestCode == LINE_LOGIN_REQUEST_CODE -> {
                handleLineLoginResult(data)
                return
            }

            else -> {
                PeakLog.debug(TAG, "In onActivityResult, will call FB uiHelper")
            }
        }
    }

    private fun handleLineLoginResult(data: Intent?) {
        val result: LineLoginResult = LineLoginApi.getLoginResultFromIntent(data)
        val lineCredential = result.lineCredential
        val accessToken = lineCredential?.accessToken?.tokenString
        val responseCode = result.responseCode

        // A SUCCESS response with no access token fails the first test and reaches the else
        // branch, so it is reported as an error.
        when {
            // Handle successful line login
            responseCode == LineApiResponseCode.SUCCESS && accessToken != null -> {
                PeakLog.debug(TAG, "Line login successful!")
                // false marks this as a non-Google sign-up, so a failure does not sign out the
                // Google client.
                ftueController.ftueSignUpLineController(buildAuthListener(false), accessToken, null, TAG)
            }

            // Handle cancellation
            responseCode == LineApiResponseCode.CANCEL -> {
                PeakLog.warning(TAG, "LINE Login Canceled by user.")
                hideProgressBar()
            }

            // Handle errors
            else -> {
                PeakLog.error(TAG, "Login failed! ${result.errorData}")
                hideProgressBar()
                displayErrorMessage(SHRLoginException(SHRLoginException.LoginErrorCode.UNKNOWN_LINE_ERROR))
            }
        }
    }


    private fun buildAuthListener(isGoogleSignUp: Boolean): IAuthListener {
        return object : SHRAuthListener() {
            override fun onAuthSuccess(userResponse: SharperUserResponse, authRequest: IAuthRequest, responseTime: Long, numberOfTries: Int, tag: String) {
                super.onAuthSuccess(userResponse, authRequest, responseTime, numberOfTries, tag)
                // Set before either branch so the payload exists whichever path completes the
                // login.
                loginResponsePayload = SHRLoginResponsePayload(userResponse, authRequest, numberOfTries, tag)
                // A null email becomes empty, so null and empty both skip credential saving; a
                // null name is passed on as an empty string.
                val email = userResponse.email ?: ""
                if (email.isNotEmpty()) {
                    val name = userResponse.name ?: ""
                    startSaveCredentialFlow(email, name, isGoogleSignUp, null)
                } else {
                    onAuthenticationSuccess()
                }
            }

            override fun onAuthFailure(loginException: SHRLoginException, authRequest: IAuthRequest) {
                super.onAuthFailure(loginException, authRequest)
                hideProgressBar()
                displayErrorMessage(loginException)
                // Only Google sign-ups sign out the Google client on failure; LINE failures leave
                // it alone.
                if (isGoogleSignUp) signInClient.signOut()
            }
        }
    }

    override fun signInSuccess(googleSignInAccount: GoogleSignInAccount) {
        val session = userService.user?.session?.session
        // The session may be null if no user is loaded, and a missing ID token is sent as an empty
        // string instead of failing here.
        val authRequest = SHRGoogleAuthRequest(session, googleSignInAccount.idToken ?: "", null)
        // Google uses registration with a listener flagged as Google, so a failed registration
        // also signs the Google client out.
        authenticationRequestManager.registration(authRequest, buildAuthListener(true), TAG)
    }

    protected open fun showProgressBar() {
        progressBar?.visibility = View.VISIBLE
    }

    public override fun hideProgressBar() {
        progressBar?.visibility = View.GONE
    }

    private fun displayErrorMessage(loginException: SHRLoginException) {
        hideProgressBar()
        val errorPopUp = PopUpDialogHelper.createLoginSignUpErrorPopUp(loginException, false)
        // Skipped while the activity is finishing. commitAllowingStateLoss lets the add go through
        // after state is saved, where commit would throw, but the dialog may not be restored.
        if (!isFinishing) {
            supportFragmentManager.beginTransaction().apply {
                add(errorPopUp, errorPopUp.tag)
                commitAllowingStateLoss()
            }
        }
    }

    override fun displayErrorMessage() {
        // Delegates with 0 as the message argument; the pop-up is added under the fixed tag
        // signUpErrorDefault.
        displayErrorMessage(0)
    }

    private fun displayErrorMessage(errorMessage: Int) {
        hideProgressBar()
        val errorPopUp = PopUpDialogHelper.createSignUpErrorDefaultPopUp(
            errorMessage, R.string.login_error_retry, 0
        )
        if (!isFinishing) {
            supportFragmentManager.beginTransaction().apply {
                add(errorPopUp, "signUpErrorDefault")
                commitAllowingStateLoss()
            }
        }
    }

    /**
     * Tags not listed here are ignored.
     */
    override fun onPopUpDialogClickMainButton(dialogTag: String, data: Intent) {
        when (dialogTag) {
            "emailSignUpError" -> {
                // Do nothing
            }

            "facebookLoginError" -> {
                // Do nothing
            }

            "GoogleLoginError" -> {
                // Do nothing
            }

            "closingAppWarningDialog" -> {
                // Disable the callback temporarily to avoid infinite loop
                backPressCallback.isEnabled = false
                // With the callback off, the dispatcher passes the press to the next enabled
                // callback or to the activity's default handling.
                onBackPressedDispatcher.onBackPressed() // Proceed with default behaviour
                // Re-enabled so that later back presses show the warning again.
                backPressCallback.isEnabled = true
            }

            "LineLoginError" -> {
                // Do nothing
            }
        }
    }

    override fun onPopUpDialogClickAlternativeButton(dialogTag: String, data: Intent) {
        when (dialogTag) {
            "closingAppWarningDialog" -> {
                // Nothing to do
            }
        }
    }

    /**
     * Empty: this class takes no action for error dialog buttons.
     */
    override fun onErrorDialogClickNeutralButton() {
    }

    override fun onErrorDialogClickPositiveButton() {
    }
}
