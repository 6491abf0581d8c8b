/*
 * Fragment that lists a game's ranks in a RecyclerView, using the arguments written by
 * factory.newInstance. It throws IllegalAccessException when the arguments or the game are
 * missing. Each rank, taken in order, becomes a RankItem with an icon looked up by name, a
 * localized name and a background. In progress mode (showAllRanks false), ranks above the player's
 * level get grey icons and white backgrounds, and only the current rank gets a description.
 */
package com.quamelio.peak.app.ui.gameloop.pregame.ranksnew

import adapter.RankAdapter

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import base.BaseFragment

import com.quamelio.peak.app.R
import com.quamelio.peak.common.games.model.game.SHRGame
import com.quamelio.peak.common.games.model.game.rank.SHRGameRankLevel
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont

import games.GameService

import java.util.Locale

import javax.inject.Inject

import model.RankItem

import parcel.ParcelHelper

class RanksProgressionFragment : BaseFragment() {

    //Dependencies
    @Inject
    lateinit var gameService: GameService

    /**
     * Assigned in onViewCreated from the "GameKey" argument.
     */
    lateinit var game: SHRGame
    var showAllRanks: Boolean = false
    lateinit var ranksRecyclerView: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, parentViewGroup: ViewGroup?, savedInstanceBundle: Bundle?): View {
        return inflater.inflate(R.layout.fragment_ranks_progression, parentViewGroup, false)
    }

    override fun onViewCreated(view: View, savedInstanceBundle: Bundle?) {
        super.onViewCreated(view, savedInstanceBundle)
        ranksRecyclerView = view.findViewById(R.id.ranks_recyclerView)

        val extras = arguments
        if (extras != null) {
            val gameParcel = extras.getParcelable<Parcelable>("GameKey")
            val gameExtra = if (gameParcel != null) ParcelHelper.unwrap(gameParcel) as SHRGame? else null
            if (gameExtra != null) {
                game = gameExtra
            } else {
                throw IllegalAccessException("Game is not found, please make sure the required extras are passed.")
            }

            // Defaults to false when the key is absent.
            showAllRanks = arguments?.getBoolean("ShowAllRanksKey", false) ?: false

            val rankInfoTextView = view.findViewById<TextViewWithFont>(R.id.pregame_rank_info_textview)
            val rankCoachMessageTextView = view.findViewById<TextViewWithFont>(R.id.pregame_rank_coach_message_textview)

            // The info text and the coach message are mutually exclusive: show-all mode uses the
            // info text.
            if (showAllRanks) {
                rankInfoTextView?.visibility = View.VISIBLE
                rankCoachMessageTextView?.visibility = View.GONE
            } else {
                rankInfoTextView?.visibility = View.GONE
                rankCoachMessageTextView?.visibility = View.VISIBLE
            }

            val rankItems = mutableListOf<RankItem>()
            val rankLevel = gameService.getRankLevel(game)

            val context = requireContext()
            val packageName = context.packageName

            val gameRanks = game.ranks

            // The index is 1-based; it is matched against rank-level values, the background cases
            // and the gamerank_<index> string keys.
            var index = 1

            for (rank in gameRanks) {
                val gameRankLevel = SHRGameRankLevel.getGameRankLevel(index)
                // The code is taken from after the first lowercase "k" in the level name, e.g.
                // "Rank5" gives "5"; a name with no lowercase "k" gives indexOf -1, so the whole
                // name is kept, lowercased.
                var rankCode = gameRankLevel.name.substring(gameRankLevel.name.indexOf("k") + 1).lowercase(Locale.ENGLISH)

                // Index 5 gets bronze, 6 silver and 7 gold outlines; every other index gets white.
                var background = when (index) {
                    1 -> R.drawable.rounded_background_white_outlined
                    5 -> R.drawable.rounded_background_bronze_outlined
                    6 -> R.drawable.rounded_background_silver_outlined
                    7 -> R.drawable.rounded_background_gold_outlined
                    else -> R.drawable.rounded_background_white_outlined
                }

                // With rankLevel.value 3, indices 4 and above get the "_grey" icon and a white
                // outline, replacing any bronze, silver or gold.
                if (!showAllRanks && index > rankLevel.value) {
                    rankCode += "_grey"
                    background = R.drawable.rounded_background_white_outlined
                }
                // getIdentifier returns 0 when no drawable named ic_rank_<code> exists.
                val rankIcon = resources.getIdentifier("ic_rank_$rankCode", "drawable", packageName)
                val rankName = ResUtils.getStringResource(context, "gamerank_${index}")
                val rankItem = RankItem(rankIcon, rankName)

                // Only the rank equal to the player's level gets a description, and only in
                // progress mode.
                if (!showAllRanks && gameRankLevel == rankLevel) {
                    // The first rank's description uses rank.up as its format argument; later
                    // ranks use rank.down.
                    var rankVolume = if (index == 1) {
                        rank.up
                    } else {
                        rank.down
                    }

                    val rankDescription = if (index == 6) {
                        // The silver rank's description takes the rank name for both format arguments
                        ResUtils.getStringResource(packageName, "gamerank_${index}_desc", context, rankName, rankName)
                    } else {
                        ResUtils.getStringResource(packageName, "gamerank_${index}_desc", context, rankVolume)
                    }

                    rankItem.description = rankDescription
                }
                // The background is applied to every item, grey or not.
                rankItem.backgroundRes = background

                rankItems.add(rankItem)

                index++
            }

            val rankAdapter = RankAdapter(rankItems)
            ranksRecyclerView.layoutManager = LinearLayoutManager(requireContext())
            ranksRecyclerView.adapter = rankAdapter

        } else {
            throw IllegalAccessException("Game is not found, please make sure the required extras are passed.")
        }
    }

    companion object factory {
        /**
         * The argument keys written here must match those read in onViewCreated; the game is
         * wrapped with ParcelHelper, and onViewCreated unwraps it.
         */
        fun newInstance(game: SHRGame, mShowAllRanks: Boolean): RanksProgressionFragment {
            val fragment = RanksProgressionFragment()
            val extras = Bundle()
            extras.putParcelable("GameKey", ParcelHelper.wrap(game))
            extras.putBoolean("ShowAllRanksKey", mShowAllRanks)
            fragment.arguments = extras
            return fragment
        }
    }
}
