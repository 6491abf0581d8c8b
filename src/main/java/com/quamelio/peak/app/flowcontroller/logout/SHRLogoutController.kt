package com.quamelio.peak.app.flowcontroller.logout

import android.content.Context
import android.content.Intent

import com.quamelio.game.message.response.SharperUserResponse
import com.quamelio.peak.app.rpc.SHRSessionManager
import com.quamelio.peak.app.rpc.auditchange.SHRAuditChangeQueue
import com.quamelio.peak.app.rpc.auditchange.listener.IAuditChangeQueueListener
import com.quamelio.peak.app.ui.general.SplashActivity
import com.quamelio.peak.domain.analytics.service.IAnalyticsService

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import net.lorlanor.peakalytics.event.SHREventLogout

import toothpick.ProvidesSingletonInScope
import toothpick.Toothpick

@Singleton
@ProvidesSingletonInScope
class SHRLogoutController @Inject constructor(
    private val logoutHandler: LogoutHandler
) {

    sealed class Result {
        object Success : Result()
        object Failure : Result()
    }

    /**
     * Saves the user's progress on the cloud before logging out and re-starting the app.
     *
     * The user needs to have *a connection to the server* in order to be able to log out
     * when there is local progression left to upload.
     * If this cannot be done, the user is not logged out.
     *
     * [ILogoutFlowListener] lets you know that you will need to go online to proceed.
     *
     * Once the progression has been saved HandleLogout is called.
     * Then the app is re-started.
     *
     * @param context The application's context.
     * @param sessionManager The sessionManager. Allows requesting a post_queue to save the user's progression.
     * @param acQueue The AC queue. Allows verifying that there is no progression to save.
     * @param analyticsService Allows sending the [SHREventLogout] logout event.
     * @param flowListener The [ILogoutFlowListener] flow listener. Used to inform the user they will need to be online if progression must be saved.
     */
    suspend fun saveProgressLogoutAndRestart(
        context: Context,
        sessionManager: SHRSessionManager,
        acQueue: SHRAuditChangeQueue,
        analyticsService: IAnalyticsService,
        flowListener: ILogoutFlowListener
    ) {
        // Sent before saving, so the event is recorded even when logout is then refused for lack
        // of network.
        analyticsService.sendEvent(SHREventLogout())

        val saveProgressionResult = saveUserProgress(sessionManager, acQueue)
        // Any non-Success result keeps the user logged in. The listener is only told that going
        // online is needed.
        if (saveProgressionResult != Result.Success) {
            flowListener.needNetworkToLogout()
        } else {
            logoutAndRestart(context)
        }
    }

    /**
     * Logging out and re-starting the app.
     *
     * HandleLogout is called, then the app is re-started.
     *
     * @param context Application's context.
     */
    suspend fun logoutAndRestart(context: Context) {
        logout()
        restartApp(context)
    }

    /**
     * Logging out.
     * This method does *not* restart the app.
     */
    suspend fun logout() {
        logoutHandler.handleLogout()
    }

    /**
     * Reset progression and re-starting the app.
     *
     * Once the progression has been reset the app is re-started.
     *
     * @param context Application's context.
     */
    suspend fun resetProgressAndRestart(context: Context) {
        // Unlike the logout path, nothing is uploaded first.
        logoutHandler.handleReset()
        restartApp(context)
    }

    /**
     * suspendCoroutine must be resumed exactly once. Each branch and each listener callback
     * resumes once. If postQueueAC never calls back, the caller stays suspended.
     */
    private suspend fun saveUserProgress(sessionManager: SHRSessionManager, acQueue: SHRAuditChangeQueue): Result = suspendCoroutine { cont ->
        if (acQueue.isEmpty) {
            cont.resume(Result.Success)
        } else {
            sessionManager.postQueueAC(object : IAuditChangeQueueListener {
                override fun onAuditChangeQueueSuccess(userResponse: SharperUserResponse) {
                    cont.resume(Result.Success)
                }

                override fun onAuditChangeQueueFailed(errorCode: Int) {
                    cont.resume(Result.Failure)
                }
            })
        }
    }

    private fun restartApp(context: Context) {
        // Closing the application scope drops its singletons, including this controller. The
        // restarted flow then gets new instances instead of ones holding the old user's state.
        Toothpick.closeScope(context.applicationContext)

        // do a clean restart
        val intent = Intent(context, SplashActivity::class.java)
        // CLEAR_TASK only takes effect together with NEW_TASK. Together they remove every existing
        // activity, so back navigation cannot return to the logged-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("logout", true)
        context.startActivity(intent)
    }
}
