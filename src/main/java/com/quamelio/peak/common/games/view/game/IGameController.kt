/*
 * Declares the operations a game controller offers across a game's life: starting a game from a
 * game or an existing session, building intents for the info and pre-game screens, skipping with a
 * given, entered or random score, pausing, restarting, exiting and finishing, plus queries on
 * replay locks and daily completion. The startGame overloads differ in which of reveal origin,
 * fragment manager, workout plan id, difficulty and session they take, so callers pick one by what
 * they hold.
 */
package com.quamelio.peak.common.games.view.game

import android.content.Context
import android.content.Intent
import android.graphics.Point

import androidx.fragment.app.FragmentManager

import com.quamelio.peak.common.games.model.game.SHRGame
import com.quamelio.peak.common.games.model.game.session.SHRGameSession

import net.lorlanor.peakalytics.enums.SHRGamePlaySource

interface IGameController {

    /**
     * The only overload tied to a workout plan; its id is non-null while the reveal origin and
     * fragment manager may both be null.
     */
    fun startGame(context: Context, revealOrigin: Point?, fragmentManager: FragmentManager?, workoutPlanId: String, game: SHRGame, skipPreview: Boolean, source: SHRGamePlaySource)

    fun getGameInfoIntent(context: Context, gameSession: SHRGameSession, automatic: Boolean): Intent

    /**
     * The reveal origin may be null here.
     */
    fun getPregameIntent(context: Context, gameSession: SHRGameSession, revealOrigin: Point?): Intent

    fun startGame(context: Context, revealOrigin: Point?, game: SHRGame, skipPreview: Boolean, source: SHRGamePlaySource)

    /**
     * The only overload that takes a difficulty and a blockDifficulty flag; here the reveal origin
     * must be non-null.
     */
    fun startGame(context: Context, revealOrigin: Point, game: SHRGame, skipPreview: Boolean, source: SHRGamePlaySource, difficulty: Int, blockDifficulty: Boolean)

    /**
     * Session-based overloads start from an existing SHRGameSession instead of an SHRGame; this
     * one needs a fragment manager and allows a null reveal origin.
     */
    fun startGame(context: Context, revealOrigin: Point?, fragmentManager: FragmentManager, gameSession: SHRGameSession, skipPreview: Boolean)

    fun startGame(context: Context, revealOrigin: Point, gameSession: SHRGameSession, skipPreview: Boolean)

    fun startPlayingGame(context: Context, fragmentManager: FragmentManager, gameSession: SHRGameSession)

    /**
     * The three skip methods differ in where the score comes from: passed in here, entered by the
     * user, or random.
     */
    fun skipGame(context: Context, gameSession: SHRGameSession, score: Int, skipPostGame: Boolean)

    fun skipGameInputScore(context: Context, gameSession: SHRGameSession)

    fun skipGameRandomScore(context: Context, gameSession: SHRGameSession, skipPostGame: Boolean)

    fun pauseGame(context: Context, gameSession: SHRGameSession)

    fun restartGame(context: Context, gameSession: SHRGameSession)

    fun exitGame(context: Context, gameSession: SHRGameSession)

    fun finishGame(context: Context, gameSession: SHRGameSession, skipPostGame: Boolean)

    fun resetGameInfoScreenSeenFlag(context: Context, gameID: String): Boolean

    fun finishedLoadingGame(gameSession: SHRGameSession)

    /**
     * Both overloads accept null, so callers need no null check before asking.
     */
    fun isReplaysLocked(game: SHRGame?): Boolean

    fun isReplaysLocked(gameSession: SHRGameSession?): Boolean

    fun isDailyCompleted(game: SHRGame): Boolean

}
