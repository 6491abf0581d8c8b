/*
 * Holds a variants-list reply that pairs metadata with DynamicScreenVariantsData, mapped from JSON
 * keys with unknown keys ignored.
 */
package com.quamelio.peak.app.model.dynamicScreen

import com.quamelio.game.message.MetaData
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class DynamicScreenVariantsResponse(
        @JsonProperty("metaResponse") val metaResponse: MetaData? = null,
        @JsonProperty("response") val response: DynamicScreenVariantsData? = null
) {
    fun isSuccessful(): Boolean {
        // A null metaResponse or any nonzero code makes this false, whatever response holds.
        return this.metaResponse != null && this.metaResponse.code == 0
    }
}
