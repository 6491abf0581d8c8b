/*
 * Holds a view's four starting edge values, captured once before insets are added.
 */
package com.quamelio.peak.ui.components.util.extensions

internal data class InitialMeasures(
		val left: Int,
		val top: Int,
		val right: Int,
		val bottom: Int
)
