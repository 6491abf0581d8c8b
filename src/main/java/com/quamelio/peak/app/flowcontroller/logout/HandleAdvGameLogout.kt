/*
 * Suspending extension that hands logout on a LogoutHandler to its advGameService.
 */
package com.quamelio.peak.app.flowcontroller.logout

suspend fun LogoutHandler.handleAdvGameLogout() {
    advGameService.handleLogout()
}
