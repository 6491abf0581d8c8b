/*
 * Fans logout cleanup out across 38 concurrent child coroutines, one per numbered Deferreds class,
 * all built around the same LogoutHandler. It then makes two final cleanup calls in a fixed order.
 * The caller supplies the CoroutineScope, so its dispatcher decides whether the tasks really run
 * on separate threads or only interleave at suspension points. Control returns to the caller only
 * after every child has finished and both final calls have returned, and nothing is produced as a
 * result.
 */
package com.quamelio.peak.app.flowcontroller.logout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Holds no state beyond the handler reference, so one instance can be invoked repeatedly. Each
 * call constructs fresh task objects rather than reusing earlier ones.
 */
class LogoutHandlerHandleLogout21(private val logoutHandler: LogoutHandler) {
    // Runs every logout cleanup task in parallel, then clears analytics and smart lock state.
    suspend operator fun invoke(scope: CoroutineScope) {
        // Every async starts at once as a child of the given scope. The receiver passed to each
        // task is that child's own scope, so any work a task launches on it is tied to that child.
        // awaitAll suspends until all 38 complete and discards their results. If any one throws,
        // awaitAll rethrows that exception right away and the two calls below are skipped.
        listOf(
            scope.async { LogoutHandlerHandleLogout21Deferreds1(logoutHandler).invoke(this) },
            scope.async { LogoutHandlerHandleLogout21Deferreds2(logoutHandler).invoke(this) },
            scope.async { LogoutHandlerHandleLogout21Deferreds3(logoutHandler).invoke(this) },
            scope.async { LogoutHandlerHandleLogout21Deferreds4(logoutHandler).invoke(this) },
            scope.async { LogoutHandlerHandleLogout21Deferreds5(logoutHandler).invoke(this) },
            scope.async { LogoutHandlerHandleLogout21Deferreds6(logoutHandler).invoke(this) },
            scope.async { LogoutHandlerHandleLogout21Deferreds7(logoutHandler).invoke(this) },
            scope.async { LogoutHandlerHandleLogout21Deferreds8(logoutHandler).invoke(this) },
            scope.async { LogoutHandlerHandleLogout21Deferreds9(logoutHandler).invoke(this) },
            scope.async { LogoutHandlerHandleLogout21Deferreds10(logoutHandler).invoke(this) },
            scope.async { LogoutHandlerHandleLogout21Deferreds11(logoutHandler).invoke(this) },
            scope.async { LogoutHandlerHandleLogout21Deferreds12(logoutHandler).invoke(this) },
            scope.async { LogoutHandlerHandleLogout21Deferreds13(logoutHandler).invoke(this) },
            scope.async { LogoutHandlerHandleLogout21Deferreds14(logoutHandler).invoke(this) },
            scope.async { LogoutHandlerHandleLogout21Deferreds15(logoutHandler).invoke(this) },
            scope.async { LogoutHandlerHandleLogout21Deferreds16(logoutHandler).invoke(this) },
            scope.async { LogoutHandlerHandleLogout21Deferreds17(logoutHandler).invoke(this) },
            scope.async { LogoutHandlerHandleLogout21Deferreds18(logoutHandler).invoke(this) },
            scope.async { LogoutHandlerHandleLogout21Deferreds19(logoutHandler).invoke(this) },
            scope.async { LogoutHandlerHandleLogout21Deferreds20(logoutHandler).invoke(this) },
            scope.async { LogoutHandlerHandleLogout21Deferreds21(logoutHandler).invoke(this) },
            scope.async { LogoutHandlerHandleLogout21Deferreds22(logoutHandler).invoke(this) },
            scope.async { LogoutHandlerHandleLogout21Deferreds23(logoutHandler).invoke(this) },
            scope.async { LogoutHandlerHandleLogout21Deferreds24(logoutHandler).invoke(this) },
            scope.async { LogoutHandlerHandleLogout21Deferreds25(logoutHandler).invoke(this) },
            scope.async { LogoutHandlerHandleLogout21Deferreds26(logoutHandler).invoke(this) },
            scope.async { LogoutHandlerHandleLogout21Deferreds27(logoutHandler).invoke(this) },
            scope.async { LogoutHandlerHandleLogout21Deferreds28(logoutHandler).invoke(this) },
            scope.async { LogoutHandlerHandleLogout21Deferreds29(logoutHandler).invoke(this) },
            scope.async { LogoutHandlerHandleLogout21Deferreds30(logoutHandler).invoke(this) },
            scope.async { LogoutHandlerHandleLogout21Deferreds31(logoutHandler).invoke(this) },
            scope.async { LogoutHandlerHandleLogout21Deferreds32(logoutHandler).invoke(this) },
            scope.async { LogoutHandlerHandleLogout21Deferreds33(logoutHandler).invoke(this) },
            scope.async { LogoutHandlerHandleLogout21Deferreds34(logoutHandler).invoke(this) },
            scope.async { LogoutHandlerHandleLogout21Deferreds35(logoutHandler).invoke(this) },
            scope.async { LogoutHandlerHandleLogout21Deferreds36(logoutHandler).invoke(this) },
            scope.async { LogoutHandlerHandleLogout21Deferreds37(logoutHandler).invoke(this) },
            scope.async { LogoutHandlerHandleLogout21Deferreds38(logoutHandler).invoke(this) }
        ).awaitAll()
        // Runs only after the parallel batch has finished, so analytics cleanup never overlaps
        // those tasks. An exception here stops the smart lock call below from running.
        logoutHandler.analyticsService.handleLogout()
        // Called last, strictly after analytics, with no concurrency between the two.
        logoutHandler.smartLockManager.handleLogout()
    }
}
