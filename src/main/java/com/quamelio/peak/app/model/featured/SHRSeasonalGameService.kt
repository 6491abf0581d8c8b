/*
 * Holds state for a single seasonal game whose identifier comes from the provider. It keeps a day
 * id as an int in its own private preferences. It reads the game's score card to tell whether
 * today's play is a replay. It then maps the feature configuration to a play status, choosing the
 * replay status for a replay and the seasonal status for a first play. clearAll resets both the
 * preferences and the score card's last scores.
 */
package com.quamelio.peak.app.model.featured

import android.content.Context
import com.quamelio.peak.app.domain.games.model.GamePlayStatus
import com.quamelio.peak.app.domain.games.usecase.FeatureConfigService
import com.quamelio.peak.app.model.ads.FeatureStatus
import com.quamelio.peak.app.model.game.IGameService
import com.quamelio.peak.app.model.gamescorecard.SHRGameScoreCard
import com.quamelio.peak.app.model.seasonal.SeasonalGameVariableProvider
import com.quamelio.peak.common.games.model.game.SHRBaseGame
import com.quamelio.peak.common.games.model.game.SHRGameFactory
import com.quamelio.peak.common.util.time.TimeUtils
import toothpick.ProvidesSingletonInScope
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
@ProvidesSingletonInScope
class SHRSeasonalGameService @Inject constructor(
    private val context: Context,
    private val gameService: IGameService,
    private val gameFactory: SHRGameFactory,
    private val featureConfigService: FeatureConfigService,
    @Suppress("MemberVisibilityCanBePrivate")
    val provider: SeasonalGameVariableProvider
) {

    companion object {
        private const val SEASONAL_GAME_PREFERENCES = "SeasonalGamePreferences"
        private const val DAY_ID_KEY = "day_id"

    }

    private val sharedPreferences by lazy {
        context.getSharedPreferences(SEASONAL_GAME_PREFERENCES, Context.MODE_PRIVATE)
    }

    /**
     * Returns -1 when no day id has been stored.
     */
    fun getDayIdForSeasonalGameDay() = sharedPreferences.getInt(DAY_ID_KEY, -1)

    fun setDayIdForSeasonalGameDay(value: Int) {
        store(DAY_ID_KEY, value)
    }

    fun canShowSeasonalGame(): Boolean = provider.isWithinSeasonRange()

    /**
     * Uses commit, which writes synchronously, while clearAll uses apply.
     */
    private fun store(key: String, value: Int) {
        with(sharedPreferences.edit()) {
            putInt(key, value)
            commit()
        }
    }

    /**
     * This is a replay when any last score's timestamp falls on today's day id. For example, a
     * score recorded earlier today makes a second play count as a replay.
     */
    fun isReplay(): Boolean {
        val lastScores = scoreCard.lastScores
        return lastScores.firstOrNull { TimeUtils.getDayId(it.timestamp) == TimeUtils.getTodayId() } != null
    }

    /**
     * The same FeatureStatus maps differently by case: ADWATCH gives REPLAY_WITH_VIDEO for a
     * replay but VIDEO for a first play, and UNLOCKED gives REPLAY versus DEFAULT.
     */
    fun getGamePlayStatus(): GamePlayStatus {
        val isReplay = isReplay()

        return if (isReplay) {
            when (featureConfigService.getReplayStatus()) {
                FeatureStatus.UNLOCKED -> GamePlayStatus.REPLAY
                FeatureStatus.LOCKED -> GamePlayStatus.LOCKED
                FeatureStatus.ADWATCH -> GamePlayStatus.REPLAY_WITH_VIDEO
            }
        } else {
            val status = featureConfigService.getSeasonalGameStatus()
            when (status) {
                FeatureStatus.LOCKED -> GamePlayStatus.LOCKED
                FeatureStatus.ADWATCH -> GamePlayStatus.VIDEO
                FeatureStatus.UNLOCKED -> GamePlayStatus.DEFAULT
            }
        }
    }


    /**
     * Looked up afresh on each access. The factory must return an SHRBaseGame for this id, or the
     * cast throws ClassCastException.
     */
    private val scoreCard: SHRGameScoreCard
        get() {
            val seasonGameId = provider.gameId
            val seasonalGame = gameFactory.gameForIdentifier(seasonGameId)
            return gameService.getScoreCard(seasonalGame as SHRBaseGame)
        }

    fun clearAll() {
        sharedPreferences.edit().clear().apply()
        // This clears the score card's own lastScores list, so isReplay returns false afterwards.
        scoreCard?.lastScores?.clear()
    }

}
