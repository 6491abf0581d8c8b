/*
 * Builds the day's game list by turning each visible, non-beta game from gameService into a
 * GameItem that says whether it is playable, which play status it shows, and its rank, favorite,
 * new and reward flags. invoke reads the per-user inputs once before the loop: premium and free
 * account state, today's reward counters, favorites, the FTUE workout session and the game of the
 * day. The helper methods query the workout games again on each call, so they run once per game.
 * The finished items are sorted so that playable and new games lead and games locked to pro come
 * last.
 */
package com.quamelio.peak.app.domain.games.usecase

import com.quamelio.peak.app.domain.favorites.IsFavoritesAvailableUseCase
import com.quamelio.peak.app.domain.games.model.GameItem
import com.quamelio.peak.app.domain.games.model.GamePlayStatus
import com.quamelio.peak.app.domain.games.model.Rank
import com.quamelio.peak.app.domain.user.usecase.IsUserAccountFreeUseCase
import com.quamelio.peak.app.domain.user.usecase.IsUserAccountPremiumUseCase
import com.quamelio.peak.app.domain.user.usecase.IsUserCreationDayGreaterOrEqual
import com.quamelio.peak.app.domain.workout.usecase.GetAllAvailableWorkoutGames
import com.quamelio.peak.app.model.advertising.controller.SHRAdController
import com.quamelio.peak.app.model.billing.locker.Locker
import com.quamelio.peak.app.model.billing.locker.OpenLocker
import com.quamelio.peak.app.model.billing.locker.ProOnlyLocker
import com.quamelio.peak.app.model.billing.locker.RewardedVideoLocker
import com.quamelio.peak.app.model.billing.locker.RewardedVideoOpenLocker
import com.quamelio.peak.app.model.featured.SHRGameOfTheDayService
import com.quamelio.peak.app.model.game.IGameService
import com.quamelio.peak.app.model.pregame.engine.IsAboutToRankUpUseCase
import com.quamelio.peak.app.model.workout.WorkoutIdHelper
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionService
import com.quamelio.peak.common.games.model.game.SHRGame
import com.quamelio.peak.common.games.view.game.IGameController
import com.quamelio.peak.domain.favorites.usecase.FavoritesInteractor

import javax.inject.Inject

class GetDailyGamesUseCase @Inject constructor(
    private val gameService: IGameService,
    private val gameController: IGameController,
    private val adController: SHRAdController,
    private val isAboutToRankUp: IsAboutToRankUpUseCase,
    private val isUserAccountFreeUseCase: IsUserAccountFreeUseCase,
    private val isUserAccountPremium: IsUserAccountPremiumUseCase,
    private val isFavoritesAvailable: IsFavoritesAvailableUseCase,
    private val favoritesInteractor: FavoritesInteractor,
    private val workoutSessionService: IWorkoutSessionService,
    private val workoutIdHelper: WorkoutIdHelper,
    private val gameOfTheDayService: SHRGameOfTheDayService,
    private val getAllAvailableWorkoutGames: GetAllAvailableWorkoutGames,
    private val featureConfigService: FeatureConfigService,
    private val isUserCreationDayGreaterOrEqual: IsUserCreationDayGreaterOrEqual,
) {

    /**
     * Returns one item per visible non-beta game, in sort order, or an empty list when there are
     * none.
     */
    operator fun invoke(): List<GameItem> {
        val isPro = isUserAccountPremium()
        // Counts as free only when the account is free and the user's creation day has reached the
        // configured unlock day; it affects only the play status branch below, not whether the
        // game is playable.
        val isUserAccountFree =
            isUserAccountFreeUseCase.execute() && isUserCreationDayGreaterOrEqual.execute(featureConfigService.getFreeGamesUnlockDayForNonPro())
        val adsCountPerToday = adController.retrieveAllRewardCountersForToday()
        val favoriteGamesIds = if (isFavoritesAvailable()) favoritesInteractor.getFavorites() else emptyList()

        val adaptedGames = ArrayList<GameItem>()
        val session = workoutSessionService.retrieveFTUESession(workoutIdHelper)
        val gameOfTheDay = gameOfTheDayService.getGameOfTheDay()
        for (game in gameService.allExistingGames()) {
            // Hidden games and those whose status is "beta" produce no item at all.
            if (!game.isVisible || game.status == "beta") continue
            val gameId = game.identifier
            // A null session means no game counts as an FTUE session game.
            val isFTUESessionGame = session?.getActivity(gameId) != null
            // Games with no reward counter recorded today get 0.
            val gameRewardCount = adsCountPerToday[gameId] ?: 0
            val isFavGame = favoriteGamesIds.contains(gameId)
            val isCompleted = gameController.isDailyCompleted(game)
            val isGOTD = gameOfTheDay.identifier == gameId
            val isPlayedFromWorkoutWithoutRequirement = isFTUESessionGame && !game.isProOnly
            // Does not check the account type; it holds for games that are always unlocked, or for
            // any game once the creation day reaches the configured day.
            val isWithinFreeGamesUnlockRestrictions =
                game.isAlwaysUnlocked || isUserCreationDayGreaterOrEqual.execute(featureConfigService.getFreeGamesUnlockDayForNonPro())
            // For example, a non-pro user, a game that is not pro-only, not the game of the day,
            // not in a workout, not always unlocked, not in the FTUE session, and a creation day
            // below the configured day gives false.
            val isAvailableToPlay =
                if (isPro) {
                    true
                } else {
                    if (!game.isProOnly) {
                        isGOTD || isInWorkoutActivity(game) || isWithinFreeGamesUnlockRestrictions || isPlayedFromWorkoutWithoutRequirement
                    } else {
                        false
                    }
                }

            // The first matching branch wins, so a game of the day that is also in the FTUE
            // session takes the game-of-the-day status.
            val gamePlayStatus = if (game.isAlwaysReplayable) {
                GamePlayStatus.DEFAULT
            } else if (isPro) {
                GamePlayStatus.DEFAULT
            } else if (game.isProOnly) {
                GamePlayStatus.DEFAULT
            } else if (isGOTD) {
                // A completed game of the day switches to the configured replay status.
                if (isCompleted) featureConfigService.getReplayGameReplayStatus() else featureConfigService.getGameOfTheDayGamePlayStatus()
            } else if (isFTUESessionGame) {
                unlockGameForWorkoutFlow(game)
            } else if (isUserAccountFree) {
                if (isCompleted) featureConfigService.getReplayGameReplayStatus() else featureConfigService.getFreeGamesUnlockTypeForNonProInGamePlayStatus()
            } else {
                GamePlayStatus.LOCKED
            }

            val currentGame = GameItem(
                gameId,
                game.name,
                game.categoryId,
                rank = getRank(game, isAvailableToPlay),
                gamePlayStatus = gamePlayStatus,
                isDailyCompleted = isCompleted,
                isProOnly = game.isProOnly && !isPro,
                isAboutToRankUp = isAboutToRankUp(game, isAvailableToPlay),
                isPlayable = isAvailableToPlay,
                isFavorite = isFavGame,
                isNew = game.isNew,
                rewardCounter = gameRewardCount
            )
            adaptedGames.add(currentGame)
        }
        return sort(adaptedGames)
    }

    /**
     * Fetches the workout games on every call, which means once per game in the loop.
     */
    private fun isInWorkoutActivity(game: SHRGame): Boolean {
        val workoutGames = getAllAvailableWorkoutGames.getWorkoutGames()
        return workoutGames.any { it.activity.identifier == game.identifier }
    }

    /**
     * Yields LOCKED when no workout game matches the identifier or the matching one has no locker;
     * completed games behind video or open lockers take the replay status.
     */
    private fun unlockGameForWorkoutFlow(game: SHRGame): GamePlayStatus {
        val isCompleted = gameController.isDailyCompleted(game)
        val workoutGame = getAllAvailableWorkoutGames.getWorkoutGames().firstOrNull {
            it.activity.identifier == game.identifier
        }
        val workoutLocker = workoutGame?.locker
        return if (workoutLocker != null) {
            // when takes the first matching branch, so the general Locker branch covers only
            // lockers that none of the three types above match.
            when (workoutLocker) {
                is ProOnlyLocker -> if (isUserAccountPremium()) GamePlayStatus.DEFAULT else GamePlayStatus.LOCKED

                is RewardedVideoLocker -> {
                    if (isCompleted) {
                        featureConfigService.getReplayGameReplayStatus()
                    } else {
                        GamePlayStatus.VIDEO
                    }
                }

                is RewardedVideoOpenLocker -> {
                    if (isCompleted) {
                        featureConfigService.getReplayGameReplayStatus()
                    } else {
                        GamePlayStatus.VIDEO
                    }
                }

                is OpenLocker -> {
                    if (isCompleted) {
                        featureConfigService.getReplayGameReplayStatus()
                    } else {
                        GamePlayStatus.DEFAULT
                    }
                }

                is Locker -> if (isUserAccountPremium()) GamePlayStatus.DEFAULT else GamePlayStatus.LOCKED
                else -> GamePlayStatus.LOCKED
            }
        } else {
            GamePlayStatus.LOCKED
        }
    }

    /**
     * Unavailable games get Rank.NONE without asking gameService for a rank.
     */
    private fun getRank(game: SHRGame, isGameAvailableToPlay: Boolean): Rank {
        return if (isGameAvailableToPlay) Rank.rankFor(
            gameService.getRankForGame(game).value
        ) else Rank.NONE
    }

    /**
     * The ranking use case is only consulted for games the user can play.
     */
    private fun isAboutToRankUp(game: SHRGame, isGameAvailableToPlay: Boolean): Boolean {
        return if (isGameAvailableToPlay) isAboutToRankUp.execute(game) else false
    }

    /**
     * Keys in order: items not locked to pro first, then new, then playable games that appear in a
     * workout, then other playable ones, then lower status ordinal, then more rewards; sortedWith
     * is stable, so full ties keep the order from gameService.
     */
    private fun sort(games: List<GameItem>) = kotlin.run {
        val gameIndexInWorkout: HashMap<String, Int> = HashMap()
        // When an identifier repeats, the later index overwrites the earlier one; the comparator
        // checks only whether the key is present.
        getAllAvailableWorkoutGames.invoke().forEachIndexed { index, workoutGame ->
            gameIndexInWorkout[workoutGame.identifier] = index
        }

        games.sortedWith(
            compareBy<GameItem> { it.isProOnly }
                .thenByDescending { it.isNew }
                .thenByDescending { gameIndexInWorkout.containsKey(it.gameId) && it.isPlayable }
                .thenByDescending { it.isPlayable }
                .thenBy { it.gamePlayStatus.ordinal }
                .thenByDescending { it.rewardCounter }
        )
    }
}
