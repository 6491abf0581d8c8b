/*
 * Sorts sync results into groups: updated variants keyed by string, and string lists for not
 * found, inactive and not updated entries. Each group stays null when absent.
 */
package com.quamelio.peak.app.model.dynamicScreen

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class DynamicScreenVariantsSyncData(
        @JsonProperty("updated") val updated: Map<String, DynamicScreenVariant>? = null,
        @JsonProperty("notFound") val notFound: List<String>? = null,
        @JsonProperty("inactive") val inactive: List<String>? = null,
        @JsonProperty("notUpdated") val notUpdated: List<String>? = null
)
