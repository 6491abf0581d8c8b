/*
 * Submits edited user details to the session manager and passes the outcome to screen observers. A
 * caller first registers through subscribeToUpdates with a lifecycle owner, then calls
 * submitChanges, which stamps the advertising or device id onto the details before sending them.
 * The session callback writes Success or Failure into the shared submitChangesResult event, and
 * the registered observer turns that into the onSuccess or onFailure lambda.
 * unsubscribeFromUpdates removes every observer tied to that owner.
 */
package com.quamelio.peak.app.model.user.details

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.quamelio.game.message.response.SharperUserResponse
import com.quamelio.peak.app.flowcontroller.OnUserDetails
import com.quamelio.peak.app.model.exception.identity.SHRIdentityException
import com.quamelio.peak.app.rpc.SHRSessionManager
import com.quamelio.peak.app.util.SingleLiveEvent
import com.quamelio.peak.common.util.log.PeakLog
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserDetailsHolder @Inject constructor(
    val context: Context,
    val sessionManager: SHRSessionManager,
) {

    companion object {
        private const val TAG = "UserDetailsHolder"
    }

    /**
     * Shared by all subscribers because the class is a singleton; each updateUser callback writes
     * exactly one result into it.
     */
    var submitChangesResult = SingleLiveEvent<UserDetailsUpdateResult>()

    /**
     * Observation is bound to the owner's lifecycle, so the lambdas run only while that owner is
     * active and stop once it is destroyed.
     */
    fun subscribeToUpdates(owner: LifecycleOwner, onSuccess: () -> Unit, onFailure: () -> Unit) {
        submitChangesResult.observe(owner, object : Observer<UserDetailsUpdateResult> {
            override fun onChanged(result: UserDetailsUpdateResult) {
                when (result) {
                    UserDetailsUpdateResult.Success -> {
                        onSuccess.invoke()
                    }
                    UserDetailsUpdateResult.Failure -> {
                        onFailure.invoke()
                    }
                }
            }
        })
    }

    fun unsubscribeFromUpdates(owner: LifecycleOwner) {
        submitChangesResult.removeObservers(owner)
    }

    suspend fun submitChanges(
        context: Context?,
        userDetails: SHRUserDetails?,
        tag: String?,
    ) {
        // A null details object ends the call after a warning and posts no result, so subscribers
        // get neither callback.
        if (userDetails == null) {
            PeakLog.warning(tag, null, "userDetails is null")
            return
        }

        // Suspends while the advertising id is fetched off the main thread, and overwrites any
        // androidid already set on the details.
        userDetails.androidid = UserDetailsUtils.getAdId(context)

        sessionManager.updateUser(
            userDetails,
            object : OnUserDetails {
                override fun onUserDetailsSuccess(
                    userResponse: SharperUserResponse,
                    tag: String?,
                ) {
                    // Assigning value is LiveData's main-thread setter, so this callback has to
                    // arrive on the main thread.
                    submitChangesResult.value = UserDetailsUpdateResult.Success
                }

                override fun onUserDetailsFailed(errorCode: Int) {
                    submitChangesResult.value = UserDetailsUpdateResult.Failure

                    logUserDetailsError(errorCode, tag)
                }

                override fun onUserDetailsFailed(exception: SHRIdentityException?) {
                    submitChangesResult.value = UserDetailsUpdateResult.Failure

                    logUserDetailsError(exception, tag)
                }
            },
            TAG,
        )
    }

    private fun logUserDetailsError(errorCode: Int, tag: String?) {
        PeakLog.error(TAG, RuntimeException("$tag - Error while sending user details: $errorCode"))
    }

    private fun logUserDetailsError(exception: SHRIdentityException?, tag: String?) {
        // A null exception or a missing code is logged as -1.
        logUserDetailsError(exception?.code?.code ?: -1, tag)
    }
}
