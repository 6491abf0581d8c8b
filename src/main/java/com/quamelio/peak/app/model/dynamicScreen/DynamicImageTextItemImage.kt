/*
 * Gson maps the JSON object describing an item's image onto these nullable fields.
 */
package com.quamelio.peak.app.model.dynamicScreen

import com.google.gson.annotations.SerializedName

/**
 * Any key missing from the JSON leaves its field null.
 */
data class DynamicImageTextItemImage(

    @SerializedName("url")
    val url: String?,

    @SerializedName("placeholder")
    val placeholder: String?,

    @SerializedName("placeholder_android")
    val placeholderAndroid: String?,

    @SerializedName("frame")
    val frame: DynamicFrame?
)
