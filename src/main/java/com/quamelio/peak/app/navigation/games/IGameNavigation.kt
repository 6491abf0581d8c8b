/*
 * Contract for opening a game from an activity, tagged with the source that triggered the play.
 */
package com.quamelio.peak.app.navigation.games

import android.app.Activity
import com.quamelio.peak.common.games.model.game.SHRGame
import net.lorlanor.peakalytics.enums.SHRGamePlaySource

interface IGameNavigation {
    fun openGame(activity: Activity, game: SHRGame, gamePlaySource: SHRGamePlaySource)
}
