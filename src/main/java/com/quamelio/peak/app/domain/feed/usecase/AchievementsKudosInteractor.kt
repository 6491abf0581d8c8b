/*
 * Sends or removes kudos on a feed card and returns the card rebuilt from the server's updated
 * copy. Each method first runs any test runnable for the feed experiment, then returns null unless
 * the variant is VARIANT_1. Sending also tracks an analytics event before the network request.
 */
package com.quamelio.peak.app.domain.feed.usecase

import analyticsevent.KudosGivenEvent
import com.quamelio.peak.app.model.analytics.service.SHRAnalyticsService
import com.quamelio.peak.app.ui.homescreen.model.FeedMapper
import com.quamelio.peak.domain.feed.model.Kudos
import content.ContentUtils
import feedcontent.FeedCardContent
import feedrepository.UserProfileRepository
import javax.inject.Inject
import testing.FeedDispatcher
import userservice.UserService

class AchievementsKudosInteractor @Inject constructor(
    private val testingDispatcher: FeedDispatcher,
    private val feedRepository: UserProfileRepository,
    private val userService: UserService,
    private val feedMapper: FeedMapper,
    private val sendKudosGivenAnalytics: SendKudosGivenAnalyticsUseCase
) {

    suspend fun removeKudos(feedCardContent: FeedCardContent): FeedCardContent? {
        testingDispatcher.getTestRunnable("ANDROID_4.16_PEAK_FEED")?.run()
        // Null means the feature is off; callers also get null when the response has no body or no
        // card.
        if (testingDispatcher.getVariant("ANDROID_4.16_PEAK_FEED") != "VARIANT_1") return null
        val response = feedRepository.removeKudos(feedCardContent.bbuid)
        return response.body()?.card?.let { feedMapper.withUpdatedKudos(it, feedCardContent) }
    }

    suspend fun sendKudos(feedCardContent: FeedCardContent): FeedCardContent? {
        testingDispatcher.getTestRunnable("ANDROID_4.16_PEAK_FEED")?.run()
        if (testingDispatcher.getVariant("ANDROID_4.16_PEAK_FEED") != "VARIANT_1") return null
        // The event is built before the request, so it carries the kudos count as it was before
        // this kudos.
        val kudosGivenEvent = KudosGivenEvent(feedCardContent.id, ContentUtils.kudosCount(feedCardContent), feedCardContent.bbuid)
        (sendKudosGivenAnalytics.analyticsService as SHRAnalyticsService).trackEvent(kudosGivenEvent)
        // The Kudos carries the card's bbuid plus the current user's public name and id.
        val kudos = Kudos(feedCardContent.bbuid, userService.getUser().publicName, userService.getUser().userId)
        val response = feedRepository.sendKudos(kudos)
        // withUpdatedKudos combines the server's card with the local content, keeping local fields
        // the server card lacks.
        return response.body()?.card?.let { feedMapper.withUpdatedKudos(it, feedCardContent) }
    }
}
