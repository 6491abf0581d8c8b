/*
 * Performs one logout step by suspending on the ppiService held by the shared LogoutHandler.
 */
package com.quamelio.peak.app.flowcontroller.logout

import kotlinx.coroutines.CoroutineScope

class LogoutHandlerHandleReset21Jobs10(private val logoutHandler: LogoutHandler) {
    suspend operator fun invoke(scope: CoroutineScope) {
        logoutHandler.ppiService.handleLogout()
    }
}
