/*
 * Loads the feed and turns each server card into display content, behind the same experiment gate
 * as the kudos calls. For each card it sets ownership by comparing the card's bbuid with the
 * current user's, then picks a title. It also keeps one achievement per type and splits out the
 * type 6 achievement. The result is null when the variant is not VARIANT_1 or the response has no
 * cards.
 */
package com.quamelio.peak.app.domain.feed.usecase

import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.homescreen.model.FeedMapper
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.common.games.utils.view.Formatter
import feedcontent.AchievementComparator
import feedcontent.FeedCardContent
import feedrepository.UserProfileRepository
import java.util.Locale
import javax.inject.Inject
import testing.FeedDispatcher

class GetFeedUseCase @Inject constructor(
    private val testingDispatcher: FeedDispatcher,
    private val feedRepository: UserProfileRepository,
    private val feedMapper: FeedMapper
) {

    suspend operator fun invoke(): List<FeedCardContent>? {
        testingDispatcher.getTestRunnable("ANDROID_4.16_PEAK_FEED")?.run()
        if (testingDispatcher.getVariant("ANDROID_4.16_PEAK_FEED") != "VARIANT_1") return null

        val cards = feedRepository.getFeed().body()?.cards
        return cards?.map { feedCard ->
            val isCurrentUser = feedCard.bbuid == feedMapper.userService.getUser().bbuid
            // On the user's own card, the pro flag comes from the local user rather than the
            // server card, so a fresh upgrade shows at once.
            val isPro = if (isCurrentUser) feedMapper.userService.getUser().isPro else feedCard.isPro
            FeedCardContent(
                id = feedCard.id,
                bbuid = feedCard.bbuid,
                isPro = isPro,
                publicName = feedCard.publicName,
                isOwnedBySelf = isCurrentUser,
                avatarResId = feedMapper.getAvatarResourceId(feedCard.avatarId),
                creationTime = Formatter.formatDate(feedCard.creationTime, "EEEE, MMM dd, yyyy 'at' h:mm a", Locale.US),
                titleRes = when {
                    // randomSeed lives on the shared mapper and grows once per other-user card, so
                    // the rotation carries across calls. For example, seed 7 gives suffix 7 % 5 +
                    // 1 = 3.
                    isCurrentUser -> R.string.feed_own_card_title
                    // Cycles through the five title variants for other users' cards
                    else -> ResUtils.getStringResourceId(feedMapper.context, "feed_other_users_card_title_" + ((feedMapper.randomSeed++ % 5) + 1))
                },
                // Achievements of type 6 are kept apart as peakAgeAchievement
                achievements = feedCard.achievements
                    .filterNot { it.type == 6 }
                    .groupBy { it.type }
                    .flatMap { (_, maxResponses) ->
                        val maxLevel = maxResponses.maxByOrNull { it.value.toInt() }
                        // Each type keeps its entry with the highest numeric value and passes the
                        // group size as the count. For example, values 2, 5 and 3 map the 5 entry
                        // with count 3. The !! cannot throw, because groupBy makes no empty
                        // groups.
                        listOf(feedMapper.mapAchievement(maxLevel!!, maxResponses.size))
                    }.sortedWith(AchievementComparator()),
                peakAgeAchievement = feedCard.achievements
                    .firstOrNull { it.type == 6 }
                    ?.run { feedMapper.mapAchievement(this, 0) },
                kudosSummary = feedMapper.createKudosSummary(feedCard.kudos)
            )
        }
    }
}
