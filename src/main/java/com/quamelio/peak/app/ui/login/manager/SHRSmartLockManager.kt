/*
 * Requests credentials, saves them, runs silent sign-in and turns off auto sign-in, with every
 * outcome reported through caller-supplied callbacks. When a request or save task fails with a
 * ResolvableApiException, the caller receives it through onResolutionNeeded. It then passes it to
 * initiateCredentialRequestResolution or startCredentialSaveResolution, which launch it under
 * separate request codes. The caller routes the activity result with isGetCredentialsRequest or
 * isCredentialsSaveRequest to handleCredentialRequest or handleCredentialSaveResolution.
 * mIsResolving is set when a resolution launches and is cleared by those handlers, by
 * clearResolving or by a failed launch, so only one resolution can be pending at a time.
 */
package com.quamelio.peak.app.ui.login.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import com.quamelio.peak.app.navigation.event.SHROnScreenHiddenEvent
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.auth.api.credentials.CredentialsApi
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsClient
import com.google.android.gms.auth.api.credentials.IdentityProviders
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ResolvableApiException
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class SHRSmartLockManager @Inject constructor(private val context: Context) {
    companion object {
        private const val RC_CREDENTIALS_REQUEST = 9002
        private const val RC_CREDENTIALS_SAVE = 9003
    }

    /**
     * Public and exposed as a plain field, so outside code can read or reset it directly. While it
     * is true, startResolutionForResult refuses every new launch.
     */
    @JvmField
    var mIsResolving = false

    fun requestCredentials(
        credentialsClient: CredentialsClient,
        onSuccess: (Credential) -> Unit,
        onFailure: (RequestCredentialsFailureReason) -> Unit,
        onResolutionNeeded: (ResolvableApiException) -> Unit
    ) {
        val request = createSmartLockCredentialsRequest()
        credentialsClient.request(request)
                .addOnCompleteListener { task ->
                    when {
                        // On a successful task whose result or credential is null, the elvis
                        // operator reports FAILURE. Because onSuccess returns Unit, which is
                        // non-null, a delivered credential never also triggers onFailure.
                        task.isSuccessful -> task.result?.credential?.let {
                            onSuccess(it)
                        } ?: onFailure(RequestCredentialsFailureReason.FAILURE)

                        // Cancellation is checked before the exception branch, so a cancelled task
                        // is never offered for resolution.
                        task.isCanceled -> onFailure(RequestCredentialsFailureReason.CANCELLED)
                        else -> {
                            val exception = task.exception
                            if (exception is ResolvableApiException) {
                                // The request needs a resolution before a credential can be read
                                onResolutionNeeded(exception)
                            } else {
                                // Credentials can't be requested
                                onFailure(RequestCredentialsFailureReason.FAILURE)
                            }
                        }
                    }
                }
    }

    fun createSmartLockCredentialsRequest(): CredentialRequest {
        val requestBuilder = CredentialRequest.Builder()
                .setPasswordLoginSupported(true)

        // Password logins are enabled together with Google and Facebook account types, so the
        // credential returned may belong to any of these.
        requestBuilder.setAccountTypes(IdentityProviders.GOOGLE, IdentityProviders.FACEBOOK)

        return requestBuilder.build()
    }

    enum class RequestCredentialsFailureReason {
        CANCELLED,
        FAILURE
    }

    internal fun handleCredentialRequest(
        resultCode: Int,
        data: Intent?,
        onSuccess: (Credential) -> Unit,
        onFailure: (RequestCredentialsFailureReason) -> Unit
    ) {
        // RESULT_OK without a Credential extra counts as FAILURE. Choosing another account is
        // reported the same way as backing out, as CANCELLED.
        when (resultCode) {
            Activity.RESULT_OK -> {

                val credential = data?.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
                if (credential != null) {
                    onSuccess(credential)
                } else {
                    onFailure(RequestCredentialsFailureReason.FAILURE)
                }
            }
            Activity.RESULT_CANCELED, CredentialsApi.ACTIVITY_RESULT_OTHER_ACCOUNT -> {
                onFailure(RequestCredentialsFailureReason.CANCELLED)
            }
            else -> onFailure(RequestCredentialsFailureReason.FAILURE)
        }
        // Runs after every branch, so the next resolution can launch whatever the outcome was.
        mIsResolving = false
    }

    fun handleSilentSignIn(
        signInClient: GoogleSignInClient,
        onSuccess: (GoogleSignInAccount) -> Unit,
        onFailure: () -> Unit,
        onCancelled: () -> Unit
    ) {
        signInClient.silentSignIn().addOnCompleteListener { task ->
            when {
                // The task result is passed through without a null check.
                task.isSuccessful -> onSuccess(task.result)
                task.isCanceled -> onCancelled()
                else -> onFailure()
            }
        }
    }

    fun clearResolving() {
        // Forget any resolution in progress
        mIsResolving = false
    }

    fun saveCredential(
        credentialsClient: CredentialsClient,
        credential: Credential,
        onSuccess: () -> Unit,
        onFailure: (SaveCredentialsFailureReason) -> Unit,
        onResolutionNeeded: (ResolvableApiException) -> Unit
    ) {

        credentialsClient.save(credential)
                .addOnCompleteListener { task ->
                    when {
                        // There is no separate branch for cancellation. A cancelled task lands in
                        // the else branch and gets RESOLUTION_FAILURE unless its exception is
                        // resolvable.
                        task.isSuccessful -> onSuccess()
                        else -> {
                            val exception = task.exception
                            if (exception is ResolvableApiException) {
                                // Try to resolve the save request. This will prompt the user if
                                // the credential is new.
                                onResolutionNeeded(exception)
                            } else {
                                // Credentials can't be saved
                                onFailure(SaveCredentialsFailureReason.RESOLUTION_FAILURE)
                            }
                        }
                    }
                }
    }

    /**
     * Serves both request and save resolutions. The flag is set before launching, so a second call
     * made while one is pending gets onStartResolutionFailure and launches nothing.
     */
    private fun startResolutionForResult(
        activity: Activity,
        requestCode: Int,
        resolvableApiException: ResolvableApiException,
        onStartResolutionFailure: () -> Unit
    ) {
        if (mIsResolving) {
            onStartResolutionFailure()
            return
        }

        try {
            mIsResolving = true
            resolvableApiException.startResolutionForResult(activity, requestCode)
        } catch (e: IntentSender.SendIntentException) {
            // Could not resolve the request
            mIsResolving = false
            onStartResolutionFailure()
        }
    }

    internal fun handleCredentialSaveResolution(
        resultCode: Int,
        onSuccess: () -> Unit,
        onFailure: (SaveCredentialsFailureReason) -> Unit
    ) {
        // The flag is cleared first and the event is posted for every result code, including
        // cancellation, before the outcome callback runs.
        mIsResolving = false
        EventBus.getDefault().post(SHROnScreenHiddenEvent("GoogleAuthenticationScreen"))

        when (resultCode) {
            Activity.RESULT_OK -> onSuccess()
            Activity.RESULT_CANCELED -> onFailure(SaveCredentialsFailureReason.RESOLUTION_CANCELLED)
            else -> onFailure(SaveCredentialsFailureReason.SAVE_FAILURE)
        }
    }

    enum class SaveCredentialsFailureReason {
        RESOLUTION_CANCELLED,
        RESOLUTION_FAILURE,
        SAVE_FAILURE
    }

    fun handleLogout() {
        // Builds a new client from the injected context rather than taking one from the caller, as
        // the other methods do.
        Credentials.getClient(context).disableAutoSignIn()
    }

    /**
     * Uses the request code that isGetCredentialsRequest matches, so the result must be handled by
     * handleCredentialRequest.
     */
    fun initiateCredentialRequestResolution(
        activity: Activity,
        resolvableApiException: ResolvableApiException,
        onStartResolutionFailure: () -> Unit
    ) = startResolutionForResult(activity, RC_CREDENTIALS_REQUEST, resolvableApiException, onStartResolutionFailure)

    /**
     * Uses the save request code, so the result must be handled by handleCredentialSaveResolution,
     * which clears the flag.
     */
    internal fun startCredentialSaveResolution(
        activity: Activity,
        resolvableApiException: ResolvableApiException,
        onStartResolutionFailure: () -> Unit
    ) = startResolutionForResult(activity, RC_CREDENTIALS_SAVE, resolvableApiException, onStartResolutionFailure)


    fun isGetCredentialsRequest(requestCode: Int) = requestCode == RC_CREDENTIALS_REQUEST

    internal fun isCredentialsSaveRequest(requestCode: Int)
            = requestCode == RC_CREDENTIALS_SAVE

}
