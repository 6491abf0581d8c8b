/*
 * Wraps a game node and presents it as a stage. The stage's queries, input callbacks, listener and
 * focus calls and debug setters all go to the node held in gameNode. The HUD height and the
 * session clocks are reached through that node's scene and the scene's session. The game-flow and
 * lifecycle callbacks, along with act, draw and dispose, are empty here and take effect only where
 * a subclass overrides them.
 */
package com.quamelio.peak.game.core.view.game.node;

import com.badlogic.gdx.math.Matrix4;
import com.quamelio.peak.game.core.model.advgame.session.SHRAdvGameSession;
import com.quamelio.peak.game.core.model.game.SHRBaseGame;
import com.quamelio.peak.game.core.model.game.flow.IGameFlowController;
import com.quamelio.peak.game.core.model.game.problem.SHRGameProblem;
import com.quamelio.peak.game.core.model.game.session.SHRBaseGameSession;
import com.quamelio.peak.game.core.model.game.session.SHRGameSession;
import com.quamelio.peak.game.core.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.game.core.view.game.scene.SHRBaseGameScene;
import com.quamelio.peak.game.core.view.game.scene.SHRGameLifecycleListener;

import e.e.a.e.Camera;
import e.e.a.e.Color;
import e.e.a.e.a.Batch;
import e.e.a.g.Rectangle;
import e.e.a.g.Vector2;
import e.e.a.j.a.Action;
import e.e.a.j.a.Actor;
import e.e.a.j.a.EventListener;
import e.e.a.j.a.Group;
import e.e.a.j.a.b.Table;
import e.e.a.k.Array;
import e.e.a.k.c.Viewport;

/**
 * The type parameters chain node to scene, scene to session and session to game, so
 * gameNode.gameScene is typed U and its getGameSession() returns V without casts. The casts
 * further down are needed only to reach the concrete session classes.
 */
public abstract class SHRBaseGraphicManager<T extends SHRBaseGameNode<U>
                                          , U extends SHRBaseGameScene<V>
                                          , V extends SHRBaseGameSession<W>
                                          , W extends SHRBaseGame> implements IGameNode, IGameFlowController, SHRGameLifecycleListener, IStage {

    /**
     * This is the single delegate for every forwarding method and is fixed at construction. Stage
     * state such as actors, focus and viewport lives in the node, not in this manager.
     */
    public final T gameNode;

    public final T getGameNode() {
        return this.gameNode;
    }

    /**
     * No null check is made here. With a null node, every forwarding method and both scene-based
     * queries throw NullPointerException when first called.
     */
    public SHRBaseGraphicManager(T gameNode) {
        super();
        this.gameNode = gameNode;
    }

    @Override
    public boolean getActionsRequestRendering() {
        return this.gameNode.getActionsRequestRendering();
    }

    public final SHRBaseAssetManager getAssetManager() {
        SHRBaseAssetManager assetManager = this.gameNode.assetManager;
        return assetManager;
    }

    @Override
    public Array<Actor> getActors() {
        return this.gameNode.getActors();
    }

    @Override
    public Batch getBatch() {
        return this.gameNode.getBatch();
    }

    @Override
    public Camera getCamera() {
        return this.gameNode.getCamera();
    }

    @Override
    public Color getDebugColor() {
        return this.gameNode.getDebugColor();
    }

    @Override
    public float getHeight() {
        return this.gameNode.getHeight();
    }

    @Override
    public float getWidth() {
        return this.gameNode.getWidth();
    }

    @Override
    public Actor getKeyboardFocus() {
        return this.gameNode.getKeyboardFocus();
    }

    @Override
    public Group getRoot() {
        return this.gameNode.getRoot();
    }

    @Override
    public Actor getScrollFocus() {
        return this.gameNode.getScrollFocus();
    }

    public final float getHUDHeight() {
        // Requires the node's gameScene to be set; a null scene throws NullPointerException here.
        U gameScene = this.gameNode.gameScene;
        return gameScene.getHUDHeight();
    }

    /** Elapsed time of the current session, or -1 if the session type does not track it. */
    public final long timeSinceGameStarted() {
        V gameSession;
        U gameScene = this.gameNode.gameScene;
        // A null session fails both instanceof checks and so yields -1. SHRGameSession is tested
        // first and answers with its own timeSinceGameStarted. For example, an SHRAdvGameSession
        // takes the second branch and returns sessionTimeElapsed(), while any other session type
        // returns -1.
        return (gameSession = gameScene.getGameSession()) instanceof SHRGameSession?((SHRGameSession) gameSession).timeSinceGameStarted()
                :(gameSession instanceof SHRAdvGameSession?((SHRAdvGameSession) gameSession).sessionTimeElapsed():-1L);
    }

    public final long timeSinceRoundStarted(int roundIndex) {
        V gameSession;
        U gameScene = this.gameNode.gameScene;
        // Unlike timeSinceGameStarted, only SHRGameSession is handled here, so an
        // SHRAdvGameSession or a null session returns -1. roundIndex is passed on without any
        // range check in this method.
        return (gameSession = gameScene.getGameSession()) instanceof SHRGameSession?((SHRGameSession) gameSession).timeSinceRoundStarted(roundIndex):-1L;
    }

    @Override
    public Viewport getViewport() {
        return this.gameNode.getViewport();
    }

    @Override
    public boolean isDebugAll() {
        return this.gameNode.isDebugAll();
    }

    /**
     * act, act(float), dispose and draw do nothing here and are not forwarded to the node. Calling
     * them on the manager does not reach the node unless a subclass overrides them.
     */
    public void act() {
    }

    public void act(float delta) {
    }

    /**
     * From here on, the stage methods hand their arguments and return values through unchanged.
     * Any rule on them, such as what a false return means, belongs to the node.
     */
    @Override
    public void addAction(Action action) {
        this.gameNode.addAction(action);
    }

    @Override
    public boolean addCaptureListener(EventListener listener) {
        return this.gameNode.addCaptureListener(listener);
    }

    @Override
    public boolean addListener(EventListener listener) {
        return this.gameNode.addListener(listener);
    }

    @Override
    public void addActor(Actor actor) {
        this.gameNode.addActor(actor);
    }

    @Override
    public void addTouchFocus(EventListener listener, Actor listenerActor, Actor target, int pointer, int button) {
        this.gameNode.addTouchFocus(listener, listenerActor, target, pointer, button);
    }

    @Override
    public void calculateScissors(Rectangle localRect, Rectangle scissorRect) {
        this.gameNode.calculateScissors(localRect, scissorRect);
    }

    @Override
    public void cancelTouchFocus() {
        this.gameNode.cancelTouchFocus();
    }

    @Override
    public void cancelTouchFocus(Actor actor) {
        this.gameNode.cancelTouchFocus(actor);
    }

    @Override
    public void cancelTouchFocusExcept(EventListener exceptListener, Actor exceptActor) {
        this.gameNode.cancelTouchFocusExcept(exceptListener, exceptActor);
    }

    @Override
    public void clear() {
        // Clears the node's state; apart from gameNode, the manager holds no state of its own that
        // could be cleared.
        this.gameNode.clear();
    }

    public void dispose() {
    }

    public void draw() {
    }

    /**
     * The input callbacks return the node's answer, so the node alone decides whether an event
     * counts as handled.
     */
    @Override
    public boolean keyDown(int keycode) {
        return this.gameNode.keyDown(keycode);
    }

    @Override
    public boolean keyTyped(char character) {
        return this.gameNode.keyTyped(character);
    }

    @Override
    public boolean keyUp(int keycode) {
        return this.gameNode.keyUp(keycode);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        return this.gameNode.hit(x, y, touchable);
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return this.gameNode.mouseMoved(screenX, screenY);
    }

    @Override
    public boolean removeCaptureListener(EventListener listener) {
        return this.gameNode.removeCaptureListener(listener);
    }

    @Override
    public boolean removeListener(EventListener listener) {
        return this.gameNode.removeListener(listener);
    }

    @Override
    public void removeTouchFocus(EventListener listener, Actor listenerActor, Actor target, int pointer, int button) {
        this.gameNode.removeTouchFocus(listener, listenerActor, target, pointer, button);
    }

    @Override
    public Vector2 screenToStageCoordinates(Vector2 screenCoords) {
        return this.gameNode.screenToStageCoordinates(screenCoords);
    }

    @Override
    public boolean scrolled(int amount) {
        return this.gameNode.scrolled(amount);
    }

    @Override
    public void setActionsRequestRendering(boolean actionsRequestRendering) {
        this.gameNode.setActionsRequestRendering(actionsRequestRendering);
    }

    @Override
    public void setDebugAll(boolean enabled) {
        this.gameNode.setDebugAll(enabled);
    }

    @Override
    public void setDebugInvisible(boolean enabled) {
        this.gameNode.setDebugInvisible(enabled);
    }

    @Override
    public void setDebugParentUnderMouse(boolean enabled) {
        this.gameNode.setDebugParentUnderMouse(enabled);
    }

    @Override
    public void setDebugTableUnderMouse(Table.Debug debugTableUnderMouse) {
        this.gameNode.setDebugTableUnderMouse(debugTableUnderMouse);
    }

    @Override
    public void setDebugTableUnderMouse(boolean enabled) {
        this.gameNode.setDebugTableUnderMouse(enabled);
    }

    @Override
    public void setDebugUnderMouse(boolean enabled) {
        this.gameNode.setDebugUnderMouse(enabled);
    }

    @Override
    public boolean setKeyboardFocus(Actor actor) {
        return this.gameNode.setKeyboardFocus(actor);
    }

    @Override
    public void setRoot(Group group) {
        this.gameNode.setRoot(group);
    }

    @Override
    public boolean setScrollFocus(Actor actor) {
        return this.gameNode.setScrollFocus(actor);
    }

    @Override
    public void setViewport(Viewport viewport) {
        this.gameNode.setViewport(viewport);
    }

    @Override
    public Vector2 stageToScreenCoordinates(Vector2 stageCoords) {
        return this.gameNode.stageToScreenCoordinates(stageCoords);
    }

    @Override
    public Vector2 toScreenCoordinates(Vector2 coords, Matrix4 transformMatrix) {
        return this.gameNode.toScreenCoordinates(coords, transformMatrix);
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return this.gameNode.touchDown(screenX, screenY, pointer, button);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return this.gameNode.touchDragged(screenX, screenY, pointer);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return this.gameNode.touchUp(screenX, screenY, pointer, button);
    }

    @Override
    public void unfocus(Actor actor) {
        this.gameNode.unfocus(actor);
    }

    @Override
    public void unfocusAll() {
        this.gameNode.unfocusAll();
    }

    /**
     * Final counterpart of getHeight. getHeight can be overridden in a subclass, but this method
     * always reads the node's height directly.
     */
    public final float getHeight_() {
        return this.gameNode.getHeight();
    }

    /**
     * Every game-flow and lifecycle callback below is empty, and startWithProblem ignores its
     * problem argument. The manager reacts to none of these calls unless a subclass overrides the
     * hook.
     */
    @Override
    public void preStartGame() {
    }

    @Override
    public void postStartGame() {
    }

    @Override
    public void startGame() {
    }

    @Override
    public void gameResumed() {
    }

    @Override
    public void willFinishGame() {
    }

    @Override
    public void gamePaused() {
    }

    @Override
    public void preFinishGame() {
    }

    @Override
    public void finishGame() {
    }

    @Override
    public void postFinishGame() {
    }

    @Override
    public void launchPostGame() {
    }

    @Override
    public void startNextRound() {
    }

    @Override
    public void startWithProblem(SHRGameProblem gameProblem) {
    }

    /**
     * Final counterpart of getWidth; it always reads the node's width, even when a subclass
     * overrides getWidth.
     */
    public final float getWidth_() {
        return this.gameNode.getWidth();
    }

    /**
     * Final counterpart of getRoot; it always returns the node's root group, even when a subclass
     * overrides getRoot.
     */
    public final Group getRoot_() {
        return this.gameNode.getRoot();
    }
}
