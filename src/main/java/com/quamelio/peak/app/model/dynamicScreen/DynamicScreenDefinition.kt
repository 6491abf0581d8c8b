package com.quamelio.peak.app.model.dynamicScreen

import com.google.gson.annotations.SerializedName

/**
 * Definition of a dynamic screen. Carries a [dynamicUI] tree and optional analytics overrides.
 */
data class DynamicScreenDefinition(
    @SerializedName("screenVariantName")
    val screenVariantName: String?,
    @SerializedName("variantToShow")
    val variantToShow: String?,
    // Optional analytics overrides. When non-null, these values take precedence over
    // the values inferred from `screenVariantName`.
    @SerializedName("item_name")
    val analyticsItemName: String? = null,
    @SerializedName("item_type")
    val analyticsItemType: String? = null,
    @SerializedName("placement")
    val analyticsPlacement: String? = null,
    // Serialized as `sdui_screen_type`; `page_type` is accepted as an alias.
    @SerializedName(value = "sdui_screen_type", alternate = ["page_type"])
    val analyticsPageType: String? = null,
    @SerializedName("item_variant_name")
    val analyticsItemVariantName: String? = null,
    // Serialized as `sdui_screen_name`; `tutorial_step_name` is accepted as an alias.
    @SerializedName(value = "sdui_screen_name", alternate = ["tutorial_step_name"])
    val tutorialStepName: String? = null,
) {
    @Transient
    var dynamicUI: DynamicUI? = null

    // Flat key/value lookup of remote text strings; empty by default.
    @Transient
    var remoteStrings: Map<String, String> = emptyMap()

    /**
     * Returns [analyticsPageType] when provided; otherwise infers one from `screenVariantName`:
     *  - names containing "seeallplans" / "seeotherplans" → [PAGE_TYPE_OPTIONAL]
     *  - anything else                                    → [PAGE_TYPE_MANDATORY]
     */
    fun resolvePageType(): String {
        // Any non-null override wins, even an empty string; only null falls through to inference.
        if (analyticsPageType != null) return analyticsPageType
        // A null name becomes empty, matches neither marker and resolves to mandatory. Lowercasing
        // makes matching case-insensitive, e.g. "SeeAllPlans_v2" → optional.
        val name = screenVariantName?.lowercase().orEmpty()
        val isOptional = name.contains(SEE_OTHER_PLANS_MARKER)
            || name.contains(SEE_OTHER_PLANS_MARKER_ALT)
        return if (isOptional) PAGE_TYPE_OPTIONAL else PAGE_TYPE_MANDATORY
    }

    /**
     * Resolves the analytics `item_type` value. Honours the backend-supplied
     * [analyticsItemType] when present; otherwise inspects `screenVariantName` so
     * pop-up screens report `pop_up` instead of `screen`.
     */
    fun resolveItemType(): String {
        if (analyticsItemType != null) return analyticsItemType
        // Substring match after lowercasing; null yields screen. E.g. "PromoPopup" → pop_up, but
        // "Pop_Up" lacks "popup" → screen.
        return if (screenVariantName?.lowercase()?.contains(POPUP_MARKER) == true) {
            ITEM_TYPE_POP_UP
        } else {
            ITEM_TYPE_SCREEN
        }
    }

    /**
     * Markers must stay lowercase because they are compared against lowercased names.
     */
    companion object {
        const val PAGE_TYPE_MANDATORY = "mandatory"
        const val PAGE_TYPE_OPTIONAL = "optional"
        private const val SEE_OTHER_PLANS_MARKER = "seeallplans"
        private const val SEE_OTHER_PLANS_MARKER_ALT = "seeotherplans"
        private const val ITEM_TYPE_POP_UP = "pop_up"
        private const val ITEM_TYPE_SCREEN = "screen"
        private const val POPUP_MARKER = "popup"
    }
}
