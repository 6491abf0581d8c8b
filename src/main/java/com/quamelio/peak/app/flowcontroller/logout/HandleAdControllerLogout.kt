/*
 * Suspending extension that hands logout on a LogoutHandler to its adController.
 */
package com.quamelio.peak.app.flowcontroller.logout

suspend fun LogoutHandler.handleAdControllerLogout() {
    adController.handleLogout()
}
