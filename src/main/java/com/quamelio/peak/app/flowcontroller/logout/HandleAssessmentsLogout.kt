/*
 * Suspending extension that hands logout on a LogoutHandler to its assessmentsRepository.
 */
package com.quamelio.peak.app.flowcontroller.logout

suspend fun LogoutHandler.handleAssessmentsLogout() {
    assessmentsRepository.handleLogout()
}
