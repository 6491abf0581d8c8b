package com.quamelio.peak.app.ui.homescreen.model

import androidx.annotation.DrawableRes
import com.quamelio.peak.common.games.model.game.SHRGame
import net.lorlanor.peakalytics.enums.SHRGamePlaySource

/**
 * The seasonal game card's content; countDownDuration is the milliseconds left in the season,
 * which the card counts down.
 */
data class SeasonalGameContentModel(
    val game: SHRGame,
    val tag: String,
    val title: String,
    val heading: String,
    val countDownDuration: Long,
    @DrawableRes val gameImage: Int,
    val gamePlaySource: SHRGamePlaySource
)
