/*
 * Pairs optional metadata with the optional screen-names payload, as Jackson reads them from
 * "metaResponse" and "response".
 */
package com.quamelio.peak.app.model.dynamicScreen

import com.quamelio.game.message.MetaData
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class DynamicScreenNamesResponse(
    @JsonProperty("metaResponse") val metaResponse: MetaData? = null,
    @JsonProperty("response") val response: DynamicScreenNamesData? = null
) {
    /**
     * Only a code equal to 0 counts as success; a null metaResponse yields false.
     */
    fun isSuccessful(): Boolean = metaResponse?.code == 0
}
