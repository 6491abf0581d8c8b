/*
 * Bulk request body holding the pro flag and every achievement sent together.
 */
package com.quamelio.peak.data.feed.repository.datasource.remote

import com.quamelio.peak.domain.feed.model.Achievement

data class AchievementsBody(
    val pro: Boolean,
    val achievements: List<Achievement>
)
