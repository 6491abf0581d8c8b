/*
 * Jackson binds the JSON "screenNames" array here and skips unknown fields; if the field is
 * absent, the list stays null.
 */
package com.quamelio.peak.app.model.dynamicScreen

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class DynamicScreenNamesData(
    @JsonProperty("screenNames") val screenNames: List<String>? = null
)
