/*
 * Carries a soft prompt's header, body, button labels and image URL, which Gson maps from
 * snake_case JSON keys.
 */
package com.quamelio.peak.app.flowcontroller.rateus

import com.google.gson.annotations.SerializedName

data class SoftPromptTexts(
    @SerializedName("header")
    val header: String = "",
    @SerializedName("body")
    val body: String = "",
    @SerializedName("positive_btn")
    val positiveBtn: String = "",
    @SerializedName("negative_btn")
    val negativeBtn: String = "",
    @SerializedName("image_url")
    val imageUrl: String = ""
)
