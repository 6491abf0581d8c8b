/*
 * Sends a game-rating analytics event after a short delay, debouncing repeated calls. Each
 * sendEvent call cancels the pending timer and schedules a new one, so when ratings arrive less
 * than SEND_DELAY apart only the last one is sent. The rank and score are read from the scorecard
 * service when the task fires, not when sendEvent is called.
 */
package com.quamelio.peak.app.domain.games.rating

import com.quamelio.peak.app.model.gamescorecard.service.ISHRGameScoreCardService
import com.quamelio.peak.common.games.model.game.SHRBaseGame
import com.quamelio.peak.common.games.model.game.SHRGame
import com.quamelio.peak.domain.analytics.service.IAnalyticsService
import com.quamelio.peak.domain.games.model.Rating
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import net.lorlanor.peakalytics.event.SHREventGameRating

class GameRatingAnalyticsService @Inject constructor(
    private val analyticsService: IAnalyticsService,
    private val gameScoreCardService: ISHRGameScoreCardService
) {
    /**
     * Holds the timer of the most recent sendEvent call; replaced on every call.
     */
    var timer: Timer = Timer()

    // 1 is a like, -1 a dislike, anything else no rating
    private fun Rating.analyticsValue(): String =
            when (this.rating) {
                1 -> "SHREventGameRatingLike"
                -1 -> "SHREventGameRatingDislike"
                else -> "SHREventGameRatingNone"
            }

    fun sendEvent(rating: Rating, gameUuid: String, game: SHRGame, origin: String) {
        // Cancelling drops any task that has not fired yet, e.g. a like followed by a dislike 500
        // ms later sends only the dislike.
        timer.cancel()
        // A cancelled Timer cannot schedule again, so each call needs a fresh one.
        val newTimer = Timer()
        timer = newTimer
        newTimer.schedule(object : TimerTask() {
            override fun run() {
                // Runs on the timer's own thread, 1500 ms after the latest call.
                analyticsService.sendEvent(
                        SHREventGameRating(
                                rating.analyticsValue(),
                                rating.gameId,
                                gameUuid,
                                gameScoreCardService.getRankForGame(game).value,
                                origin,
                                gameScoreCardService.getGameScoreCardForGame(game as SHRBaseGame).score
                        )
                )
                // Stops this timer's thread once its single task has run.
                newTimer.cancel()
            }
        }, SEND_DELAY)
    }

    companion object {
        const val SEND_DELAY = 1500L
    }
}
