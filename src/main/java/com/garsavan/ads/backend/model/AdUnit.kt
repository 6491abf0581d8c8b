/*
 * One ad unit as the config backend returns it, with its timeout.
 */
package com.garsavan.ads.backend.model

data class AdUnit(
    val adUnitId: String,
    val refreshInterval: Int = 0,
    val timeoutSecs: Int = 30,
)
