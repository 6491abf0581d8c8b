/*
 * Describes one screen variant read from JSON, keeping its UI definition and localization as
 * untyped maps alongside version numbers and an active flag. toDynamicUI turns the UI map into a
 * typed DynamicUI each time it is called.
 */
package com.quamelio.peak.app.model.dynamicScreen

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

@JsonIgnoreProperties(ignoreUnknown = true)
data class DynamicScreenVariant(
        @JsonProperty("variantName") val variantName: String? = null,
        @JsonProperty("screenName") val screenName: String? = null,
        @JsonProperty("version") val version: Long? = null,
        @JsonProperty("dynamicUI") val dynamicUI: Map<String, Any>? = null,
        @JsonProperty("isActive") val isActive: Boolean? = null,
        @JsonProperty("localizationVersion") val localizationVersion: Long? = null,
        @JsonProperty("localization") val localization: Map<String, Any>? = null
) {

    // Converts the raw map into a typed DynamicUI by round-tripping it through JSON
    fun toDynamicUI(): DynamicUI? {
        // A missing dynamicUI map yields null before Gson is used.
        val unboxedDynamicUI = dynamicUI ?: return null
        try {
            val gson = Gson()
            // The map is written out as a JSON string and then parsed again, so its keys must
            // match how Gson maps DynamicUI's fields.
            val map = gson.toJson(unboxedDynamicUI)
            return gson.fromJson(map, DynamicUI::class.java)
        } catch (e: JsonSyntaxException) {
            // Only JsonSyntaxException becomes null here, and any other exception from Gson
            // reaches the caller.
            return null
        }
    }
}
