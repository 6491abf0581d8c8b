/*
 * Takes a deep link URI, reports it to Adjust, and then either routes straight into the app or
 * passes the URI to SplashActivity before closing itself. onCreate and onNewIntent both end in
 * handleDeepLink. isAppReady picks the route from SplashActivity's init flag and the injected
 * user's FTUE state. navigateDirectly asks DeepLinkingController for target intents and falls back
 * to the home screen.
 */
package com.quamelio.peak.app.ui.general

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.adjust.sdk.Adjust
import com.quamelio.peak.app.flowcontroller.DeepLinkingController
import com.quamelio.peak.app.flowcontroller.TopNavigationRouter
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.common.android.util.extensions.toLoggableMessage
import com.quamelio.peak.common.util.log.PeakLog

import toothpick.Toothpick

class DeeplinkHandlerActivity : AppCompatActivity() {

    companion object {
        const val TAG = "DeepLinkHandlerActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        PeakLog.debug("deeplink", message =  "onCreate DeeplinkHandlerActivity")
        // An intent with no data is ignored and the activity stays open, because finish runs only
        // inside handleDeepLink.
        intent?.data?.let { handleDeepLink(it) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        processIntent(intent)
    }

    private fun processIntent(intent: Intent?) {
        PeakLog.info(TAG, message = "Processing Intent for DeeplinkHandlerActivity, ${intent?.toLoggableMessage()}")
        PeakLog.debug("deeplink", message = "onNewIntent DeeplinkHandlerActivity")
        intent?.data?.let {
            handleDeepLink(it)
        }
    }

    private fun handleDeepLink(uri: Uri) {
        try {
            // An Adjust error is only logged, so routing still goes ahead.
            Adjust.appWillOpenUrl(uri, this)
        } catch (e: Exception) {
            PeakLog.debug(TAG, message = "Error Reattributing Adjust deep link: ${e.message}")
        }

        if (isAppReady()) {
            navigateDirectly(uri)
        } else {
            val splashIntent = Intent(this, SplashActivity::class.java)
            splashIntent.data = uri
            // The splash gets the URI as its data, and CLEAR_TOP removes any activities above an
            // existing SplashActivity in its task.
            splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(splashIntent)
        }
        // This runs on both branches, so the activity leaves the stack once a URI is handled.
        finish()
    }

    private fun isAppReady(): Boolean {
        // The app counts as ready only when the splash init cycle is done and a user with FTUE
        // completed exists; a null user or any exception from the scope lookup gives false.
        if (!SplashActivity.hasCompletedInitCycle) return false
        try {
            val userService = Toothpick.openScope(application).getInstance(IUserService::class.java)
            val user = userService?.user
            if (user != null && user.isFTUECompleted) return true
        } catch (e: Exception) {}
        return false
    }

    private fun navigateDirectly(uri: Uri) {
        val scope = Toothpick.openScope(application)
        val deepLinkController = scope.getInstance(DeepLinkingController::class.java)
        val userService = scope.getInstance(IUserService::class.java)
        val isUserLoggedIn = userService.user != null

        // Для схемы peak:// пробуем получить целевые интенты у контроллера
        if (uri.scheme == "peak") {
            // Only peak-scheme URIs are offered to getTargetIntents; a null result or any other
            // scheme falls through to the home-screen dispatch.
            val targetIntents = deepLinkController.getTargetIntents(this, isUserLoggedIn, uri)
            if (targetIntents != null) {
                startActivities(targetIntents)
                return
            }
        }

        // Если контроллер не смог понять куда идти, идем на дефолтный Home Screen
        intent.data = uri
        val homeIntent = TopNavigationRouter.getHomeIntent(this)
        val finalIntents = deepLinkController.dispatch(this, homeIntent, isUserLoggedIn)

        startActivities(finalIntents)
    }
}
