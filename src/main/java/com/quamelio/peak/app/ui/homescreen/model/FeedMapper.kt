/*
 * Turns feed responses from the server into the home screen's models: kudos summaries,
 * achievements and updated feed cards. Many drawables and strings are found by building a resource
 * name from response values and looking it up at runtime, so a missing resource shows up as an id
 * of 0 rather than an error. The user service marks kudos given by the signed-in user, and the
 * game factory and colour helper give an achievement its category colour.
 */
package com.quamelio.peak.app.ui.homescreen.model

import android.content.Context
import com.quamelio.feed.message.response.FeedAchievementResponse
import com.quamelio.feed.message.response.FeedCardResponse
import com.quamelio.feed.message.response.FeedKudosResponse
import com.quamelio.peak.app.R
import com.quamelio.peak.app.util.colors.SHRGameColorHelper
import com.quamelio.peak.common.games.model.game.SHRGameFactory
import com.quamelio.peak.common.games.model.game.rank.SHRGameRankLevel
import com.quamelio.peak.common.games.utils.ResUtils
import e5.AvatarResources
import fe.AchievementType
import fe.AllPlanActivityIcons
import fe.FeedAchievement
import fe.FeedCard
import fe.KudosSummary
import java.util.Locale
import javax.inject.Inject
import kotlin.random.Random
import kotlin.random.nextInt
import ta.UserService

class FeedMapper @Inject constructor(
    private val context: Context,
    private val userService: UserService,
    private val gameFactory: SHRGameFactory,
    private val gameColorHelper: SHRGameColorHelper
) {

    // Value from 1 to 10, seeded with the context's hash code
    private var randomSeed = Random(context.hashCode()).nextInt(1..10)

    /**
     * Looks up a field named "avatar_<id>" on AvatarResources; for example, avatar id 7 gives
     * "avatar_7".
     */
    fun getAvatarResourceId(avatarId: Int) = ResUtils.getResourceIdentifier(AvatarResources::class.java, "avatar_$avatarId")

    /**
     * The summary holds the kudos count, whether any kudos is new, the avatar ids in list order,
     * and whether any kudos has the current user's bbuid. An empty list gives 0, false, an empty
     * list and false.
     */
    fun createKudosSummary(kudosList: List<FeedKudosResponse>): KudosSummary =
        KudosSummary(
            kudosList.size,
            kudosList.isNotEmpty() && kudosList.any { it.isNew },
            kudosList.map { getAvatarResourceId(it.avatarId) },
            kudosList.isNotEmpty() && kudosList.any { it.bbuid == userService.user.bbuid }
        )

    fun mapAchievement(response: FeedAchievementResponse, index: Int): FeedAchievement {
        // A type id that matches no AchievementType is treated as RANK_UP.
        val achievementType = AchievementType.values().firstOrNull { it.typeId == response.type } ?: AchievementType.RANK_UP
        val game = response.gameId?.let { gameFactory.gameForIdentifier(it) }
        // With no gameId, or an id the factory does not resolve, the colour is null.
        val gameColor = game?.let { gameColorHelper.getCategoryColor(it.categoryId) }

        val info = when (achievementType) {
            // For rank-ups the value names a string resource; for example, value "3" looks up
            // "gamerank_3". Other types show the raw value.
            AchievementType.RANK_UP -> ResUtils.getStringResource(context, "gamerank_${response.value}")
            else -> response.value
        }

        val icon = when (achievementType) {
            AchievementType.RANK_UP -> response.value.toIntOrNull()?.let { rankLevel ->
                val rankName = SHRGameRankLevel.getGameRankLevel(rankLevel).name
                // Keeps the part of the rank level's name after its first lowercase "k" and
                // lowercases it. If the name has no "k", indexOf gives -1, so the whole name is
                // kept.
                val baseRankName = rankName.substring(rankName.indexOf("k") + 1).lowercase(Locale.ENGLISH)
                val rankResId = "ic_rank_$baseRankName"
                // getIdentifier returns 0 when no drawable has this name, and a non-numeric value
                // also ends in icon 0.
                context.resources.getIdentifier(rankResId, "drawable", context.packageName)
            } ?: 0
            AchievementType.BEST_SCORE -> R.drawable.ic_achievement_best_score

            AchievementType.PBS_GOAL -> R.drawable.ic_achievement_pbs_goal
            AchievementType.PERCENTILE -> R.drawable.ic_achievement_percentile
            AchievementType.PAS_GOAL -> {
                // Here the value must be a numeric string, because toInt throws rather than
                // falling back as the RANK_UP branch does.
                val rank = response.value.toInt()
                // Falls back to the default icon when the rank has none
                AllPlanActivityIcons.iconsByRank[rank]?.second ?: AllPlanActivityIcons.defaultIcon().second
            }
        }

        // The drawable is named "games_list_icon_<id lowercased>"; for example, "ABC" gives
        // "games_list_icon_abc". The result is 0 if no such drawable exists and null when there is
        // no gameId.
        val gameIcon = response.gameId?.let { gameId ->
            context.resources.getIdentifier("games_list_icon_${gameId.lowercase(Locale.ENGLISH)}", "drawable", context.packageName)
        }

        return FeedAchievement(
            achievementType = achievementType,
            info = info,
            icon = icon,
            gameId = response.gameId,
            gameIcon = gameIcon,
            color = gameColor,
            index = index
        )
    }

    /**
     * Only the kudos summary is rebuilt from the response; all other fields of the old card are
     * copied unchanged.
     */
    fun withUpdatedKudos(response: FeedCardResponse, old: FeedCard) =
        old.copy(kudos = createKudosSummary(response.kudos))
}
