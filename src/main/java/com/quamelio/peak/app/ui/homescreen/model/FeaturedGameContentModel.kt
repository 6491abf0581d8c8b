package com.quamelio.peak.app.ui.homescreen.model

import com.quamelio.peak.common.games.model.game.SHRGame
import net.lorlanor.peakalytics.enums.SHRGamePlaySource

/** A featured game card on the home list (game of the day, launch campaign game). */
data class FeaturedGameContentModel(
    val game: SHRGame,
    val tag: String,
    val heading: String,
    val subheading: String,
    val title: String,
    val gameImage: Int,
    val gamePlaySource: SHRGamePlaySource
)
