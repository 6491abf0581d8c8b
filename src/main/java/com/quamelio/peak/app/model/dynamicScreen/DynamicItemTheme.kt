package com.quamelio.peak.app.model.dynamicScreen

import com.google.gson.annotations.SerializedName

// region Model – DynamicItemTheme
data class DynamicItemTheme(
    @SerializedName("backgroundColor") val backgroundColor: String?,
    @SerializedName("borderColor") val borderColor: String?,
    @SerializedName("borderWidth") val borderWidth: Double?,
    @SerializedName("titleColor") val titleColor: String?,
    @SerializedName("subtitleColor") val subtitleColor: String?,
    @SerializedName("textColor") val textColor: String?,
    @SerializedName("action") val action: String?,
    @SerializedName(
        "imageUrl",
        alternate = ["image_url"]
    )
    val imageUrl: String?,
    @SerializedName(
        "imagePlaceholder",
        alternate = ["image_placeholder"]
    )
    val imagePlaceholder: String?,
)
