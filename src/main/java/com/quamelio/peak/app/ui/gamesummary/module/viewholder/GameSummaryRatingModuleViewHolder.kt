/*
 * Fills the rating card of the game summary by handing its card view, like image and dislike
 * image, together with the rating module's interactor, bbuid and game session, to a new
 * GameRatingViewComponent on each bind. The coroutine scope given at construction is passed
 * through to that component.
 */
package com.quamelio.peak.app.ui.gamesummary.module.viewholder

import android.view.View
import android.widget.ImageView

import androidx.cardview.widget.CardView

import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.gamesummary.module.GameSummaryRatingModule
import com.quamelio.peak.app.model.gamesummary.module.SHRBaseGameSummaryModule
import com.quamelio.peak.app.ui.gameloop.pregame.rating.GameRatingViewComponent

import kotlinx.coroutines.CoroutineScope

class GameSummaryRatingModuleViewHolder(itemView: View,
                                        private val coroutineScope: CoroutineScope,
                                        colorPrefix: String) : SHRBaseGameSummaryModuleViewHolder(itemView,
                                                                                                  colorPrefix) {

    /**
     * Views are looked up once per holder and reused on every bind.
     */
    private val containerCardView: CardView = itemView.findViewById(R.id.game_summary_header_rating_card_view)
    private val likeImageView: ImageView = itemView.findViewById(R.id.image_like)
    private val dislikeImageView: ImageView = itemView.findViewById(R.id.image_dislike)

    /**
     * Null and non-rating modules are skipped, leaving the card as it was.
     */
    override fun setContent(gameSummaryModule: SHRBaseGameSummaryModule?) {
        (gameSummaryModule as? GameSummaryRatingModule)?.let {
            // The component is created only for its side effects; no reference to it is kept here.
            GameRatingViewComponent(coroutineScope,
                                    it.gameRatingInteractor,
                                    containerCardView,
                                    likeImageView,
                                    dislikeImageView,
                                    null,
                                    false,
                                    it.bbuid,
                                    it.gameSession,
                                    "SHREventGameRatingOriginPostgameScreen")
        }
    }
}
