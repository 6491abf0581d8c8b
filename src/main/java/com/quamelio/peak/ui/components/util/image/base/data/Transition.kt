/*
 * Sealed set of display transitions: none, or a cross-fade lasting durationMillis.
 */
package com.quamelio.peak.ui.components.util.image.base.data

sealed class Transition {
    object NoTransition : Transition()
    data class CrossFade(val durationMillis: Long) : Transition()
}
