package com.quamelio.peak.app.ui.homescreen.model

import com.quamelio.peak.common.games.model.game.SHRGame
import net.lorlanor.peakalytics.enums.SHRGamePlaySource

/** The seasonal game card on the home list, with the time left before the season ends. */
data class SeasonalGameContentModel(
    val game: SHRGame,
    val tag: String,
    val heading: String,
    val title: String,
    val countDownDuration: Long,
    val gameImage: Int,
    val gamePlaySource: SHRGamePlaySource
)
