/*
 * Records, per game, whether the user has seen the score trend screen, as a boolean flag in the
 * pre-game preferences that AppPreferences supplies.
 */
package com.quamelio.peak.app.model.pregame

import android.content.Context

import com.quamelio.peak.app.model.preferences.AppPreferences
import com.quamelio.peak.app.model.preferences.put

internal object PreGamePreferences {

    private const val USER_SAW_SCORE_TREND_SCREEN_KEY: String = "userSawScoreTrendScreen"
    /**
     * Prefixes the game name so each game keeps its own flag: gameName "x" yields
     * "x_userSawScoreTrendScreen".
     */
    private fun userSawScoreTrendScreenKey(gameName: String) = gameName + "_" + USER_SAW_SCORE_TREND_SCREEN_KEY

    @JvmStatic
    fun saveUserSawScoreTrendScreen(context: Context, gameName: String) {
        val preferences = AppPreferences.getPreGamePreferences(context)
        preferences.put(true to userSawScoreTrendScreenKey(gameName))
    }

    @JvmStatic
    fun hasUserSawScoreTrendScreen(context: Context, gameName: String): Boolean {
        // Reads false for any game whose flag was never saved.
        return AppPreferences.getPreGamePreferences(context).getBoolean(userSawScoreTrendScreenKey(gameName), false)
    }
}
