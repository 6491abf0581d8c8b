/*
 * Position of a cell in an equation, with an optional target.
 */
package com.quamelio.peak.games.mov.model

class MOVConveyorLocation(val equationIndex: Int, val cellIndex: Int, val targetIndex: Int?) {
}
