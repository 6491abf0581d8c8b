/*
 * Immutable data holder for one content card: optional image, text and link, an optional date
 * window and audience flag, and optional callbacks run to report display and taps.
 */
package com.quamelio.peak.app.model.article

import java.util.Calendar
import kotlin.reflect.KFunction0

class Article(
    val campaignName: String,
    val imageUrl: String?,
    val imageRatio: Float,
    val title: String?,
    val description: String?,
    val articleUrl: String?,
    val openArticleInApp: Boolean,
    val logDisplayed: KFunction0<Boolean>?,
    val logTapped: KFunction0<Boolean>?,
    val startDate: Calendar?,
    val endDate: Calendar?,
    val offerTag: String?=null,
    val isForProUsers: Boolean?,
)
