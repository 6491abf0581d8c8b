/*
 * Synchronous LogoutHandler extension that returns interstitialAdController.handleLogout()'s
 * result unchanged.
 */
package com.quamelio.peak.app.flowcontroller.logout

fun LogoutHandler.interstitialAdLogout() = interstitialAdController.handleLogout()
