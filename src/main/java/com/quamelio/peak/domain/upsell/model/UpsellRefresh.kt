/*
 * Groups the upsell content: a banner URL, two titles, a check-icon color, benefit lines and Plan
 * entries. Both lists default to empty.
 */
package com.quamelio.peak.domain.upsell.model

data class UpsellRefresh(
    val bannerUrl : String = "",
    val benefitsTitle : String = "",
    val plansTitle : String = "",
    val checkIconColor : String = "",
    val benefits : List<String> = emptyList(),
    val plans : List<Plan> = emptyList()
)
