package com.quamelio.peak.app.ftuegrouping.model

import com.google.gson.annotations.SerializedName

/**
 * Parsed shape of screen-grouping candidate.
 * Any field null means "not specified".
 * */
data class ScreenGroupCandidate(
    @SerializedName("groupVariantName")
    val groupVariantName: String? = null,
    @SerializedName(value = "groupVariantToShow", alternate = ["variantToShow"])
    val groupVariantToShow: String? = null,
    @SerializedName("minAge")
    val minAge: Int? = null,
    @SerializedName("maxAge")
    val maxAge: Int? = null,
    @SerializedName("skillSelected")
    val skillSelected: List<String>? = null,
    @SerializedName("skillUnSelected")
    val skillUnSelected: List<String>? = null,
) {
    /**
     * 조건이 하나도 없으면 false
     * */
    val hasConditions: Boolean
        get() = minAge != null || maxAge != null ||
            !skillSelected.isNullOrEmpty() ||
            !skillUnSelected.isNullOrEmpty()

    /**
     * A candidate with no conditions defined acts as the fallback for its block.
     */
    val isFallback: Boolean get() = !hasConditions
}
