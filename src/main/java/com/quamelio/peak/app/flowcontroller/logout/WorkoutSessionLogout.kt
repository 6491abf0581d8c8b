/*
 * Synchronous LogoutHandler extension that returns workoutSessionService.handleLogout()'s result
 * unchanged.
 */
package com.quamelio.peak.app.flowcontroller.logout

fun LogoutHandler.workoutSessionLogout() = workoutSessionService.handleLogout()
