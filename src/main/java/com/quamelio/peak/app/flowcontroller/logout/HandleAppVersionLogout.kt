/*
 * Suspending extension that hands logout on a LogoutHandler to its appVersionHelper.
 */
package com.quamelio.peak.app.flowcontroller.logout

suspend fun LogoutHandler.handleAppVersionLogout() {
    appVersionHelper.handleLogout()
}
