/*
 * Performs one logout step by suspending on the pbsGoalController held by the shared
 * LogoutHandler.
 */
package com.quamelio.peak.app.flowcontroller.logout

import kotlinx.coroutines.CoroutineScope

class LogoutHandlerHandleReset21Jobs12(private val logoutHandler: LogoutHandler) {
    suspend operator fun invoke(scope: CoroutineScope) {
        logoutHandler.pbsGoalController.handleLogout()
    }
}
