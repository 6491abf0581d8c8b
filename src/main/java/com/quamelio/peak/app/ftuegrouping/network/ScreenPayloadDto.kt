/*
 * Gson model of one screen payload: variant name, versioned dynamic UI and localization JSON, and
 * analytics labels. Every field is nullable and stays null when its key is absent.
 */
package com.quamelio.peak.app.ftuegrouping.network

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * When deserializing, screen type and step name also accept the alternate keys page_type and
 * tutorial_step_name, so either spelling fills the same field.
 */
data class ScreenPayloadDto(
    @SerializedName("variantName") val variantName: String? = null,
    @SerializedName("version") val version: Long? = null,
    @SerializedName("dynamicUI") val dynamicUI: JsonObject? = null,
    @SerializedName("localizationVersion") val localizationVersion: Long? = null,
    @SerializedName("localization") val localization: JsonObject? = null,
    @SerializedName("item_name") val analyticsItemName: String? = null,
    @SerializedName("item_type") val analyticsItemType: String? = null,
    @SerializedName("placement") val analyticsPlacement: String? = null,
    @SerializedName(value = "sdui_screen_type", alternate = ["page_type"]) val analyticsPageType: String? = null,
    @SerializedName("item_variant_name") val analyticsItemVariantName: String? = null,
    @SerializedName(value = "sdui_screen_name", alternate = ["tutorial_step_name"]) val tutorialStepName: String? = null,
)
