/*
 * Pairs a tile actor with an optional index and a location; with() copies it to a new location.
 */
package com.quamelio.peak.games.mov.model.view

import com.badlogic.gdx.math.Vector2
import com.quamelio.peak.games.mov.sprites.MOVTileActor

class MOVMovingTile(val tile: MOVTileActor, val index: Int?, val location: Vector2) {
    fun with(location: Vector2) = MOVMovingTile(tile, index, location)
}
