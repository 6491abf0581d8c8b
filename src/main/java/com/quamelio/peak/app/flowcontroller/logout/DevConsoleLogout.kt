/*
 * Synchronous LogoutHandler extension that returns devConsoleController.handleLogout()'s result
 * unchanged.
 */
package com.quamelio.peak.app.flowcontroller.logout

fun LogoutHandler.devConsoleLogout() = devConsoleController.handleLogout()
