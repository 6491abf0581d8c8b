package com.quamelio.peak.app.ui.homescreen.view

/**
 * File-private tag for log messages about sign-up requests.
 */
private const val SIGN_UP_LOG_TAG = "SignUpRequest"
