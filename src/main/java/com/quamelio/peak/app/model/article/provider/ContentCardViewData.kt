/*
 * Holds one content card's image, text, article link and optional audience and date limits as a
 * single immutable value.
 */
package com.quamelio.peak.app.model.article.provider

/**
 * Being a data class, two cards with identical field values compare equal and hash alike.
 */
data class ContentCardViewData(
    val imageUrl: String,
    val campaignName: String,
    val imageRatio: Float,
    val title: String?,
    val description: String?,
    val articleUrl: String,
    val openArticleInApp: Boolean,
    val offerTag: String?,
    val isForProUsers: Boolean?,
    val startDate: String?,
    val endDate: String?,
    val minDaysSinceRegistration: Int?,
    val maxDaysSinceRegistration: Int?
)
