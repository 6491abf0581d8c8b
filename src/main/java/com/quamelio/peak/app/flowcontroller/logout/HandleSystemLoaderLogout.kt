/*
 * Suspending extension that hands logout on a LogoutHandler to its systemLoader.
 */
package com.quamelio.peak.app.flowcontroller.logout

suspend fun LogoutHandler.handleSystemLoaderLogout() {
    systemLoader.handleLogout()
}
