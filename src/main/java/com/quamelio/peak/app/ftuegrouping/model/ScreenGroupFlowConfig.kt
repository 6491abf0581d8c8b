package com.quamelio.peak.app.ftuegrouping.model

data class ScreenGroupFlowConfig(
    val isActive: Boolean? = null,
    val groupOrder: List<String> = emptyList(),
    val retryCount: Int? = null,
    val loaderVariant: String? = null,
    val tutorialVersion: String? = null,
    /**
     * Dynamic map from variantToShow -> ordered candidate list.
     * Keys outside [RESERVED_KEYS] are treated as variantToShow identifiers.
     **/
    val groups: Map<String, List<ScreenGroupCandidate>> = emptyMap(),
) {
    /**
     * A null or false isActive counts as inactive. An empty groupOrder disables grouping even when
     * isActive is true.
     */
    val groupingActive: Boolean
        get() = isActive == true && groupOrder.isNotEmpty()

    /** Returns the candidate list for [groupKey] or empty list if absent. */
    fun candidatesFor(groupKey: String): List<ScreenGroupCandidate> = groups[groupKey].orEmpty()

    /**
     * Any new fixed key must be added here, or the deserializer will try to read its value as a
     * candidate list.
     */
    companion object {
        /** Known non-group keys that must not be treated as blocks. */
        val RESERVED_KEYS = setOf("isActive", "groupOrder", "retryCount", "loaderVariant", "tutorialVersion")
    }
}
