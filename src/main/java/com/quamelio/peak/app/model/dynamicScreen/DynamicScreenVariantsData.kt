/*
 * Wraps the list of variants in a reply. Unknown keys are ignored, and an absent list stays null.
 */
package com.quamelio.peak.app.model.dynamicScreen

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class DynamicScreenVariantsData(
        @JsonProperty("variants") val variants: List<DynamicScreenVariant>? = null
)
