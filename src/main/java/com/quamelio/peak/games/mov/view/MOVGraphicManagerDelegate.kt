/*
 * Callback the graphic manager uses when a conveyor equation becomes visible.
 */
package com.quamelio.peak.games.mov.view

import com.quamelio.peak.games.mov.model.MOVConveyorLocation

interface MOVGraphicManagerDelegate {
    fun equationBecameVisible(location: MOVConveyorLocation)
}
