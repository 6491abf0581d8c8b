/*
 * Performs one logout step by suspending on the workout session service reached through the shared
 * LogoutHandler.
 */
package com.quamelio.peak.app.flowcontroller.logout

import kotlinx.coroutines.CoroutineScope

class LogoutHandlerHandleReset21Jobs1(private val logoutHandler: LogoutHandler) {
    suspend operator fun invoke(scope: CoroutineScope) {
        logoutHandler.workoutSessionService.handleLogout()
    }
}
