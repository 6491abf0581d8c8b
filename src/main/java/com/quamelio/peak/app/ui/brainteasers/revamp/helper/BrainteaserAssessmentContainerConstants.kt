/*
 * Timing constants, with the ease-out duration used in milliseconds as the answer button's color
 * animation length.
 */
package com.quamelio.peak.app.ui.brainteasers.revamp.helper

object BrainteaserAssessmentContainerConstants {
    const val DELAY_FOR_NEXT_TEASER_REVAMP = 400L
    const val DELAY_FOR_NEXT_TEASER = 1000L
    const val ANSWER_ANIMATION_EASE_OUT_DURATION = 300L
}
