/*
 * One possible answer to a brainteaser, read by Gson and flagged as right or wrong.
 */
package com.quamelio.peak.data.brainteasers.parser.model

import com.google.gson.annotations.SerializedName

data class AnswerEntity(
    @SerializedName("isCorrect")
    val isCorrect: Boolean,
    @SerializedName("potentialAnswer")
    val potentialAnswer: String
)
