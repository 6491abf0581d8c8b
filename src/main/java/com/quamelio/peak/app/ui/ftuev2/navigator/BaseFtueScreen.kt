/*
 * Describes one first-run screen: its name, the directions that reach it, and flags the navigator
 * reads to skip it, block going back, or leave tracking to the screen.
 */
package com.quamelio.peak.app.ui.ftuev2.navigator

import androidx.navigation.NavDirections
import com.quamelio.peak.app.domain.ftuev2.model.FtueScreenName

abstract class BaseFtueScreen(
    val screenName: FtueScreenName
) {
    val name = screenName.name

    abstract fun visit():NavDirections

    open fun canBeVisited():Boolean = true
    open fun canBeBackward() = true
    open fun isManualTrackingEnabled() = false
}
