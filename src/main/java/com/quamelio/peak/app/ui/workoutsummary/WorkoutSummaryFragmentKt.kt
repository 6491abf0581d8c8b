/*
 * Declares a file-private integer constant of 7, usable only inside this file.
 */
package com.quamelio.peak.app.ui.workoutsummary

private val STREAK_MULTIPLE_FOR_RATE_US = 7
