/*
 * Suspending extension on LogoutHandler that calls the receiver's clearFavorites and returns once
 * it finishes.
 */
package com.quamelio.peak.app.flowcontroller.logout

suspend fun LogoutHandler.handleClearFavorites() {
    clearFavorites()
}
