/*
 * Picks one game per day from an ordered list of game identifiers read from a raw JSON resource,
 * and remembers the pick in private shared preferences. getGameOfTheDay goes through the
 * gameOfTheDayId getter. That getter first looks for an entry stored under today's day id. If
 * there is none, it moves on from the last stored pick, or starts at the first list entry when
 * nothing is stored. Each candidate must pass isGameAvailable, and updateGameOfTheDay then writes
 * the result under both today's key and the last-pick key. handleLogout wipes both keys.
 */
package com.quamelio.peak.app.model.featured

import android.content.Context
import com.quamelio.peak.app.model.advertising.controller.SHRAdController
import com.quamelio.peak.app.model.game.GameService
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.model.workout.isRandomWorkout
import com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionService
import com.quamelio.peak.common.games.model.game.SHRGame
import com.quamelio.peak.common.games.model.game.SHRGameFactory
import com.quamelio.peak.common.games.utils.files.SHRJSONResourceReader
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.common.util.time.TimeUtils
import org.json.JSONArray
import org.json.JSONException
import toothpick.ProvidesSingletonInScope
import java.util.ArrayList
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Used to return the game of the day.
 */

@Singleton
@ProvidesSingletonInScope
class SHRGameOfTheDayService @Inject constructor(
    private val context: Context,
    private val gameService: GameService,
    private val gameFactory: SHRGameFactory,
    private val workoutSessionService: SHRWorkoutSessionService,
    private val userService: IUserService,
    private val adController: SHRAdController
) {

    companion object {
        private const val TAG = "GameOfTheDayService"
        private const val GAME_OF_THE_DAY_PREFERENCES = "GameOfTheDayPreferences"
        private const val GAME_ID_KEY = "game_id_for_day_id_%d"
        private const val LAST_GAME_ID_KEY = "last_game_id"
        private const val GAME_OF_THE_DAY_RESOURCE = "peak_game_of_the_day"
    }

    /**
     * Built once, at construction. If the resource id resolves to 0 or the JSON fails to parse,
     * the list stays empty and an error is logged. clear() discards any entries added before the
     * parse failed, and toList() turns the result into a read-only list.
     */
    private val gameOfTheDayList: List<String> = ArrayList<String>().apply {
        val gameOfDayResourceId = context.resources.getIdentifier(GAME_OF_THE_DAY_RESOURCE, "raw", context.packageName)
        if (gameOfDayResourceId != 0) {
            try {
                val gameOfTheDayList = JSONArray(SHRJSONResourceReader.toString(context.resources, gameOfDayResourceId))
                for (i in 0 until gameOfTheDayList.length()) {
                    add(gameOfTheDayList.getString(i))
                }
            } catch (e: JSONException) {
                this.clear()
                PeakLog.error(TAG, java.lang.RuntimeException(String.format(Locale.ENGLISH, "Can't parse %s.json", GAME_OF_THE_DAY_RESOURCE)))
            }

        } else {
            PeakLog.error(TAG, java.lang.RuntimeException(String.format(Locale.ENGLISH, "Can't find %s.json", GAME_OF_THE_DAY_RESOURCE)))
        }
    }.toList()

    private val sharedPreferences by lazy {
        context.getSharedPreferences(GAME_OF_THE_DAY_PREFERENCES, Context.MODE_PRIVATE)
    }

    /**
     * Eligibility depends only on the ad controller's rewarding-video check and not on the list or
     * the stored picks.
     */
    fun canShowGameOfTheDay(): Boolean {
        return adController.isEligibleForRewardingVideos()
    }

    /**
     * Reading gameOfTheDayId also persists the pick, so every call writes to preferences.
     */
    fun getGameOfTheDay(): SHRGame {
        return gameFactory.gameForIdentifier(gameOfTheDayId)
    }

    private val gameOfTheDayId: String
        get() {
            // The key embeds today's day id, so a new day finds no entry and falls through to
            // advancing from the last pick.
            var gameIdentifier = sharedPreferences.getString(String.format(Locale.ENGLISH, GAME_ID_KEY, TimeUtils.getTodayId()), null).orEmpty()
            if (gameIdentifier.isEmpty()) {
                val currentGameIdentifier = sharedPreferences.getString(LAST_GAME_ID_KEY, null)
                gameIdentifier = if (currentGameIdentifier != null) {
                    nextAvailableGameOfTheDayId(currentGameIdentifier)
                } else {
                    getInitialGameOfTheDayId()
                }
            } else if (!isGameAvailable(gameIdentifier)) {
                gameIdentifier = nextAvailableGameOfTheDayId(gameIdentifier)
            }

            // This write runs even when the pick is unchanged, keeping today's entry and the
            // last-pick entry equal.
            updateGameOfTheDay(gameIdentifier)
            return gameIdentifier
        }

    private fun updateGameOfTheDay(gameIdentifier: String) {
        sharedPreferences
            .edit()
            .putString(String.format(Locale.ENGLISH, GAME_ID_KEY, TimeUtils.getTodayId()), gameIdentifier)
            .putString(LAST_GAME_ID_KEY, gameIdentifier)
            .apply()
    }

    /**
     * Keeps stepping through the list until a candidate passes isGameAvailable. The current
     * identifier itself is not rechecked first.
     */
    private fun nextAvailableGameOfTheDayId(currentGameOfTheDay: String): String {
        var nextGameOfTheDay = nextGameOfTheDayId(currentGameOfTheDay)

        while (!isGameAvailable(nextGameOfTheDay)) {
            nextGameOfTheDay = nextGameOfTheDayId(nextGameOfTheDay)
        }

        return nextGameOfTheDay
    }

    /**
     * Steps one position and wraps around. With 5 entries and the current one at index 4, (4+1)%5
     * gives index 0. An identifier not in the list makes indexOf return -1, so the step yields
     * index 0, the first entry.
     */
    private fun nextGameOfTheDayId(currentGameOfTheDay: String): String {
        val currentGameIdx = gameOfTheDayList.indexOf(currentGameOfTheDay)
        return gameOfTheDayList[(currentGameIdx + 1) % gameOfTheDayList.size]
    }

    private fun isGameAvailable(gameIdentifier: String): Boolean {
        val game = gameFactory.gameForIdentifier(gameIdentifier)
        // Only the first featured session whose isRandomWorkout is true is considered. A null list
        // or no match leaves this null.
        val workoutSessionActivities = workoutSessionService.findAllFeaturedWorkoutSessions()?.firstOrNull { it.isRandomWorkout }
        val isGameReleased = gameService.isGameAvailable(game) && (game in gameService.allAvailableGames(userService))
        val isInWorkoutSession = workoutSessionActivities?.activities?.map { it.activity }?.contains(game) ?: false
        // The name is kept as it stands; the flag is true when the user is dyslexic or not
        // language fluent.
        val isUserLanguageTypeEnglish = userService.user.isDyslexic || userService.user.isNotLanguageFluent
        // This reduces to: the game is not a word game, or the flag above is false.
        val isGameWordType = (game.isWordGame && !isUserLanguageTypeEnglish) || !game.isWordGame

        // A game qualifies when it is released and available to this user, is not an activity of
        // that featured random workout, and passes the word-game rule.
        return isGameReleased && !isInWorkoutSession && isGameWordType
    }

    /**
     * Expects a non-empty list, since first() throws on an empty one.
     */
    private fun getInitialGameOfTheDayId(): String = gameOfTheDayList.first()

    fun handleLogout() {
        sharedPreferences.edit().clear().apply()
    }
}
