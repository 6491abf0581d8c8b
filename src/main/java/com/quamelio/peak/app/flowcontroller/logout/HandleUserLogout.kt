/*
 * Suspending extension that hands logout on a LogoutHandler to its userService.
 */
package com.quamelio.peak.app.flowcontroller.logout

suspend fun LogoutHandler.handleUserLogout() {
    userService.handleLogout()
}
