/*
 * Links a brainteaser to its group; answer and correctness stay null until answered.
 */
package com.quamelio.peak.brainteasers.model

data class BrainteaserResult(
    val brainteaser: Brainteaser<*>,
    val userAnswer: Brainteaser.Answer?,
    val hasAnsweredCorrectly: Boolean?,
    val brainteaserGroupId: String
)
