/*
 * Shows a game's rank levels as a vertical list, which is built once when the view is created.
 * newInstance packs the game, wrapped by ParcelableUtils, and a show-all flag into the arguments.
 * onViewCreated unwraps them, picks which header text is visible and builds one RankInfo for each
 * entry in game.ranks. In the default mode, the player's current rank from IGameService decides
 * which rows are greyed and which row gets a description subtitle. With showAllRanks set, every
 * row keeps its normal icon and background and no subtitle is set.
 */
package com.quamelio.peak.app.ui.gameloop.pregame.ranks

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.game.IGameService
import com.quamelio.peak.app.model.rank.RankInfo
import com.quamelio.peak.app.ui.general.fragment.SHRBaseFragment
import com.quamelio.peak.common.android.util.extensions.ParcelableUtils
import com.quamelio.peak.common.games.model.game.SHRGame
import com.quamelio.peak.common.games.model.game.rank.SHRGameRankLevel
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont
import java.util.ArrayList
import java.util.Locale
import javax.inject.Inject

class RanksProgressionFragment : SHRBaseFragment() {

    @Inject
    lateinit var gameService: IGameService

    /**
     * Set in onViewCreated, so reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var game: SHRGame
    private lateinit var ranksRecyclerView: RecyclerView
    /**
     * Stays false unless the arguments set it; when true, it shows the info text instead of the
     * coach message and skips all greying and subtitles.
     */
    private var showAllRanks = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_ranks_progression, container, false)
    }

    /**
     * A missing argument and an unwrap result of null both end in the same IllegalAccessException.
     */
    private fun getGameFromArguments(): SHRGame {
        val wrappedGame = arguments?.getParcelable<Parcelable>(GAME_KEY)
        return if (wrappedGame != null) {
            ParcelableUtils.unwrapParcel(wrappedGame) as SHRGame? ?: throw IllegalAccessException("Game is not found, please make sure the required extras are passed.")
        } else {
            throw IllegalAccessException("Game is not found, please make sure the required extras are passed.")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ranksRecyclerView = view.findViewById(R.id.ranks_recyclerView)
        // The game and the flag must be read before setupContent, because building the rows and
        // choosing the header depend on both.
        game = getGameFromArguments()
        showAllRanks = arguments?.getBoolean(SHOW_ALL_RANKS_KEY, false) ?: false
        setupContent(view)
    }

    private fun setupContent(view: View) {
        showHeaderText(view)
        val adapter = RanksAdapter(buildRankList())
        ranksRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        ranksRecyclerView.adapter = adapter
    }

    private fun showHeaderText(view: View) {
        val infoTextView = view.findViewById<TextViewWithFont>(R.id.pregame_rank_info_textview)
        val coachTextView = view.findViewById<TextViewWithFont>(R.id.pregame_rank_coach_message_textview)

        if (showAllRanks) {
            infoTextView?.visibility = View.VISIBLE
            coachTextView?.visibility = View.GONE
        } else {
            infoTextView?.visibility = View.GONE
            coachTextView?.visibility = View.VISIBLE
        }
    }

    private fun buildRankList(): List<RankInfo> {
        val rankInfoList: MutableList<RankInfo> = ArrayList()
        // Compared below both by its value, against level ids, and by equality, against each
        // level.
        val averagePercentileRank = gameService.getRankForGame(game)
        val context = requireContext()
        val packageName = context.packageName
        // Index 0 of game.ranks becomes level id 1, so the rows follow the order of game.ranks.
        for ((rank, gameRank) in game.ranks.withIndex().map { it }) {
            val levelId = rank + 1
            val level = SHRGameRankLevel.getGameRankLevel(levelId)
            val levelName = level.name
            // Icon name uses the part of the level name after its last 'k'
            var iconId = levelName.substring(levelName.lastIndexOf("k") + 1).lowercase(Locale.ENGLISH)
            var iconName = RANK_ICON_PREFIX + iconId
            // Worked out before the greying check, which may replace it with the white background.
            var backgroundResId = resourceIdForLevelId(levelId)
            // Ranks above the player's current one are shown greyed out
            if (!showAllRanks && levelId > averagePercentileRank.value) {
                iconName += RANK_ICON_DISABLED_SUFFIX
                backgroundResId = R.drawable.rounded_background_white_outlined
            }
            // getIdentifier returns 0 when no drawable has that name, and that 0 is passed into
            // RankInfo as is.
            val iconResId = resources.getIdentifier(iconName, "drawable", packageName)
            val rankName = ResUtils.getStringResource(context, RANK_RES_PREFIX + levelId)
            val rankInfo = RankInfo(iconResId, rankName)
            // Only the row for the player's current level gets a subtitle, and only in the default
            // mode.
            if (!showAllRanks && level == averagePercentileRank) {
                // Beginner uses gameRank.up and every other level uses gameRank.down; the value
                // fills the level's _desc string.
                val update = if (levelId == RANK_BEGINNER_ID) gameRank.up else gameRank.down
                var rankDescription: String? = null
                // Grand master's description is formatted with the rank name twice instead of the
                // up or down value.
                rankDescription = if (levelId == RANK_GRAND_MASTER_ID) {
                    ResUtils.getStringResource(packageName, RANK_RES_PREFIX + levelId + RANK_DESC_RES_SUFFIX, context, rankName, rankName)
                } else {
                    ResUtils.getStringResource(packageName, RANK_RES_PREFIX + levelId + RANK_DESC_RES_SUFFIX, context, update)
                }
                // Throws if ResUtils returned null for the description.
                rankInfo.subtitle = rankDescription!!
            }
            rankInfo.backgroundResId = backgroundResId
            rankInfoList.add(rankInfo)
        }
        return rankInfoList
    }

    /**
     * Only master, grand master and legend get bronze, silver or gold outlines; every other level
     * gets white.
     */
    private fun resourceIdForLevelId(levelId: Int): Int {
        return when (levelId) {
            RANK_MASTER_ID -> R.drawable.rounded_background_bronze_outlined
            RANK_GRAND_MASTER_ID -> R.drawable.rounded_background_silver_outlined
            RANK_LEGEND_ID -> R.drawable.rounded_background_gold_outlined
            else -> R.drawable.rounded_background_white_outlined
        }
    }

    companion object {
        private const val RANK_BEGINNER_ID = 1
        private const val RANK_MASTER_ID = 5
        private const val RANK_GRAND_MASTER_ID = 6
        private const val RANK_LEGEND_ID = 7
        const val GAME_KEY = "GameKey"
        private const val RANK_RES_PREFIX = "gamerank_"
        private const val RANK_DESC_RES_SUFFIX = "_desc"
        private const val RANK_ICON_PREFIX = "ic_rank_"
        private const val RANK_ICON_DISABLED_SUFFIX = "_grey"
        private const val SHOW_ALL_RANKS_KEY = "ShowAllRanksKey"

        /**
         * With showAllRanks false, the default, the list is shown relative to the player's current
         * rank.
         */
        fun newInstance(game: SHRGame, showAllRanks: Boolean = false): RanksProgressionFragment {
            val rpf = RanksProgressionFragment()
            val gameExtras = Bundle()
            gameExtras.putParcelable(GAME_KEY, ParcelableUtils.toParcel(game))
            gameExtras.putBoolean(SHOW_ALL_RANKS_KEY, showAllRanks)
            rpf.arguments = gameExtras
            return rpf
        }
    }
}
