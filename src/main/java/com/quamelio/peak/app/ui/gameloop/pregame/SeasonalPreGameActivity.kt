/*
 * Customises PreGameActivity for seasonal games by overriding its view hooks. For users without a
 * premium account, the session's play status comes from the seasonal game service. The header
 * image is chosen by a name built from the game identifier, and the header and background
 * gradients are built from the base class's colour fields. getIntent builds the launch intent,
 * adding the reveal origin only when one is given.
 */
package com.quamelio.peak.app.ui.gameloop.pregame

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle

import com.quamelio.peak.app.model.featured.SHRSeasonalGameService
import com.quamelio.peak.common.android.util.extensions.ParcelableUtils
import com.quamelio.peak.common.games.model.game.SHRGame
import com.quamelio.peak.common.games.model.game.session.SHRGameSession

import java.util.Locale

import javax.inject.Inject

import kotlin.jvm.JvmStatic

class SeasonalPreGameActivity : PreGameActivity() {

    companion object {

        @JvmStatic
        fun getIntent(context: Context, gameSession: SHRGameSession, revealOrigin: Point?): Intent {
            val intent = Intent(context, SeasonalPreGameActivity::class.java)
            val extras = Bundle().apply {
                putParcelable("gameSessionKey", ParcelableUtils.toParcel(gameSession))
                // With a null origin the extra is simply left out rather than stored as null.
                revealOrigin?.let {
                    putParcelable("revealOriginKey", ParcelableUtils.toParcel(it))
                }
            }

            intent.putExtras(extras)
            return intent
        }
    }

    @Inject
    lateinit var seasonalGameService: SHRSeasonalGameService

    override fun setupView(game: SHRGame) {
        // Premium users keep the session's existing play status. All others get the service
        // status's ordinal, and it is set before super.setupView so the base setup sees it.
        if (!isUserAccountPremiumUseCase()) {
            gameSession.setGamePlayStatus(seasonalGameService.getGamePlayStatus().ordinal)
        }

        super.setupView(game)
    }

    override fun setupHeaderInfo(game: SHRGame) {
        super.setupHeaderInfo(game)

        // The game icon is cleared so that the header relies on the background image chosen below.
        iconGame = 0

        val resources = this@SeasonalPreGameActivity.resources
        // For example, identifier "Foo" looks up drawable "pregame_header_foo", and getIdentifier
        // returns 0 when no such drawable exists. Locale.ENGLISH keeps the lowercasing independent
        // of the device locale.
        val imageIdentifier = resources.getIdentifier(
            "pregame_header_" + game.identifier.lowercase(Locale.ENGLISH),
            "drawable", packageName
        )

        iconHeaderBackground = imageIdentifier
    }

    /**
     * The header gradient uses the same three colours as the background gradient, but runs
     * top-left to bottom-right.
     */
    override fun getHeaderGradient(): Drawable {
        return GradientDrawable(
            GradientDrawable.Orientation.TL_BR, intArrayOf(
                highlightColor,
                darkerColor,
                darkColor
            )
        )
    }

    /**
     * The direction is reversed from the header gradient, running bottom-right to top-left, so the
     * highlight colour starts at the opposite corner.
     */
    override fun getBackgroundGradient(): Drawable {
        return GradientDrawable(
            GradientDrawable.Orientation.BR_TL, intArrayOf(
                highlightColor,
                darkerColor,
                darkColor
            )
        )
    }

    override fun getCtaColor(): Int {
        return lighterColor
    }
}
