/*
 * Android view that binds a card with thumbs-up and thumbs-down icons to a GameRatingPresenter,
 * passing itself as the presenter's View. Taps go to the presenter, which calls back to switch
 * icons, toggle clickability and show or hide the card. Properties and init blocks run in
 * declaration order, so the presenter's first view calls happen before the card colour and click
 * listeners are set.
 */
package com.quamelio.peak.app.ui.gameloop.pregame.rating

import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.quamelio.peak.app.R
import com.quamelio.peak.app.domain.games.rating.GameRatingInteractor
import com.quamelio.peak.common.games.model.game.session.SHRGameSession
import kotlinx.coroutines.CoroutineScope

class GameRatingViewComponent(
    coroutineScope: CoroutineScope,
    gameRatingInteractor: GameRatingInteractor,
    private val containerCardView: CardView,
    private val likeImageView: ImageView,
    private val dislikeImageView: ImageView,
    private val cardColor: Int? = null,
    firstTimePlayingGame: Boolean,
    bbuid: String,
    gameSession: SHRGameSession,
    origin: String
) : GameRatingPresenter.View {

    /**
     * The presenter's init calls showRating or hideRating here, which touch the constructor views
     * already assigned.
     */
    private val gameRatingPresenter = GameRatingPresenter(
        this,
        coroutineScope,
        gameRatingInteractor,
        firstTimePlayingGame,
        bbuid,
        gameSession,
        origin
    )

    init {
        // A null colour keeps the card's existing background.
        cardColor?.let {
            containerCardView.setCardBackgroundColor(it)
        }

        likeImageView.setOnClickListener {
            gameRatingPresenter.like()
        }

        dislikeImageView.setOnClickListener {
            gameRatingPresenter.dislike()
        }
    }

    override fun enableRating() {
        // Clearing isClickable stops the listeners set above from firing while a save runs.
        likeImageView.isClickable = true
        dislikeImageView.isClickable = true
    }

    override fun disableRating() {
        likeImageView.isClickable = false
        dislikeImageView.isClickable = false
    }

    override fun showRating() {
        containerCardView.visibility = View.VISIBLE
    }

    override fun hideRating() {
        containerCardView.visibility = View.GONE
    }

    override fun showLike(animate: Boolean) {
        // Only like() passes true; the initial state from the presenter's init shows the filled
        // icon without animation.
        if (animate) {
            LikeAnimator.animate(likeImageView, R.drawable.ic_thumb_up, R.drawable.ic_thumb_up_filled)
        } else {
            likeImageView.setImageResource(R.drawable.ic_thumb_up_filled)
        }

        // Resets the other icon so at most one thumb is ever filled.
        dislikeImageView.setImageResource(R.drawable.ic_thumb_down)
    }

    override fun showDislike() {
        likeImageView.setImageResource(R.drawable.ic_thumb_up)
        dislikeImageView.setImageResource(R.drawable.ic_thumb_down_filled)
    }

    override fun showNoRating() {
        likeImageView.setImageResource(R.drawable.ic_thumb_up)
        dislikeImageView.setImageResource(R.drawable.ic_thumb_down)
    }
}
