/*
 * Non-suspending LogoutHandler extension returning clearFtueNavigationDataUseCase.execute()'s
 * result; callable outside coroutines.
 */
package com.quamelio.peak.app.flowcontroller.logout

fun LogoutHandler.clearFtueNavigationData() = clearFtueNavigationDataUseCase.execute()
