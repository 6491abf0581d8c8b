/*
 * Contract for an A/B experiment exposing its names, a mutable chosen variant and style,
 * enrollment state, and a checked variant override.
 */
package com.quamelio.peak.domain.abtesting.model

interface IAbTestExperiment {
    fun run()
    val name: String
    val analyticsName: String
    val variantNames: List<String>
    var variant: String
    var variantStyleName: String
    val isEnrolled: Boolean
    fun forceVariant(forcedVariant: String): Boolean
    fun canForceVariant(): Boolean
}
