/*
 * Gson model of a variants reply: a status block plus an optional payload.
 */
package com.quamelio.peak.app.ftuegrouping.network

import com.google.gson.annotations.SerializedName

data class ScreenGroupVariantsResponse(
    @SerializedName("metaResponse") val metaResponse: ScreenGroupMetaResponse? = null,
    @SerializedName("response") val response: ScreenGroupVariantsPayload? = null,
) {
    /**
     * A null meta block or code yields false; only code 0 counts as success.
     */
    fun isSuccessful(): Boolean = metaResponse?.code?.let { it == 0 } == true
}
