package com.quamelio.peak.app.ftuegrouping.network

import com.google.gson.annotations.SerializedName

/** Retrofit DTO for the response payload of a screen-group-variants request. */
data class ScreenGroupVariantsPayload(
    @SerializedName("groupVariants") val groupVariants: List<ScreenGroupVariantDto>? = null
)
