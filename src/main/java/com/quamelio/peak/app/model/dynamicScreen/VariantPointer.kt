/*
 * Pairs a screen name with the name of the variant to show.
 */
package com.quamelio.peak.app.model.dynamicScreen

data class VariantPointer(
	val screenName: String,
	val variantToShow: String
)
