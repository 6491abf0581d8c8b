package com.quamelio.peak.app.domain.user.model

/**
 * What is left of the free trial, split into whole days, hours, minutes and seconds.
 */
data class FreeTrialTime(
    val days: Int,
    val hours: Int,
    val minutes: Int,
    val seconds: Int
)
