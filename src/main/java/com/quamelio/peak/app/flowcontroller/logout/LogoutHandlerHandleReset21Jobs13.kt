/*
 * Performs one logout step by suspending on the goal service held by the shared LogoutHandler.
 */
package com.quamelio.peak.app.flowcontroller.logout

import kotlinx.coroutines.CoroutineScope

class LogoutHandlerHandleReset21Jobs13(private val logoutHandler: LogoutHandler) {
    suspend operator fun invoke(scope: CoroutineScope) {
        logoutHandler.goalService.handleLogout()
    }
}
