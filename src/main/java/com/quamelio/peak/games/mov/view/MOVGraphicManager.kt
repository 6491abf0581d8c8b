/*
 * Builds the game's screen layout. The background is set at construction. createInitialUI then
 * adds the conveyor above a strip at the bottom and slides the keyboard up into that strip. The
 * conveyor and keyboard fields are lateinit, so reading them before createInitialUI throws.
 * Visibility callbacks from the conveyor are passed on to an optional delegate that is held
 * weakly.
 */
package com.quamelio.peak.games.mov.view

import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.quamelio.peak.common.games.utils.view.height
import com.quamelio.peak.common.games.utils.view.setPosition
import com.quamelio.peak.common.games.view.game.node.SHRGraphicManager
import com.quamelio.peak.games.mov.model.MOVConveyorLocation
import com.quamelio.peak.games.mov.model.view.MOVConstants
import com.quamelio.peak.games.mov.sprites.MOVConveyorActor
import com.quamelio.peak.games.mov.sprites.MOVConveyorActorDelegate
import com.quamelio.peak.games.mov.sprites.MOVKeyboardActor

import java.lang.ref.WeakReference

import ktx.actors.plusAssign

class MOVGraphicManager(gameNode: MOVGameNode, val soundManager: MOVSoundManager) : SHRGraphicManager<MOVGameNode>(gameNode), MOVConveyorActorDelegate {
    internal lateinit var conveyor: MOVConveyorActor
    internal lateinit var keyboard: MOVKeyboardActor

    /**
     * Held weakly, so the manager does not keep the delegate alive. If it is null or has been
     * collected, visibility events are dropped.
     */
    var delegate: WeakReference<MOVGraphicManagerDelegate>? = null

    init {
        createBackground()
    }

    /**
     * Recomputed on each read: the full view width, with a height derived from that width by the
     * keyboard constants.
     */
    private val keyboardSize: Vector2
        get() {
            val width = width_
            val height = MOVConstants.KeyboardActor.height(width)
            return Vector2(width, height)
        }

    private val keyboardPosition: Vector2
        get() = Vector2()

    /**
     * Starts one full keyboard height below the origin, so the keyboard begins entirely below the
     * bottom edge.
     */
    private val keyboardOffScreenPosition: Vector2
        get() = Vector2(0f, -(keyboardSize.height))

    fun createInitialUI() {
        createConveyor()
        createKeyboard()
    }

    private fun createBackground() {
        gameNode.gameScene.setBackgroundImage(MOVConstants.BACKGROUND_COLOUR)
    }

    /**
     * The conveyor fills the height left after the bottom padding and the keyboard strip, and sits
     * directly above both. For example, height 1000, padding 40 and keyboard 300 give a conveyor
     * 660 high placed at y 340.
     */
    private fun createConveyor() {
        val keyboardHeight = MOVConstants.KeyboardActor.height(width_)
        val size = Vector2(width_, height_ - gameNode.viewPadding.bottom)
        size.height -= keyboardHeight
        conveyor = MOVConveyorActor(size)
        val pos = Vector2(0f, keyboardHeight + gameNode.viewPadding.bottom)
        conveyor.setPosition(pos)
        conveyor.zIndex = 1
        // root_ must already exist here, or the !! throws.
        root_!! += conveyor
    }

    private fun createKeyboard() {
        keyboard = MOVKeyboardActor(keyboardSize, gameNode)
        keyboard.zIndex = 200
        animateIn()
    }

    /**
     * Over 0.2 seconds, moves the keyboard from off screen to rest just above the bottom padding.
     */
    private fun animateIn() {
        val action = Actions.moveTo(
                keyboardPosition.x,
                keyboardPosition.y + gameNode.viewPadding.bottom,
                0.2f,
                Interpolation.pow3In)

        keyboard.setPosition(Vector2(keyboardOffScreenPosition.x, keyboardOffScreenPosition.y))
        root_!! += keyboard
        keyboard += action
    }

    override fun conveyorEquationDidBecomeVisible(location: MOVConveyorLocation) {
        delegate?.get()?.equationBecameVisible(location)
    }
}
