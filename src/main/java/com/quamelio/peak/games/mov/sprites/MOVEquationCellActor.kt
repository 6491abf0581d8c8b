/*
 * Lays out one tile target actor per element target, side by side in equal-width slots across the
 * cell. It also holds the highlight flag and the running shake action, which the extension
 * functions for this class set and clear.
 */
package com.quamelio.peak.games.mov.sprites

import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Action
import com.badlogic.gdx.scenes.scene2d.Group
import com.quamelio.peak.common.games.utils.view.getHeight
import com.quamelio.peak.common.games.utils.view.getWidth
import com.quamelio.peak.common.games.utils.view.origin
import com.quamelio.peak.common.games.utils.view.position
import com.quamelio.peak.common.games.utils.view.size
import com.quamelio.peak.games.mov.asset.MOVAssetManager
import com.quamelio.peak.games.mov.model.MOVElementTarget
import ktx.math.div

class MOVEquationCellActor(contentSize: Vector2, targets: List<MOVElementTarget>, val assetManager: MOVAssetManager  ) : Group() {

    /**
     * This initializer runs before the init block below because Kotlin runs initializers in
     * declaration order, so the actors already exist when init adds them as children.
     */
    internal val targets = actorsFor(targets, contentSize, assetManager)

    var highlighted = false
        internal set

    init {
        size = contentSize
        // Centring the origin makes the highlight's scale and rotation pivot on the middle of the
        // cell rather than its bottom-left corner.
        origin = size / 2
        for (actor in this.targets) {
            addActor(actor)
        }
    }

    /**
     * Keeps the exact action instance started by highlight so that unhighlight can remove that one
     * action.
     */
    internal var shakeAction: Action? = null

    companion object {

        fun actorsFor(targets: List<MOVElementTarget>, contentSize: Vector2, assetManager: MOVAssetManager): List<MOVTileTargetActor> {
            // The width is split evenly: a 300-wide cell with 3 targets gives slots 100 wide,
            // placed at x = 0, 100 and 200.
            val size = contentSize.getWidth() / targets.size
            val cellSize = Vector2(size, contentSize.getHeight())
            val sizeX = cellSize.getWidth()

            return targets.mapIndexed { i, elementTarget ->
                MOVTileTargetActor(cellSize, elementTarget, assetManager).apply {
                    position = Vector2(i * sizeX, 0f)
                }
            }
        }
    }
}
