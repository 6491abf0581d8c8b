/*
 * Suspending extension that hands logout on a LogoutHandler to its adService.
 */
package com.quamelio.peak.app.flowcontroller.logout

suspend fun LogoutHandler.handleAdServiceLogout() {
    adService.handleLogout()
}
