/*
 * Turns game start and finish callbacks into level_start and level_end events sent through
 * FirebaseAnalyticsLogger. onGameStarted records a start time and a game UUID built from the game
 * identifier, the user's bbUid and the device ID. onGameFinished uses both to work out the
 * duration and then clears them, so a finish without a preceding start logs nothing. When both
 * sessions are given, the advanced session wins.
 */
package com.quamelio.peak.app.analytics

import android.content.Context
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.common.android.util.analytics.DeviceInfo
import com.quamelio.peak.common.games.analytics.IGameLifecycleLogger
import com.quamelio.peak.common.games.model.advgame.session.SHRAdvGameSession
import com.quamelio.peak.common.games.model.game.session.SHRBaseGameSession
import com.quamelio.peak.common.games.model.game.session.SHRGameSession
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GameLifecycleLogger @Inject constructor(
    private val userService: IUserService,
    private val firebaseAnalyticsLogger: FirebaseAnalyticsLogger
) : IGameLifecycleLogger {

    /**
     * Set by onGameStarted and cleared by onGameFinished; only one game is tracked at a time, so a
     * second start overwrites the first.
     */
    private var currentGameUUID: String? = null
    @Volatile
    private var gameStartTimestamp: Long? = null

    /**
     * For example, identifier X, user abc and device d1 give X_abc_d1; a missing user or a failing
     * device lookup falls back to placeholder parts.
     */
    val getGameUUID: (Context, String) -> String = { ctx, gameIdentifier ->
        val user = userService.user
        val bbUid = user?.bbUid ?: "unknownUser"
        val deviceId = try { DeviceInfo(ctx).generateUniqueUDID() } catch (_: Exception) { "unknownDevice" }
        "${gameIdentifier}_${bbUid}_${deviceId}"
    }

    override fun onGameStarted(
        context: Context,
        gameSession: SHRGameSession?,
        advancedGameSession: SHRAdvGameSession?
    ) {
        // Returns without logging when both sessions are null.
        val session: SHRBaseGameSession<*> = advancedGameSession
            ?: gameSession
            ?: return
        gameStartTimestamp = System.currentTimeMillis()
        val gameIdentifier = session.game?.identifier ?: "unknown"
        val gameUUID = getGameUUID(context, gameIdentifier).also { currentGameUUID = it }

        firebaseAnalyticsLogger.log(
            LevelStart(
                levelName = gameIdentifier,
                gameUUID = gameUUID,
                isWizard = advancedGameSession != null,
                rank = advancedGameSession?.difficultyLevel ?: gameSession?.initialRank ?: 0,
                source = (if (advancedGameSession != null) advancedGameSession.source?.name ?: ""
                    else gameSession?.source?.name ?: "").removePrefix("SHRModuleSource"),
                workoutID = if (advancedGameSession != null) "" else gameSession?.workoutPlanId ?: ""
            )
        )
    }

    override fun onGameFinished(
        context: Context,
        gameSession: SHRGameSession?,
        advancedGameSession: SHRAdvGameSession?,
        earlyTermination: Boolean
    ) {
        val session: SHRBaseGameSession<*> = advancedGameSession
            ?: gameSession
            ?: return
        // No end event is sent unless a start was recorded and not yet finished.
        if (currentGameUUID == null) return
        val endTimestamp = System.currentTimeMillis()
        // Converts milliseconds to seconds as a float, so 90500 ms elapsed gives 90.5, and a
        // missing start timestamp yields 0.
        val duration = ((endTimestamp - (gameStartTimestamp ?: endTimestamp)) / 1000f)
        val success = !earlyTermination
        val gameIdentifier = session.game?.identifier ?: "unknown"
        val uuid = currentGameUUID ?: getGameUUID(context, gameIdentifier)
        // Holds the advanced session's current score, else the regular session's gameScore, else
        // 0, and is sent as score.
        val streak = advancedGameSession?.currentScore ?: gameSession?.gameScore(context) ?: 0

        firebaseAnalyticsLogger.log(
            LevelEnd(
                levelName = gameIdentifier,
                gameUUID = uuid,
                success = success,
                duration = duration,
                score = streak,
                rank = advancedGameSession?.difficultyLevel ?: gameSession?.initialRank ?: 0
            )
        )

        gameStartTimestamp = null
        currentGameUUID = null
    }
}
