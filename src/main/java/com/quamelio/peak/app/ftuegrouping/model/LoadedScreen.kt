package com.quamelio.peak.app.ftuegrouping.model

import com.quamelio.peak.app.model.dynamicScreen.DynamicUI

/**
 * One screen inside a [ResolvedScreenGroup], with its UI tree, remote
 * strings and analytics values.
 */
data class LoadedScreen(
    /** Per-screen variant; distinct from the parent group's variant. */
    val screenVariantName: String,

    val dynamicUI: DynamicUI,

    /** Remote string overrides, keyed by remote key. */
    val remoteStrings: Map<String, String> = emptyMap(),

    /** True when this screen's content came from the fallback. */
    val fromFallback: Boolean = false,

    // === Per-screen analytics facts ===
    val analyticsItemType: String? = null,
    val analyticsItemName: String? = null,
    val analyticsPlacement: String? = null,
    val analyticsPageType: String? = null,

    val analyticsItemVariantName: String? = null,

    val tutorialStepName: String? = null
)
