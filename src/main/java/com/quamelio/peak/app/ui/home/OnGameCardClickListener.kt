/*
 * Callback a home card calls on click, with the tapped game, an optional play source and the
 * clicked view.
 */
package com.quamelio.peak.app.ui.home

import android.view.View

import com.quamelio.peak.common.games.model.advgame.SHRAdvGame
import com.quamelio.peak.common.games.model.game.SHRGame

import net.lorlanor.peakalytics.enums.SHRGamePlaySource

interface OnGameCardClickListener {

    fun onGameCardClick(game: SHRGame, gamePlaySource: SHRGamePlaySource?, target: View)

    fun onAdvGameCardClick(game: SHRAdvGame, gamePlaySource: SHRGamePlaySource?, target: View)
}
