/*
 * Callback for an equation that has just become visible on the conveyor.
 */
package com.quamelio.peak.games.mov.sprites

import com.quamelio.peak.games.mov.model.MOVConveyorLocation

interface MOVConveyorActorDelegate {
    fun conveyorEquationDidBecomeVisible(location: MOVConveyorLocation)
}
