/*
 * Runs one game session on a libGDX scene. The constructor loads the game's node class by
 * reflection from the game identifier. render then waits for the config and assets to load, builds
 * the HUD and input routing, and starts the game once the launcher is hidden. Each frame it draws
 * the background, game node, HUD and animation layers, each through its own viewport, and ends the
 * game when the session reports finished and no round-end mark is animating. Round results go
 * through the finishRound overloads into the session for scoring, then to the HUD, with tick
 * marks, crosses and streak effects drawn on the animation node. Pause, resume, restart, exit and
 * skip go to the session and to an injected game controller; an optional lifecycle logger is told
 * about start and finish.
 */
package com.quamelio.peak.common.games.view.game.scene;

import android.content.Context;
import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.quamelio.peak.common.games.analytics.IGameLifecycleLogger;
import com.quamelio.peak.common.games.exception.SHRGameNodeException;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.game.flow.IGameFlowController;
import com.quamelio.peak.common.games.model.game.flow.IGameSessionFlowController;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomDataStatType;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.game.IGameController;
import com.quamelio.peak.common.games.view.game.IGameSceneLauncher;
import com.quamelio.peak.common.games.view.game.node.SHRBaseGameNode;
import com.quamelio.peak.common.games.view.widget.FlashObject;
import com.quamelio.peak.common.util.log.PeakLog;
import com.dd.plist.NSDictionary;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import toothpick.Scope;
import toothpick.Toothpick;

/**
 * Serves both flow controller interfaces by forwarding scoring, round and timing queries to
 * gameSession and updating the HUD around those calls.
 */
public class SHRGameScene extends SHRBaseGameScene<SHRGameSession> implements IGameSessionFlowController, IGameFlowController
{
    private static final String TAG = "SHRGameScene";
    /**
     * Seconds the STATIC mark stays fully visible before it is hidden; the STATIC streak variant
     * waits the same time before flying to the flame.
     */
    public static final float TICKMARK_ANIMATION_DURATION = 0.3f;
    public static final String PREFS_NAME = "GameScenePrefs";

    /**
     * NONE gives an empty action and no mark is drawn; STATIC shows the mark at full size for a
     * fixed delay; ANIMATED pops it in by scaling and then fades it out.
     */
    public enum FinishRoundAnimation { NONE, STATIC, ANIMATED };

    /**
     * Fraction of the animation node's smaller side used as both width and height of a round-end
     * mark; on an 800x600 animation node the mark is 600 * 0.35 = 210 units square.
     */
    private final static float tickMarkScale = 0.35f;
    /**
     * When false, showSuccessAnimation skips the correct and wrong sounds; the multiplier-up sound
     * in finishRound plays regardless.
     */
    private boolean playEndRoundSounds = true;
    /**
     * Static, so every new scene overwrites it in its constructor and all instances share the last
     * one assigned.
     */
    private static IGameController gameControllerProvider;

    /**
     * Resolved in the constructor and instantiated in create; the class must have a constructor
     * taking a single SHRGameScene.
     */
    private final Class<?> nodeClass;
    /**
     * Null when the scope could not provide a logger; every use checks for null first.
     */
    private final IGameLifecycleLogger gameLifecycleLogger;

    // Flags for UI
    private boolean successAnimationRunning = false;

    // Streak Handling
    private int currentMultiplier = 1;

    /* PUBLIC IMPLEMENTATION */

    public <T extends Context & IGameSceneLauncher<SHRGameSession>> SHRGameScene(T context, SHRGameSession gameSession) throws SHRGameNodeException
    {
        super(context);

        // The context is both the Android Context and the launcher, so it is stored twice and used
        // later for assetsLoadingDone and displayTutorial.
        launcher = context;
        this.gameSession = gameSession;

        // The controller lookup is required: any exception it throws is not caught and propagates
        // out of the constructor, unlike the logger lookup below.
        Scope scope = Toothpick.openScope(this.context.getApplicationContext());
        gameControllerProvider = scope.getInstance(IGameController.class);

        // The lifecycle logger is optional
        IGameLifecycleLogger tempLifecycleLogger;
        // Any exception from this lookup leaves the logger null, and the scene runs without
        // lifecycle reporting.
        try {
            tempLifecycleLogger = scope.getInstance(IGameLifecycleLogger.class);
        } catch(Exception e) {
            tempLifecycleLogger = null;
        }
        gameLifecycleLogger = tempLifecycleLogger;

        // Resolve the game node class
        try {
            String gameIdentifier = gameSession.getGame().getIdentifier();
            // Builds the class name from the identifier: "xyz" loads
            // com.quamelio.peak.games.xyz.view.XYZGameNode. Locale.ENGLISH keeps the case mapping
            // independent of the device language. A missing class aborts construction with
            // SHRGameNodeException.
            nodeClass = this.context.getClassLoader().loadClass("com.quamelio.peak.games." + gameIdentifier.toLowerCase(Locale.ENGLISH) + ".view." + gameIdentifier.toUpperCase(Locale.ENGLISH) + "GameNode");
        }
        catch (ClassNotFoundException e) {
            e.printStackTrace();
            throw new SHRGameNodeException(99001);
        }
    }

    /**
     * These static helpers go through the base class's static soundManager, so callers can control
     * a game sound without holding a scene reference.
     */
    public static void resumeSound(Sound sound)
    {
        soundManager.resumeGameSound(sound);
    }

    public static void stopSound(Sound sound)
    {
        soundManager.stopGameSound(sound);
    }

    public static void pauseSound(Sound sound)
    {
        soundManager.pauseGameSound(sound);
    }

    /* OVERRIDDEN IMPLEMENTATION */

    @Override
    public void create()
    {
        // Instantiate the game specific GameNode class here
        try {
            // The scene passes itself to the node constructor so the node can call back into it.
            // Reflection exceptions are printed and not rethrown, and super.create() still runs
            // after them.
            Constructor constructor = nodeClass.getDeclaredConstructor(SHRGameScene.class);
            gameNode = (SHRBaseGameNode) constructor.newInstance(this);
        }
        catch (InstantiationException | NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
        }

        super.create();
    }

    /**
     * Called from render in the frame where the config is loaded and the asset manager reports its
     * queue done. The order is: block until the assets finish, build the HUD, route input, keep
     * touches off until startGame, let the controller react, run the node's pre-start, and finally
     * tell the launcher loading is done.
     */
    public void finishedLoadingAssets()
    {
        // Set first so that from the next frame on, render skips both loading branches.
        assetsLoaded = true;

        // Immediately finish loading (will not return until complete)
        assetManager.finishLoading();
        buildHUD();

        // Register Touch Listener
        inputMultiplexer = new InputMultiplexer(animationNode, hudNode, gameNode);
        // InputMultiplexer offers each event to its processors in order and stops at the first
        // that handles it, so animation actors such as the pause panel take touches before the
        // HUD, and the HUD before the game.
        Gdx.input.setInputProcessor(inputMultiplexer);
        // Touches stay off until startGame re-enables them, so the player cannot act during the
        // pre-start phase.
        disableUserInteraction();

        // give control back to game class to pause or directly start the game
        gameControllerProvider.finishedLoadingGame(gameSession);
        preStartGame();
        launcher.assetsLoadingDone();
    }

    @Override
    public void preStartGame()
    {
        gameNode.preStartGame();
    }

    /**
     * Reached from render in the frame after launcherJustHidden is set. It clears leftover
     * animation actors and adds a flash layer, sized to the game node, to the background node so
     * flashes draw behind the game. It then shows the HUD and game node, starts the session, and
     * switches to Playing before the node's own startGame runs.
     */
    @Override
    public void startGame()
    {
        // Clear animationNode
        animationNode.clear();

        // Create flash object
        flashObject = new FlashObject();
        flashObject.setSize(gameNode.getWidth(), gameNode.getHeight());
        flashObject.setPosition(0, 0);
        backgroundNode.addActor(flashObject);

        // Show HUD
        showHUD();

        // Show game node
        showGameNode();

        // Enable touch
        enableUserInteraction();

        // Start the session
        gameSession.start(context, gameSession.getGame());

        // Set status to playing
        status = SHRGameSceneStatus.SHRGameSceneStatusPlaying;

        PeakLog.info(TAG, null, "Game started: " + gameSession.getGame().getIdentifier());

        // Lifecycle reporting is optional; without a logger the start is only written to the log.
        if (gameLifecycleLogger != null) {
            gameLifecycleLogger.onGameStarted(context, gameSession, null);
        }

        // Call the start game method implemented by the GameNode
        gameNode.startGame();
        // Runs after status is Playing and the node has started; the pause methods below act only
        // in the Playing state.
        super.pauseIfNotFocused();
    }

    @Override
    public void postStartGame()
    {
        gameNode.postStartGame();
    }

    @Override
    public void willFinishGame(){
        gameNode.willFinishGame();
    }

    /**
     * render calls this on every frame while the session reports finished, so the early return on
     * Finished makes sure the log line, the logger and the node's preFinishGame each happen once.
     */
    @Override
    public void preFinishGame()
    {
        // Set the status to finished
        if(status == SHRGameSceneStatus.SHRGameSceneStatusFinished){
            return;
        }
        status = SHRGameSceneStatus.SHRGameSceneStatusFinished;

        PeakLog.info(TAG, null, "Game finished: " + gameSession.getGame().getIdentifier());

        if (gameLifecycleLogger != null) {
            gameLifecycleLogger.onGameFinished(context, gameSession, null, false);
        }

        // Let the GameNode handle the end of the game
        gameNode.preFinishGame();
    }

    /**
     * Goes straight to the node's post-finish step without the willFinish and preFinish steps or a
     * status change.
     */
    @Override
    public void finishGame() {
        postFinishGame();
    }
    @Override
    public void finishGameAndSession()
    {
        // The node is warned first, then the session finishes, then the game finishes as render
        // finishes it, once: preFinishGame sets the finished status that render checks.
        willFinishGame();
        gameSession.finish(getContext(), gameSession.getGame());
        preFinishGame();
    }
    @Override
    public void postFinishGame()
    {
        gameNode.postFinishGame();
    }

    /**
     * Hands the session to the controller for the post-game phase; the scene does nothing further
     * itself.
     */
    @Override
    public void launchPostGame() {
        gameControllerProvider.finishGame(context, gameSession, false);
    }

    // Returns the center of the HUD score indicator, in HUD coordinates
    public Point getScoreIndicatorCenter() {
        Actor scoreIndicator = hud.getScoreIndicator();
        // The indicator's position is relative to the hud actor, so the hud's own offset is added;
        // an indicator at x 20, width 40, inside a hud at x 100 gives a center x of 20 + 20 + 100
        // = 140.
        float centerX = scoreIndicator.getX() + scoreIndicator.getWidth() / 2 + hud.getX();
        float centerY = scoreIndicator.getY() + scoreIndicator.getHeight() / 2 + hud.getY();
        return new Point(centerX, centerY);
    }

    /**
     * Maps the indicator center from the HUD viewport into game world coordinates and clamps it
     * into the game node, so a point that falls outside the game area lands on its nearest edge.
     */
    public Point getScorePositionInGameWorld()
    {
        Point scorePos = getScoreIndicatorCenter();

        // Clamping to [0, width]: a mapped x of -15 becomes 0, and x 600 on a 540-wide node
        // becomes 540.
        Point mappedPos = mapBetweenViewports(hudNode.getViewport(), gameNode.getViewport(), scorePos.x, scorePos.y);

        float clampedX = Math.max(0, Math.min(mappedPos.x, gameNode.getWidth()));
        float clampedY = Math.max(0, Math.min(mappedPos.y, gameNode.getHeight()));
        return new Point(clampedX, clampedY);
    }

    public Point getScorePositionInAnimationNode() {
        Point scorePos = getScoreIndicatorCenter();

        // Clamping into the animation node's bounds is done inside hudToAnimationNodePoint.
        return hudToAnimationNodePoint(scorePos.x, scorePos.y);
    }

    public Point gameToAnimationPoint(Point pointInGame){
        // Returns the same point unchanged while either the game node or the animation node is
        // missing.
        return toAnimationNodePoint(pointInGame);
    }

    public void addActorToAnimationNode(Actor actor){
        // Calls made before the animation node exists are ignored without error.
        if (animationNode != null)
        {
            animationNode.addActor(actor);
        }
    }

    // Ratio between the screen size and the game world size, 1 if unknown
    public float getGameViewportScale()
    {
        // The minimum of the two axis ratios keeps the whole world on screen: a 540x960 world on a
        // 1080x1800 screen gives min(2.0, 1.875) = 1.875. The size checks avoid dividing by zero
        // before layout.
        if (gameNode != null && gameNode.getWidth() > 0 && gameNode.getHeight() > 0)
        {
            Viewport viewport = gameNode.getViewport();
            if (viewport.getScreenWidth() > 0 && viewport.getScreenHeight() > 0)
            {
                return Math.min(viewport.getScreenWidth() / gameNode.getWidth(), viewport.getScreenHeight() / gameNode.getHeight());
            }
        }
        return 1f;
    }

    @Override
    protected void addPausePanelListeners(Stage stage)
    {
        pausePanel.RegisterDebugButtons(stage);

        pausePanel.addResumeButtonListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
            resumeGame();
            }
        });

        pausePanel.addHelpButtonListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
            displayTutorial();
            }
        });

        // canRestartGame in this class always returns true, so restartLocked alone decides whether
        // the restart button gets a listener.
        if (canRestartGame() && !restartLocked())
        {
            pausePanel.addRestartButtonListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
            restartGame();
            }
            });
        }

        pausePanel.addSkipButtonListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                skipGameRandomScore();
            }
        });

        pausePanel.addExitButtonListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                exitGame();
            }
        });

        pausePanel.addInputScoreButtonListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                skipGameInputScore();
            }
        });
    }

    @Override
    public void pauseGameAnimated(boolean tutorial)
    {
        // The base pause always runs; everything below runs only from Playing, and switching to
        // Paused makes a second call do nothing here.
        super.pauseGameAnimated(tutorial);
        if (status == SHRGameSceneStatus.SHRGameSceneStatusPlaying)
        {
            gameSession.pauseSession();
            hideHUD(false);
            hideGameNode(false);
            status = SHRGameSceneStatus.SHRGameSceneStatusPaused;
            // The pause panel goes on the animation node, which render draws even while the HUD
            // and game node are hidden.
            buildPausePanel(animationNode);
            gameControllerProvider.pauseGame(context, gameSession);
            // Pause game node if available
            if (gameNode != null)
            {
                gameNode.gamePaused();
            }
        }
    }

    @Override
    public void pauseGameNoMenu()
    {
        // Unlike pauseGameAnimated, this keeps the game node visible and builds no pause panel;
        // only the HUD is hidden.
        if (status == SHRGameSceneStatus.SHRGameSceneStatusPlaying)
        {
            gameSession.pauseSession();
            hideHUD(false);

            status = SHRGameSceneStatus.SHRGameSceneStatusPaused;

            gameControllerProvider.pauseGame(context, gameSession);

            // Pause game node if available
            if (gameNode != null)
            {
                gameNode.gamePaused();
            }
        }
    }

    @Override
    public void pauseGameWithMenu()
    {
        // Calls the session's pause() rather than pauseSession() and leaves the HUD and game node
        // as they are.
        if (status == SHRGameSceneStatus.SHRGameSceneStatusPlaying)
        {
            gameSession.pause();
            status = SHRGameSceneStatus.SHRGameSceneStatusPaused;

            gameControllerProvider.pauseGame(context, gameSession);

            // Pause game node if available
            if (gameNode != null)
            {
                gameNode.gamePaused();
            }
        }
    }

    @Override
    public void pauseGameForLoading() {
        // Has no Playing check and sets Idle instead of Paused, so the Playing-guarded pause
        // methods do nothing until the status returns to Playing.
        gameSession.pauseSession();
        hideHUD(false);
        status = SHRGameSceneStatus.SHRGameSceneStatusIdle;

        gameControllerProvider.pauseGame(context, gameSession);

        // Pause game node if available
        if (gameNode != null)
        {
            gameNode.gamePaused();
        }
    }

    @Override
    public void resumeGame()
    {
        // The session resumes before the base class resumes the scene.
        gameSession.resume();
        super.resumeGame();
        // The base class clears the animation stage, so a round-end mark still running is gone.
        successAnimationRunning = false;
    }

    @Override
    public boolean canAlwaysRestartGame()
    {
        return gameSession.getGame().isAlwaysReplayable();
    }

    private void showStreakFlashAnimation(Point tickMarkPos)
    {
        // The atlas must already be loaded; this runs only after finishedLoadingAssets.
        TextureAtlas atlas = assetManager.get("drawable/GUISharedResources.atlas/pack.atlas", TextureAtlas.class);
        Image circle = new Image(atlas.findRegion("GUIFxRing"));
        // The origin is the image center so the ring grows around the given point instead of from
        // its corner.
        circle.setOrigin(circle.getWidth() / 2, circle.getHeight() / 2);

        circle.clearActions();
        circle.setPosition(tickMarkPos.x - circle.getWidth() / 2, tickMarkPos.y - circle.getHeight() / 2);
        circle.setScale(0.3f);
        // Hidden until the action runs: alpha jumps to 0.4, then over 11 frames it fades out while
        // growing from 0.3 to 0.75 scale, and finally removes itself. With a frameDuration of 1/60
        // s that is about 0.18 s.
        circle.getColor().a = 0f;

        SequenceAction seq = Actions.sequence(
                Actions.alpha(0.4f),
                Actions.parallel(
                        Actions.fadeOut(frameDuration * 11),
                        Actions.scaleTo(0.75f, 0.75f, frameDuration * 11)
                ),
                Actions.removeActor()
        );
        circle.addAction(seq);
        animationNode.addActor(circle);
    }

    /**
     * Converts input world to input screen pixels, shifts to the output viewport's screen origin,
     * then scales into output world units. Example: world 480x800 on a 960x1600 screen at (0,0),
     * point (240,400), gives pixel (480,800); an output viewport at (0,0) of 960x1600 showing
     * 1080x1800 gives (540,900). Both viewports use the same screen offsets, so no axis is
     * flipped.
     */
    private Point mapBetweenViewports(final Viewport inputViewport, final Viewport outputViewport, final float inputPosX, final float inputPosY) {
        if (inputViewport.getScreenWidth() <= 0
                || inputViewport.getScreenHeight() <= 0
                || outputViewport.getScreenWidth() <= 0
                || outputViewport.getScreenHeight() <= 0) {
            // Before layout, screen sizes can be zero; the point is returned unmapped so no
            // division by zero happens.
            return new Point(inputPosX, inputPosY);
        }
        if (inputViewport.getWorldWidth() <= 0 || inputViewport.getWorldHeight() <= 0) {
            return new Point(inputPosX, inputPosY);
        }

        float scalePosX = (inputPosX / inputViewport.getWorldWidth()) * inputViewport.getScreenWidth();
        float scalePosY = (inputPosY / inputViewport.getWorldHeight()) * inputViewport.getScreenHeight();

        float translatePosX = inputViewport.getScreenX() + scalePosX;
        float translatePosY = inputViewport.getScreenY() + scalePosY;

        // screen coordinates relative to the output viewport
        translatePosX -= outputViewport.getScreenX();
        translatePosY -= outputViewport.getScreenY();

        float mappedPosX = (translatePosX / outputViewport.getScreenWidth()) * outputViewport.getWorldWidth();
        float mappedPosY = (translatePosY / outputViewport.getScreenHeight()) * outputViewport.getWorldHeight();

        return new Point(mappedPosX, mappedPosY);
    }

    /**
     * Unlike the HUD mapping, this one does not clamp, so a game point outside the visible area
     * stays outside the animation node.
     */
    private Point toAnimationNodePoint(Point point) {
        if (gameNode != null && animationNode != null) {
            return mapBetweenViewports(gameNode.getViewport(), animationNode.getViewport(), point.x, point.y);
        }
        return point;
    }

    /**
     * Returns the raw HUD coordinates when either node is missing.
     */
    private Point hudToAnimationNodePoint(final float hudPosX, final float hudPosY) {
        if (hudNode != null && animationNode != null) {
            // map the HUD position into the animation node and clamp it to its bounds
            Point mappedPos = mapBetweenViewports(hudNode.getViewport(), animationNode.getViewport(), hudPosX, hudPosY);

            float clampedX = Math.max(0, Math.min(mappedPos.x, animationNode.getWidth()));
            float clampedY = Math.max(0, Math.min(mappedPos.y, animationNode.getHeight()));
            return new Point(clampedX, clampedY);

        }
        return new Point(hudPosX, hudPosY);
    }

    private void showSuccessAnimation(boolean isSuccess, final Point pointInAnimationNode, Action action)
    {
        // While true, render holds back preFinishGame, so the mark of a last round finishes
        // playing before the game ends; the after-action below clears it, and resumeGame clears it
        // too.
        successAnimationRunning = true;
        TextureAtlas atlas = assetManager.get("drawable/GUISharedResources.atlas/pack.atlas", TextureAtlas.class);
        Image mark = new Image(atlas.findRegion(isSuccess ? "GUITickmark" : "GUIRedCross"));
        float animNodeMinDim = Math.min(animationNode.getWidth(), animationNode.getHeight());
        // The mark is square and centered on the given point, for example 210x210 placed at
        // (point.x - 105, point.y - 105) on an 800x600 animation node.
        mark.setSize(animNodeMinDim * tickMarkScale, animNodeMinDim * tickMarkScale);
        mark.setOrigin(mark.getWidth()/2, mark.getHeight()/2);
        mark.setPosition(pointInAnimationNode.x - mark.getWidth()/2, pointInAnimationNode.y - mark.getHeight()/2);

        mark.addAction(action);
        // Actions.after waits for every action already on the mark, so the flag clears only after
        // the whole animation, including removeActor, has run.
        mark.addAction(Actions.after(Actions.run(new Runnable() {
            @Override
            public void run() {
                successAnimationRunning = false;
            }
        })));

        if(playEndRoundSounds) {
            if (isSuccess) {
                playCorrectSound();
            } else {
                playWrongSound();
            }
        }
        animationNode.addActor(mark);
    }

    public void showSuccessAnimation(boolean isSuccess, final Point pointInAnimationNode, SHRGameScene.FinishRoundAnimation animationType)
    {
        // Always builds the non-streak variant, so this overload never flies the mark to the
        // streak flame.
        Action animation = getSuccessAnimation(false, animationType);
        showSuccessAnimation(isSuccess, pointInAnimationNode, animation);
    }

    @Override
    public void render()
    {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

        // Assets not yet loaded
        if (!assetsLoaded && (!configLoaded || !assetManager.update())) {
            // Show the background
            backgroundNode.getViewport().apply();
            backgroundNode.act();
            backgroundNode.draw();
            // If config not loaded yet, do it now
            if (!configLoaded && loadingStarted)
            {
                // The first loading frame only sets loadingStarted, so the background is drawn at
                // least once before this blocking config load runs on a later frame. While
                // configLoaded is false the condition above short-circuits and
                // assetManager.update() is not called.
                gameSession.loadConfig(context, gameSession.getGame());

                configLoaded = true;
            }
            // Started loading when update has been called for the first time
            if (!loadingStarted)
            {
                loadingStarted = true;
            }
            // Do not render the game scene
            return;
        }
        // Reached with assets not yet flagged only when the config is loaded and the first
        // update() returned true; update() is called again here and hands over to
        // finishedLoadingAssets, skipping drawing for this frame.
        if (!assetsLoaded && configLoaded && assetManager.update()) {
            finishedLoadingAssets();
            return;
        }

        // Once the launcher hides, the worlds are aligned to the surface before startGame sizes
        // the flash layer from the game node; nothing is drawn in this frame.
        if (launcherJustHidden)
        {
            launcherJustHidden = false;
            alignWorldsWithSurface();
            startGame();
            return;
        }

        // Checked before drawing, every frame: the end of the game waits until any round-end mark
        // has finished animating.
        if (isGameFinished() && !successAnimationRunning)
        {
            preFinishGame();
        }

        super.render();

        // Update nodes
        backgroundNode.getViewport().apply();
        backgroundNode.act();
        backgroundNode.draw();

        if (!gameNodeHidden)
        {
            // Update nodes
            gameNode.getViewport().apply();
            gameNode.act();
            gameNode.draw();
        }

        if (!HUDHidden)
        {
            hudNode.getViewport().apply();
            hudNode.act();
            hudNode.draw();
        }

        // The animation layer is always drawn, even with the HUD and game hidden, so the pause
        // panel and marks stay visible.
        animationNode.getViewport().apply();
        animationNode.act();
        animationNode.draw();
    }

    /* PUBLIC METHODS */

    @Override
    public NSDictionary configurationForRound(int round)
    {
        return gameSession.configurationForRound(round);
    }

    @Override
    public int startNewRound(Context context, SHRGame game)
    {
        return gameSession.startNewRound(context, game);
    }
    /**
     * Shorthand that supplies the scene's own context and the session's game.
     */
    public int startNewRound()
    {
        return gameSession.startNewRound(context, gameSession.getGame());
    }

    public NSDictionary getInitialConfiguration()
    {
        return gameSession.getInitialConfiguration(context, gameSession.getGame());

    }

    @Override
    public int addMidPointsToRound(int round)
    {
        // The session works out the points; the HUD adds them as a score update.
        int roundPoints = gameSession.addMidPointsToRound(round);
        hud.updateScore(true, roundPoints);

        if (gameSession.shouldDisplayStreak())
        {
            hud.updateStreak(round);
            // Keeping currentMultiplier in step here means finishRound counts a step-up only
            // beyond the multiplier already reached mid-round.
            currentMultiplier = gameSession.multiplierForRound(round);
        }

        return roundPoints;
    }

    @Override
    public int addMidPointsToRound(int round, int points)
    {
        // The session's return value is ignored; the HUD and the caller get the points exactly as
        // passed.
        gameSession.addMidPointsToRound(round, points);
        hud.updateScore(true, points);

        if (gameSession.shouldDisplayStreak())
        {
            hud.updateStreak(round);
            currentMultiplier = gameSession.multiplierForRound(round);
        }

        return points;
    }

    @Override
    public int addMidPointsToRound(int round, Map<String,Object> igSqliteReference)
    {
        // Same flow as the round-only variant, with the session scoring from the given reference
        // map.
        int roundPoints = gameSession.addMidPointsToRound(round, igSqliteReference);
        hud.updateScore(true, roundPoints);

        if (gameSession.shouldDisplayStreak())
        {
            hud.updateStreak(round);
            currentMultiplier = gameSession.multiplierForRound(round);
        }

        return roundPoints;
    }

    @Override
    public int pointsForRound(int round)
    {
        return gameSession.pointsForRound(round);
    }

    @Override
    public long timeSinceRoundStarted(int round) {
        return gameSession.timeSinceRoundStarted(round);
    }

    @Override
    public long timeSinceGameStarted() {
        return gameSession.timeElapsed();
    }

    @Override
    public void finishRound(Context context, int roundIndex, boolean success, SHRGameSessionCustomData gameSessionCustomData)
    {
        // Centers the mark on the game node, for example (240, 400) on a 480x800 node, and uses
        // STATIC.
        finishRound(roundIndex, success, gameSessionCustomData, new Point(gameNode.getWidth() / 2f, gameNode.getHeight() / 2f), true);
    }

    private void finishRound(int roundIndex, boolean success, SHRGameSessionCustomData gameSessionCustomData)
    {
        finishRound(roundIndex, success, gameSessionCustomData, new Point(gameNode.getWidth() / 2f, gameNode.getHeight() / 2f), true);
    }

    public void finishRound(int roundIndex, boolean success, Point tickMarkPos)
    {
        // Builds default stats of the Attempt type: 1 for a success, 0 for a failure.
        SHRGameSessionCustomData gameSessionCustomData = new SHRGameSessionCustomData();
        gameSessionCustomData.setStatType(SHRGameSessionCustomDataStatType.SHRGameSessionCustomDataStatTypeAttempt);
        gameSessionCustomData.setStat(success ? 1 : 0);
        finishRound(roundIndex, success, gameSessionCustomData, tickMarkPos, true);
    }

    public void finishRound(int roundIndex, boolean success, SHRGameSessionCustomData gameSessionCustomData, boolean displayTickMark)
    {
        if (displayTickMark) {
            // With a mark, it goes to the centered overload; without one, the position is null and
            // the mode NONE, so no mark, sound or streak flash is shown.
            finishRound(roundIndex, success, gameSessionCustomData);
        }
        else {
            finishRound(roundIndex, success, gameSessionCustomData, null,false);
        }
    }

    public void finishRound(int roundIndex, boolean success, SHRGameSessionCustomData gameSessionCustomData, Point tickMarkPos)
    {
        finishRound(roundIndex, success, gameSessionCustomData, tickMarkPos, true);
    }

    public void finishRound(int roundIndex, boolean success, SHRGameSessionCustomData gameSessionCustomData, Point tickMarkPos, boolean displayTickMark)
    {
        // true maps to STATIC and false to NONE; ANIMATED is reached only through the enum
        // overload.
        finishRound(roundIndex, success, gameSessionCustomData, tickMarkPos, displayTickMark ? FinishRoundAnimation.STATIC : FinishRoundAnimation.NONE);
    }

    public void finishRound(int roundIndex, boolean success, SHRGameSessionCustomData gameSessionCustomData, Point tickMarkPos, SHRGameScene.FinishRoundAnimation animationMode)
    {
        // If the game is over, do not finish the round
        if (status == SHRGameSceneStatus.SHRGameSceneStatusFinished) {
            return;
        }
        // The session records the round first, so the score and multiplier read below already
        // include it.
        gameSession.finishRound(context, roundIndex, success, gameSessionCustomData);
        boolean hasMultiplierUp = false;
        Action action = getSuccessAnimation(false, animationMode);
        if (success)
        {
            int roundScore = gameSession.scoreForRound(roundIndex);

            // Increase multiplier
            if (gameSession.shouldDisplayStreak())
            {
                int multiplier = gameSession.multiplierForRound(roundIndex);
                // A step-up is a multiplier above the last one seen: from 2 to 3 counts, staying
                // at 3 does not. It stays false when streaks are not displayed.
                hasMultiplierUp = multiplier > currentMultiplier;
            }

            // play Sound for streak
            if (hasMultiplierUp)
            {
                // This sound ignores playEndRoundSounds and animationMode, and the mark action is
                // swapped for the variant that flies to the streak flame.
                playMultiplierUpSound();
                action = getSuccessAnimation(true, animationMode);
            }

            hud.updateScore(true, roundScore);

            // A mark needs both a visible mode and a position; without a position, a step-up still
            // gets a ring flash at the newest flame.
            if(animationMode != FinishRoundAnimation.NONE && tickMarkPos != null)
            {
                showSuccessAnimation(true, toAnimationNodePoint(tickMarkPos), action);
            }
            else if (animationMode != FinishRoundAnimation.NONE && hasMultiplierUp)
            {
                List<Image> streakIndicators = hud.getStreakIndicators();
                if (streakIndicators != null && !streakIndicators.isEmpty()) {
                    // The newest flame is the last streak indicator; its HUD-relative center is
                    // shifted by the hud offset before mapping.
                    Image flame = streakIndicators.get(streakIndicators.size() - 1);
                    float flameCenterX = flame.getX() + flame.getWidth() / 2 + hud.getX();
                    float flameCenterY = flame.getY() + flame.getHeight() / 2 + hud.getY();
                    Point pointInAnimationNode = hudToAnimationNodePoint(flameCenterX, flameCenterY);
                    showStreakFlashAnimation(pointInAnimationNode);
                }
            }
        } else {
            // A failed round shows a red cross only when a mark position and a visible mode are
            // given.
            if(animationMode != FinishRoundAnimation.NONE && tickMarkPos != null) {
                showSuccessAnimation(false, toAnimationNodePoint(tickMarkPos), action);
            }
        }

        // Update HUD
        if (gameSession.shouldDisplayRounds())
        {
            hud.updateRounds();
        }
        if (gameSession.shouldDisplayStreak())
        {
            Log.d("DEBUG","Should display streak : true !");
            hud.updateStreak(roundIndex, animationMode != FinishRoundAnimation.NONE);
            // Updated after the step-up comparison above, so the next round compares against this
            // round's multiplier.
            currentMultiplier = gameSession.multiplierForRound(roundIndex);
        }
        // Extra time
        long extraTime = gameSession.extraTimeForRound(roundIndex);
        // The timer is animated only for a non-zero bonus.
        animateExtraTime(extraTime);

    }

    /**
     * NONE returns an empty sequence. STATIC shows the mark at once, holds it 0.3 s and hides it;
     * ANIMATED sets scale 0.6, grows to 1 in 0.1 s, dips to 0.95 and back in 0.03 s each, holds
     * 0.23 s (0.39 s in all), then fades over 0.13 s. Each variant ends by removing the mark.
     */
    private Action getSuccessAnimation(boolean isStreak, SHRGameScene.FinishRoundAnimation animationMode) {
        SequenceAction seq = new SequenceAction();
        if(animationMode == FinishRoundAnimation.NONE)
        {
            return seq;
        }
        // Both building blocks are created up front, and each sequence below uses each of them at
        // most once.
        DelayAction delayAction = Actions.delay(TICKMARK_ANIMATION_DURATION);
        SequenceAction scaleAction = Actions.sequence(
                Actions.scaleTo(0.6f,0.6f),
                Actions.scaleTo(1f,1f, 0.1f),
                Actions.scaleTo(0.95f,0.95f, 0.03f),
                Actions.scaleTo(1f,1f, 0.03f),
                Actions.delay(0.23f));
        if(!isStreak){
            seq.addAction(Actions.fadeIn(0));
            if(animationMode == FinishRoundAnimation.STATIC) {
                seq.addAction(delayAction);
                seq.addAction(Actions.fadeOut(0));
            }
            else if(animationMode == FinishRoundAnimation.ANIMATED){
                seq.addAction(scaleAction);
                seq.addAction(Actions.fadeOut(0.13f));
            }
            seq.addAction(Actions.removeActor());
        }
        else
        {
            // The streak variant moves the mark onto the newest flame after the same lead-in, then
            // triggers a ring flash there.
            List<Image> streakIndicators = hud.getStreakIndicators();
            if (streakIndicators != null && !streakIndicators.isEmpty()) {
                final Image flame = streakIndicators.get(streakIndicators.size() - 1);
                float flameCenterX = flame.getX() + flame.getWidth() / 2 + hud.getX();
                float flameCenterY = flame.getY() + flame.getHeight() / 2 + hud.getY();

                Point flamePoint = hudToAnimationNodePoint(flameCenterX, flameCenterY);

                float animNodeMinDim = Math.min(animationNode.getWidth(), animationNode.getHeight());
                float imageSize = animNodeMinDim * tickMarkScale;

                // moveTo sets the bottom-left corner, so half the mark size is subtracted to land
                // the mark's center on the flame center; the size matches the one set in
                // showSuccessAnimation.
                Point destination = new Point(flamePoint.x - imageSize/2, flamePoint.y - imageSize/2);

                // Shrinks the mark toward the flame's size: a 64 px wide flame with dp2px(128)
                // returning 256 gives a scale of 0.25. Over 10 frames it scales and moves, while
                // it tints to a yellow over 5.
                float scale = flame.getWidth() / DPUtil.dp2px(128);
                ParallelAction parallelAction = Actions.parallel(
                        Actions.scaleTo(scale,scale, frameDuration*10),
                        Actions.color(new Color(0.98f, 0.8f, 0.0f,1.0f),frameDuration*5) ,
                        Actions.moveTo(destination.x, destination.y, frameDuration*10));


                seq.addAction(Actions.fadeIn(0));
                if(animationMode == FinishRoundAnimation.STATIC){
                    seq.addAction(delayAction);
                    seq.addAction(parallelAction);
                    seq.addAction(Actions.fadeOut(0));
                }
                else if(animationMode == FinishRoundAnimation.ANIMATED){
                    seq.addAction(scaleAction);
                    seq.addAction(parallelAction);
                    seq.addAction(Actions.fadeOut(0.13f));
                }
                seq.addAction(Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // The flame position is read again when the action runs, so the flash
                        // follows the flame if the HUD moved it during the flight.
                        showStreakFlashAnimation(hudToAnimationNodePoint(flame.getX() + flame.getWidth() / 2 + hud.getX(),
                                flame.getY() + flame.getHeight() / 2 + hud.getY()));
                    }
                }));
                seq.addAction(Actions.removeActor());
            }
        }
        return seq;
    }

    private void animateExtraTime(long extraTime)
    {
        Log.d("DEBUG", "animate extra time : duration "+extraTime);
        // A zero bonus is skipped so the HUD timer does not animate for nothing.
        if(extraTime == 0) return;
        hud.animateUpdateTimer(extraTime);
    }

    @Override
    public void restartGame()
    {
        // Reports an early finish before the controller restarts the session.
        notifyLifecycleFinishedForEarlyTermination();
        gameControllerProvider.restartGame(context, gameSession);
    }

    @Override
    public void exitGame()
    {
        notifyLifecycleFinishedForEarlyTermination();
        // Same early-finish report as restart, then the controller takes over the exit.
        gameControllerProvider.exitGame(context, gameSession);
    }


    private void notifyLifecycleFinishedForEarlyTermination() {
        // The status check avoids a second finish report after preFinishGame has already logged a
        // normal finish.
        if (gameLifecycleLogger != null && status != SHRGameSceneStatus.SHRGameSceneStatusFinished) {
            gameLifecycleLogger.onGameFinished(context, gameSession, null, true);
        }
    }

    public void skipGameRandomScore()
    {
        // Skips go straight to the controller; unlike restart and exit, they send no early-finish
        // report here.
        gameControllerProvider.skipGameRandomScore(context, gameSession, false);
    }

    public void skipGameInputScore()
    {
        gameControllerProvider.skipGameInputScore(context, gameSession);
    }

    public boolean isGameFinished()
    {
        // The session receives the scene itself when deciding whether the game has ended.
        return gameSession.isFinished(this);
    }

    public boolean isRoundFinished()
    {
        return gameSession.isRoundFinished();
    }

    public int addMidRoundExtraTimeForRound(int roundIndex)
    {
        int duration =  gameSession.addMidRoundExtraTimeForRound(roundIndex);
        // The HUD timer animation runs with whatever duration the session returns.
        hud.animateUpdateTimer(duration);
        return duration;
    }

    public int addMidRoundExtraTimeForRound(int roundIndex, Map<String,Object> igmleReference)
    {
        int duration =  gameSession.addMidRoundExtraTimeForRound(roundIndex, igmleReference);
        hud.animateUpdateTimer(duration);
        return duration;
    }

    /* GETTERS & SETTERS */

    @Override
    public float getFrameDuration() { return frameDuration; }
    @Override
    public float getHUDHeight() { return hud.getHeight(); }
    @Override
    public SHRGameSceneStatus getStatus() { return status; }
    @Override
    public void setHasFocus(boolean hasFocus) { this.hasFocus = hasFocus; }

    public void displayTutorial()
    {
        launcher.displayTutorial(gameSession);
    }

    @Override
    public SHRBaseAssetManager getAssetManager() { return assetManager; }
    @Override
    public boolean isSoundActivated()
    {
        return soundManager.isSoundActivated();
    }
    @Override
    public void setSoundActivated(boolean activated)
    {
        soundManager.setSoundActivated(activated);
    }

    private long playMultiplierUpSound()
    {
        Sound multiplierUpSound = assetManager.get("audio/GUIMultiplierUp.wav", Sound.class);
        return playSound(multiplierUpSound);
    }

    private long playCorrectSound()
    {
        Sound correctSound = assetManager.get("audio/GUICorrect.wav", Sound.class);
        return  playSound(correctSound);
    }

    private long playWrongSound()
    {
        Sound wrongSound = assetManager.get("audio/GUIWrong.wav", Sound.class);
        return playSound(wrongSound);
    }

    public void setPlayEndRoundSounds(boolean play){
        playEndRoundSounds = play;
    }

    @Override
    public void hideGameNode(boolean tutorial)
    {
        // Passes null as the second argument of the base method.
        super.hideGameNode(tutorial, null);
    }

    @Override
    public void showGameNode()
    {
        // Only re-enables touch and clears the flag; render draws the game node again from the
        // next frame.
        enableUserInteraction();
        gameNodeHidden = false;
    }

    public void setBlockDifficulty(boolean blockDifficulty)
    {
        gameSession.setBlockDifficulty(blockDifficulty);
    }

    public boolean isAssetsLoaded() { return assetsLoaded; }

    public void flashBackgroundBlue(float duration)
    {
        // flashObject is created in startGame, so the flash methods are for use once the game has
        // started.
        flashObject.flashBlue(duration);
    }

    public void flashBackgroundRed(float duration)
    {
        flashObject.flashRed(duration);
    }

    public void flashBackgroundWhite(float duration)
    {
        flashObject.flashWhite(duration);
    }

    public void flashBackgroundWhite(float fadeInDuration, float opaqueDuration, float fadeOutDuration)
    {
        flashObject.flashWhite(fadeInDuration, opaqueDuration, fadeOutDuration);
    }

    public void flashBackgroundColor(Color c, float fadeInDuration, float opaqueDuration, float fadeOutDuration) { flashObject.flashColor(c, fadeInDuration, opaqueDuration, fadeOutDuration); }

    public float getStageWidth()
    {
        // Before create has set up the game node, both stage size getters return 0.
        if (gameNode != null)
        {
            return gameNode.getWidth();
        }
        else
        {
            return 0f;
        }
    }

    public float getStageHeight()
    {
        if (gameNode != null)
        {
            return gameNode.getHeight();
        }
        else
        {
            return 0f;
        }
    }

    /* OVERRIDDEN METHODS */

    @Override
    public void dispose() {
        // Try to close the config DB and ignore any failure
        try {
            // Closing the config database comes first, and any RuntimeException from it is ignored
            // so the base dispose still runs.
            gameSession.getGame().getConfig(context).closeGameConfigDB();
        } catch (RuntimeException e) {
        }

        // Ignore GdxRuntimeException raised while disposing
        try {
            // Only GdxRuntimeException is ignored here; any other exception from the base dispose
            // propagates.
            super.dispose();
        } catch (GdxRuntimeException e) {
        }
    }

    @Override
    public boolean canRestartGame()
    {
        // Always true, so in addPausePanelListeners only restartLocked decides whether restart is
        // offered.
        return true;
    }
}
