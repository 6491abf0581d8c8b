/*
 * One brainteaser as parsed by Gson: its question text, a level string, a content block and its
 * list of candidate answers.
 */
package com.quamelio.peak.data.brainteasers.parser.model

import com.google.gson.annotations.SerializedName

data class BrainteaserEntity(
    @SerializedName("answers")
    val answers: List<AnswerEntity>,
    @SerializedName("content")
    val content: ContentEntity,
    @SerializedName("level")
    val level: String,
    @SerializedName("question")
    val question: String
)
