/*
 * Suspending LogoutHandler extension that forwards to clearGameRatingsUseCase.execute(), so
 * callers need a coroutine.
 */
package com.quamelio.peak.app.flowcontroller.logout

suspend fun LogoutHandler.clearGameRatings() = clearGameRatingsUseCase.execute()
