package com.quamelio.peak.app.ftuegrouping.model

/**
 * Screen group assignment: the chosen group variant and its screen variant names.
 */
data class ScreenGroupVariant(
    val groupName: String,
    val groupVariantName: String,
    val screenVariantNames: List<String>,
    val version: Long = 0L
)
