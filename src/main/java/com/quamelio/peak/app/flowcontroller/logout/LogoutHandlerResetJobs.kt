/*
 * Runs the logout reset and dispose calls on the services held by a LogoutHandler at the same
 * time, as child coroutines of the caller's scope, and suspends until all have finished.
 */
package com.quamelio.peak.app.flowcontroller.logout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Returns one Unit per started call, in list order. If any call throws, awaitAll rethrows that
 * failure instead of returning.
 */
internal suspend fun CoroutineScope.resetLogoutJobs(handler: LogoutHandler): List<Unit> {
    // Every async starts before awaitAll runs, so the calls may run in any order and overlap. None
    // may depend on another having finished.
    return listOf<Deferred<Unit>>(
            async { handler.appController.resetEvaluationId() },
            async { handler.purchaseService.dispose() },
            async { handler.feedbackService.dispose() },
            async { handler.shortcutsController.handleLogout() },
            async { handler.billingStatusService.handleLogout() },
            async { handler.activityService.handleLogout() },
            async { handler.gameOfTheDayService.handleLogout() },
            async { handler.gameScoreCardService.handleLogout() },
            async { handler.gameController.handleLogout() },
            async { handler.gameController.handleLogout() },
            async { handler.subscriptionActiveHandler.reset() },
            async { handler.onboardingFlowController.handleLogout() },
            async { handler.notificationHandler.resetState() },
            async { handler.penaltyService.dispose() }
    ).awaitAll()
}
