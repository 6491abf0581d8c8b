/*
 * Content attached to a brainteaser, with its type, body and color all kept as raw strings.
 */
package com.quamelio.peak.data.brainteasers.parser.model

import com.google.gson.annotations.SerializedName

data class ContentEntity(
    @SerializedName("contentType")
    val contentType: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("color")
    val color: String
)
