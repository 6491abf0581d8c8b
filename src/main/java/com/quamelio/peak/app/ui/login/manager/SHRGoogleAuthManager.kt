/*
 * Starts Google sign-in from a GoogleSignInClient under a fixed request code, then turns the
 * returned activity result into either a signed-in account or one of three failure reasons. The
 * caller sends onActivityResult through isGoogleSignInRequest before calling
 * handleSignInResolution, because both depend on the same private code.
 */
package com.quamelio.peak.app.ui.login.manager

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.CommonStatusCodes
import com.safedk.android.utils.Logger
import javax.inject.Inject

class SHRGoogleAuthManager @Inject constructor() {
    companion object {
        private const val SIGN_IN_REQUEST_CODE = 9001
    }

    fun startSignInFlow(activity: AppCompatActivity, signInClient: GoogleSignInClient) {
        val signInIntent = signInClient.signInIntent
        activity.startActivityForResultSafely(signInIntent, SIGN_IN_REQUEST_CODE)
    }

    /**
     * If data is null, result is null too, so only resultCode decides the outcome: RESULT_CANCELED
     * gives CANCELLED and any other code gives FAILURE. A successful result that carries no
     * account is reported as FAILURE.
     */
    fun handleSignInResolution(
        resultCode: Int,
        data: Intent?,
        onSuccess: (GoogleSignInAccount) -> Unit,
        onFailure: (SignInFailureReason) -> Unit
    ) {
        val result = data?.let { Auth.GoogleSignInApi.getSignInResultFromIntent(it) }
        if (result != null && result.isSuccess) {
            val signInAccount = result.signInAccount
            if (signInAccount != null) {
                onSuccess(signInAccount)
            } else {
                onFailure(SignInFailureReason.FAILURE)
            }
            // Without this return, a success would also fall through to the failure branches below
            // and fire a second callback.
            return
        }

        //check if the failure was because of a network error
        if (result?.status?.statusCode == CommonStatusCodes.NETWORK_ERROR) {
            onFailure(SignInFailureReason.NETWORK_ERROR)
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // The network error check runs first, so a network error is never reported as
            // CANCELLED.
            onFailure(SignInFailureReason.CANCELLED)
        } else {
            onFailure(SignInFailureReason.FAILURE)
        }
    }

    enum class SignInFailureReason {
        NETWORK_ERROR,
        CANCELLED,
        FAILURE
    }

    /**
     * When the intent is null, nothing starts and no callback ever fires, so the caller waits with
     * no result; the log line is written in either case.
     */
    private fun AppCompatActivity.startActivityForResultSafely(intent: Intent?, requestCode: Int) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/appcompat/app/AppCompatActivity;->startActivityForResult(Landroid/content/Intent;I)V")
        if (intent == null) return
        startActivityForResult(intent, requestCode)
    }

    fun isGoogleSignInRequest(requestCode: Int)
            = requestCode == SIGN_IN_REQUEST_CODE
}
