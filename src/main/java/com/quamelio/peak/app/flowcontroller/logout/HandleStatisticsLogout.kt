/*
 * Suspending extension that hands logout on a LogoutHandler to its statisticsService.
 */
package com.quamelio.peak.app.flowcontroller.logout

suspend fun LogoutHandler.handleStatisticsLogout() {
    statisticsService.handleLogout()
}
