/*
 * Carries the same campaign fields, but the five that IAMSegmentDetail.isValid requires are
 * non-null here, while the other six stay nullable.
 */
package com.quamelio.peak.app.model.article.provider

data class IAMViewData(
        val campaignName: String,
        val imageUrl: String,
        val articleUrl: String,
        val gapBetweenIAMsInMinutes: Int,
        val iamCountPerDay: Int,
        val offerTag: String?,
        val isForProUsers: Boolean?,
        val startDate: String?,
        val endDate: String?,
        val minDaysSinceRegistration: Int?,
        val maxDaysSinceRegistration: Int?
)
