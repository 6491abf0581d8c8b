/*
 * Shows equation actors stacked inside one scaled group that a ScrollAnimator drives, and reports
 * when each equation comes on screen. add places each new equation one equation height below the
 * last, then shrinks the group so the widest equation fits the content width. On each frame act
 * runs the group's actions, then the animator, then reports each newly visible equation to the
 * weakly held delegate and marks it. Cell and tile locations are found by searching the group's
 * children in order.
 */
package com.quamelio.peak.games.mov.sprites

import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.quamelio.peak.common.games.utils.view.height
import com.quamelio.peak.common.games.utils.view.position
import com.quamelio.peak.common.games.utils.view.width
import com.quamelio.peak.common.games.utils.view.setOrigin
import com.quamelio.peak.common.games.utils.view.setPosition
import com.quamelio.peak.common.games.utils.view.setScale
import com.quamelio.peak.common.games.utils.view.setSize
import com.quamelio.peak.games.mov.asset.MOVAssetManager
import com.quamelio.peak.games.mov.model.MOVConveyorLocation
import com.quamelio.peak.games.mov.model.MOVEquationTarget
import com.quamelio.peak.games.mov.model.view.MOVConstants
import ktx.math.div
import ktx.math.minus
import java.lang.ref.WeakReference

class MOVConveyorActor(
        private val contentSize: Vector2
) : Group() {

    /**
     * Starts at the largest float so the first fit always applies, and after that the scale only
     * decreases.
     */
    private var equationScale: Float = java.lang.Float.MAX_VALUE

    var delegate: WeakReference<MOVConveyorActorDelegate>? = null

    val equationSize: Vector2 = MOVConstants.EquationActor.size(contentSize)

    /**
     * The getter and setter both use time = height / speed, so with height 800 and time 4 the
     * speed becomes 200 and reads back as 4.
     */
    var equationOnScreenTime: Float
        get() {
            return contentSize.height / animator.speed
        }
        set(value) {
            animator.speed = height / value
        }

    private val equationActors: EquationActor

    private val animator: ScrollAnimator

    val equations: List<MOVEquationActor>
        get() {
            return equationActors.children.mapNotNull { it as? MOVEquationActor }
        }

    /**
     * The first equation is placed here, and an equation counts as on screen once its y rises
     * above this.
     */
    private val lowerBounds: Vector2
        get() {
            return Vector2(0f, -equationSize.height / 2)
        }

    init {
        setSize(contentSize)

        equationActors = EquationActor()
        equationActors.setSize(contentSize)
        equationActors.setOrigin(contentSize / 2)

        animator = ScrollAnimator(equationActors)

        addActor(equationActors)
    }

    /**
     * The equation index is the child's position in the group, the first equation whose indexOf
     * finds the cell wins, and the tile index stays null.
     */
    fun locationOf(cell: MOVEquationCellActor): MOVConveyorLocation? {
        equationActors.children.forEachIndexed { classIndex, actor ->
            val cellIndex = (actor as? MOVEquationActor)?.indexOf(cell)

            if (cellIndex != null) {
                return MOVConveyorLocation(classIndex, cellIndex, null)
            }
        }

        return null
    }

    fun locationOf(target: MOVTileTargetActor): MOVConveyorLocation? {
        // Throws IllegalArgumentException when the target's parent is not a cell.
        val cell = requireNotNull(target.parent as? MOVEquationCellActor)
        val cellLocation = locationOf(cell)

        val tileLocation = cell.indexOf(target)

        if (cellLocation == null || tileLocation == null) {
            return null
        } else {
            return MOVConveyorLocation(cellLocation.equationIndex, cellLocation.cellIndex, tileLocation)
        }
    }

    fun equationAt(index: Int): MOVEquationActor {
        require(index < equations.size)
        return equations[index]
    }

    fun equation(tile: MOVTileActor): MOVEquationActor? {
        // Fails if more than one equation holds the tile; otherwise returns the first holder, or
        // null.
        require(equations.filter { it.contains(tile) }.size < 2)

        equations.forEach { equation ->
            if (equation.contains(tile)) {
                return equation
            }
        }

        return null
    }

    private fun add(equation: MOVEquationTarget, assetManager: MOVAssetManager) {
        val actor = MOVEquationActor(equationSize, equation, assetManager)

        actor.setPosition(getConveyorStart())

        equationActors.addActor(actor)
    }

    fun add(equations: List<MOVEquationTarget>, assetManager: MOVAssetManager) {
        // Read before adding, so the first batch is fitted at once and later batches animate the
        // fit.
        val shouldAnimateCamera = equationActors.children.size != 0

        equations.forEach { add(it, assetManager) }

        adjustCamera(shouldAnimateCamera)
    }

    override fun act(delta: Float) {
        // The group's scale and move actions run first, then the animator, so the visibility check
        // sees updated positions.
        super.act(delta)

        animator.act(delta)
        conditionallyNotifyDelegates()
    }

    private fun conditionallyNotifyDelegates() {
        offScreenEquationsThatBecameVisible().forEach {
            // Equations without cells or a location stay unmarked and are checked again next
            // frame.
            val cell = it.cells.firstOrNull() ?: return@forEach

            val cellLocation = locationOf(cell) ?: return@forEach

            // Marked even when the delegate is gone, so each equation is reported at most once.
            equationActors.markedVisible.put(it, true)
            delegate?.get()?.conveyorEquationDidBecomeVisible(cellLocation)
        }
    }

    private fun offScreenEquationsThatBecameVisible(): List<MOVEquationActor> {
        return equationActors.invisibleEquations().filter { isOnScreen(it) }
    }

    private fun getConveyorStart(): Vector2 {
        val lastEquation = equationActors.children.mapNotNull { it as? MOVEquationActor }.lastOrNull()
        // With equation height 100 the first equation sits at -50 and the next at -150.
        return lastEquation?.position?.minus(Vector2(0f, equationSize.height)) ?: lowerBounds
    }

    private fun adjustCamera(animated: Boolean) {
        val children = equationActors.children.mapNotNull { it as? MOVEquationActor }

        var largestWidth = 0f
        children.forEach {
            largestWidth = Math.max(largestWidth, it.equationWidth)
        }

        // With no equations and a positive content width this is infinite, so the scale is left
        // unchanged.
        val newScale = contentSize.width / largestWidth

        if (newScale < equationScale) {
            // For example, width 1000 and widest equation 1250 give scale 0.8, which moves the
            // group by x = 100 and y = -0.1 × content height.
            equationScale = newScale

            // Shift to center the scaled down equation
            val newPosition = Vector2(
                    -contentSize.width * (equationScale - 1f) / 2f,
                    contentSize.height * (equationScale - 1f) / 2f
            )

            if (animated) {
                equationActors.addAction(Actions.parallel(
                        Actions.scaleTo(equationScale, equationScale, 0.2f),
                        Actions.moveTo(newPosition.x, newPosition.y, 0.2f)
                ))
            } else {
                equationActors.setScale(Vector2(equationScale, equationScale))
                equationActors.setPosition(newPosition)
            }
        }
    }

    fun needsMoreEquations(): Boolean {
        // True once every equation has been marked visible, and also when there are none.
        return equationActors.invisibleEquations().isEmpty()
    }

    fun isOnScreen(equation: MOVEquationActor): Boolean {
        return equation.y > lowerBounds.y
    }
}
