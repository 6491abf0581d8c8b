/*
 * Drives a like/dislike toggle for one game: on creation it either hides the rating or shows it
 * with the stored value, and each tap reads the current rating from the interactor, updates the
 * view at once, then saves the new value in a coroutine. Rating controls are disabled while the
 * save is in flight.
 */
package com.quamelio.peak.app.ui.gameloop.pregame.rating

import com.quamelio.peak.app.domain.games.rating.GameRatingInteractor
import com.quamelio.peak.app.domain.games.rating.GameRatingInteractorModel
import com.quamelio.peak.common.games.model.game.session.SHRGameSession
import com.quamelio.peak.domain.games.model.Rating
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GameRatingPresenter(
        private var view: View,
        private val coroutineScope: CoroutineScope,
        private val gameRatingInteractor: GameRatingInteractor,
        firstTimePlayingGame: Boolean = false,
        private val bbuid: String,
        private val gameSession: SHRGameSession,
        private val origin: String
) {

    interface View {
        fun enableRating()
        fun disableRating()
        fun showRating()
        fun hideRating()
        fun showLike(animate: Boolean = false)
        fun showDislike()
        fun showNoRating()
    }

    /**
     * Uppercased with Locale.US so reads and writes use the same key whatever the device locale.
     */
    private val gameId = gameSession.getGame().identifier.uppercase(Locale.US)

    init {
        if (firstTimePlayingGame) {
            view.hideRating()
        } else {
            view.showRating()

            // 1 = liked, -1 = disliked, anything else = no rating
            val rating = rating()?.rating
            when (rating) {
                -1 -> view.showDislike()
                1 -> view.showLike()
                else -> view.showNoRating()
            }
        }
    }

    fun like() {
        val rating = rating()?.rating

        // Toggle rule: from -1 or no rating, like sets 1; a second like while already 1 clears it
        // to 0.
        if (rating != 1) {
            view.showLike(true)
            rateGame(1)
        } else {
            view.showNoRating()
            rateGame(0)
        }
    }

    fun dislike() {
        val rating = rating()?.rating

        if (rating != -1) {
            view.showDislike()
            rateGame(-1)
        } else {
            view.showNoRating()
            rateGame(0)
        }
    }

    private fun rateGame(rating: Int) {
        // Blocks further taps until the save finishes; enableRating is reached only after rateGame
        // returns normally.
        view.disableRating()

        coroutineScope.launch {
            val model = GameRatingInteractorModel(
                    rating = Rating(
                            bbuid = bbuid,
                            gameId = gameId,
                            rating = rating
                    ),
                    gameSession = gameSession,
                    origin = origin)
            gameRatingInteractor.rateGame(model)
            view.enableRating()
        }
    }

    /**
     * Not cached here, so each tap decides from whatever the interactor currently holds.
     */
    private fun rating(): Rating? {
        return gameRatingInteractor.getRating(gameId)
    }

}
