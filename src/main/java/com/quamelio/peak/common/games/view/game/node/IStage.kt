package com.quamelio.peak.common.games.view.game.node

import com.badlogic.gdx.graphics.Camera
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.math.Matrix4
import com.badlogic.gdx.math.Rectangle
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Action
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.EventListener
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.utils.Array
import com.badlogic.gdx.utils.viewport.Viewport

/**
 * Mirrors the scene2d Stage API, so callers can drive a stage through this interface without
 * depending on the Stage class. SHRBaseGraphicManager meets it by forwarding each call to its game
 * node.
 */
interface IStage {

    fun getActionsRequestRendering(): Boolean

    fun setActionsRequestRendering(actionsRequestRendering: Boolean)

    fun isDebugAll(): Boolean

    fun setDebugAll(debugAll: Boolean)

    /**
     * Focus getters return null when no actor holds that focus.
     */
    fun getKeyboardFocus(): Actor?

    fun getScrollFocus(): Actor?

    fun setDebugTableUnderMouse(debugTableUnderMouse: Table.Debug?)

    /**
     * The Table.Debug overload chooses which table lines to draw; this Boolean form only switches
     * the debug drawing on or off.
     */
    fun setDebugTableUnderMouse(debugTableUnderMouse: Boolean)

    fun setDebugInvisible(debugInvisible: Boolean)

    fun setDebugParentUnderMouse(debugParentUnderMouse: Boolean)

    fun setDebugUnderMouse(debugUnderMouse: Boolean)

    /**
     * Width and height are in the viewport's world units, not screen pixels.
     */
    fun getHeight(): Float

    fun getWidth(): Float

    fun getRoot(): Group?

    fun getViewport(): Viewport?

    fun getActors(): Array<Actor>?

    fun getBatch(): Batch?

    fun getCamera(): Camera?

    fun getDebugColor(): Color?

    fun screenToStageCoordinates(screenCoords: Vector2?): Vector2?

    fun stageToScreenCoordinates(stageCoords: Vector2?): Vector2?

    fun hit(stageX: Float, stageY: Float, touchable: Boolean): Actor?

    fun toScreenCoordinates(coords: Vector2?, transformMatrix:Matrix4?): Vector2?

    fun calculateScissors(localRect: Rectangle?, scissorRect: Rectangle?)

    //inputProcessor
    fun touchDown(screenX: Int, screenY: Int, pointer: Int, button: Int): Boolean

    /**
     * Like the other input methods here, returns true when the event was handled, following the
     * InputProcessor convention.
     */
    fun touchDragged(screenX: Int, screenY: Int, pointer: Int): Boolean

    fun touchUp(screenX: Int, screenY: Int, pointer: Int, button: Int): Boolean

    fun mouseMoved(screenX: Int, screenY: Int): Boolean

    fun keyDown(keyCode: Int): Boolean

    fun keyUp(keyCode: Int): Boolean

    fun keyTyped(character: Char): Boolean

    //others

    /** Sets a new viewport. */
    fun setViewport(viewport: Viewport?)

    /**
     * Replacing the root swaps the whole actor tree; addActor and addAction always target
     * whichever root is current.
     */
    fun setRoot(root: Group?)

    /** Adds the listener to the stage's listeners. This listener will be called before listeners added
     * to descendant actors. This is useful for inserting a listener to see all input events before
     * any child actor's listeners.
     * @see EventListener
     * *
     * @see .removeCaptureListener
     */
    fun addCaptureListener(listener: EventListener?): Boolean

    /** Removes the listener from the stage's listeners.
     * @see EventListener
     * *
     * @see .addCaptureListener
     */
    fun removeCaptureListener(listener: EventListener?): Boolean

    /** Adds the listener to the stage's listeners. This listener will be called after listeners added to
     * descendant actors. This is useful for inserting a listener to see input events an event after the
     * child actor's listeners.
     * @see EventListener
     * *
     * @see .removeListener
     */
    fun addListener(listener: EventListener?): Boolean

    /** Removes the listener from the stage's listeners.
     * @see EventListener
     * *
     * @see .addListener
     */
    fun removeListener(listener: EventListener?): Boolean

    /** Adds an actor to the root of the stage.
     * @see Group.addActor
     */
    fun addActor(actor: Actor?)

    /** Adds an action to the root of the stage.
     * @see Group.addAction
     */
    fun addAction(action: Action?)

    /**
     * Empties the root of its actors.
     */
    fun clear()

    /**
     * With no argument, touch focus is cancelled for every listener; the Actor overload limits it
     * to that actor.
     */
    fun cancelTouchFocus()

    /** Cancels touch focus for all listeners with the specified touch focus.
     * @see .addTouchFocus
     * @see .cancelTouchFocusExcept
     */
    fun cancelTouchFocus(actor: Actor?)

    /** Cancels touch focus for all listeners except the specified listener.
     *
     * Note this only cancels touch focus, to change actor focus see [.setKeyboardFocus]
     * and [.setScrollFocus]
     * @param exceptActor May be null.
     * *
     * @see .addTouchFocus
     * @see .cancelTouchFocus
     */
    fun cancelTouchFocusExcept(exceptListener: EventListener?, exceptActor: Actor?)

    /** Adds a touch focus to the specified listener and actor, to direct all touch events for the specified pointer and button to
     * those. One actor/listener pair can be registered for each pointer and button.
     * @see .cancelTouchFocus
     * @see .cancelTouchFocus
     */
    fun addTouchFocus(listener: EventListener?, listenerActor: Actor?, target: Actor?, pointer: Int, button: Int)

    /** Removes the touch focus of the specified listener and actor for the specified pointer and button.
     * @see .addTouchFocus
     */
    fun removeTouchFocus(listener: EventListener?, listenerActor: Actor?, target: Actor?, pointer: Int, button: Int)

    /** Sets the keyboard focus to the specified actor.
     */
    fun setKeyboardFocus(actor: Actor?): Boolean

    /** Sets the scroll focus to the specified actor. Mouse or touch scroll events go to this actor. This method does not change the
     * keyboard focus.
     */
    fun setScrollFocus(actor: Actor?): Boolean

    /** Unfocuses the actor if it is set as the `keyboardFocus` or `scrollFocus` of the stage.
     * @see .setKeyboardFocus
     * @see .setScrollFocus
     */
    fun unfocus(actor: Actor?)

    /** @see .unfocus
     */
    fun unfocusAll()

}
