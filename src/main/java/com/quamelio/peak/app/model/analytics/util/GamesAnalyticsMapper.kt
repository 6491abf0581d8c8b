/*
 * Builds the analytics payload for a finished game session, as an outer object holding the user's
 * id, the current time and a "data" object. Both mappers follow the same path. They fill the outer
 * holder, then build the inner object from the session, the game and the device. They add only
 * finished rounds, then log and return the result. A JSON error is logged and not thrown, so
 * callers always get a result, possibly incomplete.
 */
package com.quamelio.peak.app.model.analytics.util

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.common.games.model.brainteasergame.session.BrainteaserGameSession
import com.quamelio.peak.common.games.model.game.session.SHRGameSession
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionRound
import com.quamelio.peak.common.util.time.TimeUtils
import java.util.Locale
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Class converting a game session into JSON for the analytics
 */
class GamesAnalyticsMapper @Inject constructor(private val context: Context,
                                               private val userService: IUserService) {

    /**
     * Fields are put in order, and "data" is attached only at the end. If any put throws, the
     * fields already placed stay, and the whole "data" object is missing.
     */
    fun toJson(gameSession: SHRGameSession): JSONObject {
        val game = gameSession.game
        val dataJSONHolder = JSONObject()

        try {
            dataJSONHolder.put(BBUID, userService.user.bbUid)
            dataJSONHolder.put(TIME, TimeUtils.currentTimeMillis())

            val json = JSONObject()
            json.put(GAME, game.getIdentifier())
            json.put(VERSION, game.getConfig(context).version)
            json.put(DIFF_INIT, gameSession.getInitialDifficulty())
            json.put(RANK_INIT, gameSession.getInitialRank())
            json.put(SCORE, gameSession.getCurrentScore())
            // The game computes the normalised score from the current score, using the context.
            // The brainteaser mapper instead sends the raw score here.
            json.put(NORMALISED_SCORE, gameSession.getGame().normalizeScore(context, gameSession.getCurrentScore()))
            json.put(STAT, gameSession.getCurrentStat())
            json.put(DEVICE_SCREEN_SIZE, deviceScreenSize)
            json.put(DEVICE_TYPE, deviceType)
            // The device scale is always sent as the constant 1.
            json.put(DEVICE_SCALE, 1)
            json.put(TIMESTAMP_WITH_TIMEZONE, gameSession.getReferenceTimeInTimestampWithTimeZone())

            val rounds = gameSession.getRounds()
            val roundsJSON = buildFinishedRoundsAsJson(rounds)
            json.put(ROUNDS, roundsJSON)

            dataJSONHolder.put(DATA, json)
        } catch (e: JSONException) {
            // The exception is swallowed. The caller receives the holder with only the fields put
            // before the failure, for example just the user id and time.
            Log.e(TAG, "Failed to convert the game session to json")
        }

        Log.d(TAG, "Game session to JSON : $dataJSONHolder")
        return dataJSONHolder
    }

    /**
     * Builds a fresh object on each call, so the time and device fields reflect the moment of the
     * call.
     */
    fun toJsonString(gameSession: SHRGameSession): String = toJson(gameSession).toString()

    /**
     * Follows the same steps as toJson but leaves out initial difficulty, initial rank and stat.
     * It reads the version straight from the game and returns the serialised string instead of the
     * object.
     */
    fun toJsonString(brainteaserGameSession: BrainteaserGameSession): String {
        val game = brainteaserGameSession.game
        val dataJSONHolder = JSONObject()

        try {
            dataJSONHolder.put(BBUID, userService.user.bbUid)
            dataJSONHolder.put(TIME, TimeUtils.currentTimeMillis())

            val json = JSONObject()
            json.put(GAME, game.getIdentifier())
            json.put(VERSION, game.version)
            json.put(SCORE, brainteaserGameSession.getCurrentScore())
            // For brainteasers the normalised score is the raw score itself.
            json.put(NORMALISED_SCORE, brainteaserGameSession.getCurrentScore())
            json.put(DEVICE_SCREEN_SIZE, deviceScreenSize)
            json.put(DEVICE_TYPE, deviceType)
            json.put(DEVICE_SCALE, 1)
            json.put(TIMESTAMP_WITH_TIMEZONE, brainteaserGameSession.referenceTimeInTimestampWithTimeZone)

            val rounds = brainteaserGameSession.rounds
            val roundsJSON = buildFinishedRoundsAsJson(rounds)
            json.put(ROUNDS, roundsJSON)

            dataJSONHolder.put(DATA, json)
        } catch (e: JSONException) {
            Log.e(TAG, "Failed to convert the brainteaser game session to json")
        }

        Log.d(TAG, "BrainteaserGameSession to JSON : $dataJSONHolder")
        return dataJSONHolder.toString()
    }

    /**
     * Recomputed on every access from the default display's pixel metrics, for example "1080,
     * 1920". Locale.ENGLISH keeps the digits in the same form whatever the device locale is. If
     * the window service is not a WindowManager, an empty string is sent.
     */
    private val deviceScreenSize: String
        get(){
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            if (windowManager != null) {
                val display = windowManager.defaultDisplay
                val displayMetrics = DisplayMetrics()
                display.getMetrics(displayMetrics)
                return String.format(Locale.ENGLISH, "%d, %d", displayMetrics.widthPixels,
                        displayMetrics.heightPixels)
            }
            return ""
        }

    /**
     * The manufacturer and model joined by one space.
     */
    private val deviceType: String
        get() = Build.MANUFACTURER + " " + Build.MODEL

    /**
     * Keeps the rounds' order and skips any round not yet finished. An empty or all-unfinished
     * list yields an empty array, which is still put under "rounds".
     */
    private fun buildFinishedRoundsAsJson(rounds: List<SHRGameSessionRound>): JSONArray {
        val roundsJSON = JSONArray()
        for (round in rounds) {
            if (round.isFinished) {
                roundsJSON.put(round.toJSON())
            }
        }
        return roundsJSON
    }

    /**
     * These keys are the field names the analytics side receives, so changing one changes the
     * payload format.
     */
    companion object {

        private const val BBUID = "bbuid"

        private const val TIME = "time"

        private const val DATA = "data"

        private const val GAME = "game"

        private const val VERSION = "version"

        private const val DIFF_INIT = "diffinit"

        private const val RANK_INIT = "rankinit"

        private const val SCORE = "score"

        private const val NORMALISED_SCORE = "nscore"

        private const val STAT = "stat"

        private const val DEVICE_SCREEN_SIZE = "device_screen_size"

        private const val DEVICE_TYPE = "device_type"

        private const val DEVICE_SCALE = "device_scale"

        private const val ROUNDS = "rounds"

        private const val TIMESTAMP_WITH_TIMEZONE = "timestamptz"

        private const val TAG = "GamesAnalyticsMapper"
    }


}
