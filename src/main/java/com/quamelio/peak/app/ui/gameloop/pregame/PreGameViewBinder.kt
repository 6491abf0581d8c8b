/*
 * Gives the pregame screen the current game's name, icon, colors, header gradient and new-game
 * flag, along with the module action callbacks it inherits.
 */
package com.quamelio.peak.app.ui.gameloop.pregame

import android.content.Context
import android.graphics.drawable.Drawable

interface PreGameViewBinder : IModuleActionsListener {

    val context: Context

    val gameName: String

    fun getCtaColor(): Int

    val gameIcon: Int

    val categoryColor: Int

    val darkColor: Int

    val darkerColor: Int

    fun getHeaderGradient(): Drawable

    val headerBackgroundIcon: Int

    fun isGameNew(): Boolean

}
