package com.quamelio.peak.app.ui.homescreen.model

import androidx.annotation.DrawableRes
import com.quamelio.peak.common.games.model.game.SHRGame
import net.lorlanor.peakalytics.enums.SHRGamePlaySource

/** A game card's content, and the source that a play from the card is reported under. */
data class FeaturedGameContentModel(
    val game: SHRGame,
    val tag: String,
    val title: String,
    val heading: String,
    val subheading: String,
    @DrawableRes val gameImage: Int,
    val gamePlaySource: SHRGamePlaySource
)
