/*
 * Adapts a game node to the stage, flow and lifecycle interfaces so game code can work with one
 * object. Its only state is gameNode: every IStage member forwards to it at call time, so values
 * such as width, focus or viewport always reflect the node's current state and nothing is cached
 * here. The flow and lifecycle callbacks, act, draw and dispose are empty defaults that subclasses
 * override as needed. The timing and HUD helpers reach through gameNode.gameScene to the session
 * or scene, and the timing helpers choose their answer by the session's runtime type. The four
 * type parameters chain node to scene to session to game, so each level's type is fixed by the
 * next.
 */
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
import com.quamelio.peak.common.games.model.advgame.session.SHRAdvGameSession
import com.quamelio.peak.common.games.model.game.SHRBaseGame
import com.quamelio.peak.common.games.model.game.flow.IGameFlowController
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem
import com.quamelio.peak.common.games.model.game.session.SHRBaseGameSession
import com.quamelio.peak.common.games.model.game.session.SHRGameSession
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager
import com.quamelio.peak.common.games.view.game.scene.SHRBaseGameScene
import com.quamelio.peak.common.games.view.game.scene.SHRGameLifecycleListener

/**
 * Silences Kotlin's warning about this leaking during construction for the class.
 */
@Suppress("LeakingThis")
abstract class SHRBaseGraphicManager<T : SHRBaseGameNode<U>, U : SHRBaseGameScene<V>, V : SHRBaseGameSession<W>, W : SHRBaseGame>
/**
 * gameNode is supplied once and never replaced; subclasses reach the node, scene and session only
 * through it.
 */
constructor(val gameNode: T) : IGameNode, IGameFlowController, IStage, SHRGameLifecycleListener {

    /**
     * width_, height_ and root_ return the same values as getWidth(), getHeight() and getRoot(),
     * recomputed from gameNode on each read.
     */
    val width_: Float get() {
        return gameNode.width
    }
    val height_: Float get() {
        return gameNode.height
    }
    val root_: Group? get() {
        return gameNode.root
    }

    /**
     * Read through gameNode on each access, so it follows whatever asset manager the node holds at
     * that time.
     */
    val assetManager: SHRBaseAssetManager
        get() = gameNode.assetManager

    override fun getActionsRequestRendering() :Boolean {
        return gameNode.actionsRequestRendering
    }

    /**
     * Listener registration passes straight through and returns gameNode's result unchanged.
     */
    override fun addCaptureListener(listener: EventListener?):Boolean{
        return gameNode.addCaptureListener(listener)
    }

    override fun addListener(listener: EventListener?):Boolean{
        return gameNode.addListener(listener)
    }

    override fun removeCaptureListener(listener: EventListener?):Boolean{
        return gameNode.removeCaptureListener(listener)
    }

    override fun removeListener(listener: EventListener?):Boolean{
        return gameNode.removeListener(listener)
    }

    /** Adds an actor to the root of the stage.
     * @see Group.addActor
     */
    override fun addActor(actor: Actor?){
        // Returning a Unit call only forwards the action; no value is produced.
        return gameNode.addActor(actor)
    }

    /** Adds an action to the root of the stage.
     * @see Group.addAction
     */
    override fun addAction(action: Action?){
        return gameNode.addAction(action)
    }

    override fun clear(){
        return gameNode.clear()
    }

    override fun cancelTouchFocus(){
        return gameNode.cancelTouchFocus()
    }

    /** Cancels touch focus for all listeners with the specified touch focus.
     * @see .addTouchFocus
     * @see .cancelTouchFocusExcept
     */
    override fun cancelTouchFocus(actor: Actor?){
        return gameNode.cancelTouchFocus(actor)
    }

    /** Cancels touch focus for all listeners except the specified listener.
     *
     * Note this only cancels touch focus, to change actor focus see [.setKeyboardFocus]
     * and [.setScrollFocus]
     * @param exceptActor May be null.
     * *
     * @see .addTouchFocus
     * @see .cancelTouchFocus
     */
    override fun cancelTouchFocusExcept(exceptListener: EventListener?, exceptActor: Actor?){
        return gameNode.cancelTouchFocusExcept(exceptListener,exceptActor)
    }

    /** Adds a touch focus to the specified listener and actor, to direct all touch events for the specified pointer and button to
     * those. One actor/listener pair can be registered for each pointer and button.
     * @see .cancelTouchFocus
     * @see .cancelTouchFocus
     */
    override fun addTouchFocus(listener: EventListener?, listenerActor: Actor?, target: Actor?, pointer: Int, button: Int){
        return gameNode.addTouchFocus(listener, listenerActor, target, pointer, button)
    }

    /** Removes the touch focus of the specified listener and actor for the specified pointer and button.
     * @see .addTouchFocus
     */
    override fun removeTouchFocus(listener: EventListener?, listenerActor: Actor?, target: Actor?, pointer: Int, button: Int){
        return gameNode.removeTouchFocus(listener, listenerActor, target, pointer, button)
    }

    /** Sets the keyboard focus to the specified actor.
     */
    override fun setKeyboardFocus(actor: Actor?): Boolean{
        return gameNode.setKeyboardFocus(actor)
    }

    /** Sets the scroll focus to the specified actor. Mouse or touch scroll events go to this actor. This method does not change the
     * keyboard focus.
     */
    override fun setScrollFocus(actor: Actor?): Boolean{
        return gameNode.setScrollFocus(actor)
    }

    override fun getActors():Array<Actor>?{
        return gameNode.actors
    }

    override fun getBatch():Batch?{
        return gameNode.batch
    }

    override fun getCamera():Camera?{
        return gameNode.camera
    }

    override fun getDebugColor():Color?{
        return gameNode.debugColor
    }

    override fun getKeyboardFocus():Actor?{
        return gameNode.keyboardFocus
    }

    override fun getScrollFocus():Actor?{
        return gameNode.scrollFocus
    }

    override fun getWidth():Float{
        return gameNode.width
    }

    override fun getHeight():Float{
        return gameNode.height
    }

    override fun getRoot():Group?{
        return gameNode.root
    }

    override fun getViewport():Viewport?{
        return gameNode.viewport
    }

    override fun isDebugAll():Boolean{
        return gameNode.isDebugAll
    }

    /** Unfocuses the actor if it is set as the `keyboardFocus` or `scrollFocus` of the stage.
     * @see .setKeyboardFocus
     * @see .setScrollFocus
     */
    override fun unfocus(actor: Actor?){
        return gameNode.unfocus(actor)
    }

    /** @see .unfocus
     */
    override fun unfocusAll(){
        return gameNode.unfocusAll()
    }

    /**
     * Counterpart of getActionsRequestRendering; both use the node's property directly, so a value
     * set here is what the getter returns.
     */
    override fun setActionsRequestRendering(actionsRequestRendering: Boolean){
        gameNode.actionsRequestRendering = actionsRequestRendering
    }

    override fun setDebugAll(debugAll: Boolean) {
        return gameNode.setDebugAll(debugAll)
    }

    override fun setDebugInvisible(debugInvisible: Boolean) {
        return gameNode.setDebugInvisible(debugInvisible)
    }

    override fun setDebugParentUnderMouse(debugParentUnderMouse: Boolean){
        return gameNode.setDebugParentUnderMouse(debugParentUnderMouse)
    }

    /**
     * Two overloads: one takes a Table.Debug mode or null, the other a plain on/off flag; each
     * forwards to the matching node overload.
     */
    override fun setDebugTableUnderMouse(debugTableUnderMouse: Table.Debug?){
        return gameNode.setDebugTableUnderMouse(debugTableUnderMouse)
    }

    override fun setDebugTableUnderMouse(debugTableUnderMouse: Boolean){
        return gameNode.setDebugTableUnderMouse(debugTableUnderMouse)
    }

    override fun setDebugUnderMouse(debugUnderMouse: Boolean){
        return gameNode.setDebugUnderMouse(debugUnderMouse)
    }

    override fun setRoot(root: Group?){
        return gameNode.setRoot(root)
    }

    /** Sets a new viewport. */
    override fun setViewport(viewport: Viewport?){
        return gameNode.setViewport(viewport)
    }

    /**
     * Coordinate conversions and hit tests are done entirely by gameNode; the vectors and
     * rectangles passed in go to it unchanged.
     */
    override fun screenToStageCoordinates(screenCoords: Vector2?):Vector2?{
        return gameNode.screenToStageCoordinates(screenCoords)
    }

    override fun stageToScreenCoordinates(stageCoords: Vector2?):Vector2?{
        return gameNode.stageToScreenCoordinates(stageCoords)
    }

    override fun hit(stageX: Float, stageY: Float, touchable: Boolean): Actor?{
        return gameNode.hit(stageX,stageY,touchable)
    }

    override fun toScreenCoordinates(coords: Vector2?, transformMatrix:Matrix4?): Vector2?{
        return gameNode.toScreenCoordinates(coords,transformMatrix)
    }

    override fun calculateScissors(localRect: Rectangle?, scissorRect: Rectangle?){
        return gameNode.calculateScissors(localRect,scissorRect)
    }

    //inputProcessor
    override fun touchDown(screenX: Int, screenY: Int, pointer: Int, button: Int): Boolean{
        // Input events go straight to gameNode; the returned Boolean is its answer, with true
        // meaning the event was handled by the InputProcessor convention.
        return gameNode.touchDown(screenX,screenY,pointer,button)
    }

    override fun touchDragged(screenX: Int, screenY: Int, pointer: Int): Boolean{
        return gameNode.touchDragged(screenX,screenY,pointer)
    }

    override fun touchUp(screenX: Int, screenY: Int, pointer: Int, button: Int): Boolean{
        return gameNode.touchUp(screenX,screenY,pointer,button)
    }

    override fun mouseMoved(screenX: Int, screenY: Int): Boolean{
        return gameNode.mouseMoved(screenX,screenY)
    }

    override fun keyDown(keyCode: Int): Boolean{
        return gameNode.keyDown(keyCode)
    }

    override fun keyUp(keyCode: Int): Boolean{
        return gameNode.keyUp(keyCode)
    }

    override fun keyTyped(character: Char): Boolean{
        return gameNode.keyTyped(character)
    }

    /**
     * The flow and lifecycle callbacks from here to launchPostGame are all empty, so a subclass
     * overrides only the ones it reacts to and the rest stay harmless no-ops.
     */
    override fun startGame() {
    }

    override fun willFinishGame() {
    }

    override fun finishGame() {
    }

    override fun finishGameAndSession() {
    }

    override fun startNextRound() {
    }

    /**
     * The problem may be null and is ignored by this default.
     */
    override fun startWithProblem(problem: SHRGameProblem?) {
    }

    override fun gamePaused() {
    }

    override fun gameResumed() {
    }

    override fun preStartGame() {
    }

    override fun postStartGame() {
    }

    override fun preFinishGame() {
    }

    override fun postFinishGame() {
    }

    override fun launchPostGame() {
    }

    /**
     * act() and act(delta) are separate no-ops; overriding one does not change the other.
     */
    open fun act(){}

    open fun act(delta: Float){}

    open fun draw() {
    }

    /**
     * Empty by default; a subclass that owns resources overrides it.
     */
    open fun dispose(){
    }

    /**
     * Only an SHRGameSession can answer this; any other session type, including SHRAdvGameSession,
     * or no session gives -1, so callers must treat -1 as not available.
     */
    fun timeSinceRoundStarted(roundIndex: Int): Long {
        // The session may be null; a null value fails both type checks below and falls through to
        // -1.
        val gameSession: V? = gameNode.gameScene.gameSession
        if (gameSession is SHRGameSession) {
            return (gameSession as SHRGameSession).timeSinceRoundStarted(roundIndex)
        } else {
            return -1
        }
    }

    /**
     * An SHRGameSession reports time since the game started, an SHRAdvGameSession its elapsed
     * session time; for example an advanced session yields a value here while
     * timeSinceRoundStarted for it still returns -1.
     */
    fun timeSinceGameStarted(): Long {
        val gameSession: V? = gameNode.gameScene.gameSession
        if (gameSession is SHRGameSession) {
            return (gameSession as SHRGameSession).timeSinceGameStarted()
        } else if (gameSession is SHRAdvGameSession) {
            return (gameSession as SHRAdvGameSession).sessionTimeElapsed()
        } else {
            return -1
        }
    }

    /**
     * Read from the current scene on each access rather than stored here.
     */
    val hUDHeight:Float get() {
        return gameNode.gameScene.hudHeight
    }

}
