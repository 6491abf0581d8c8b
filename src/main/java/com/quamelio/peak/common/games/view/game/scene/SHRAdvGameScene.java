/*
 * Runs one game session on libGDX stages. The constructor finds the game's node class by name from
 * the session's game identifier, create() builds it by reflection with this scene as its only
 * argument, and render() loads first the config and then the assets before it starts the game and
 * draws the stages each frame. The shared status field gates pause, tutorial and finish steps so
 * that each acts only from the right state. Successful rounds add node analytics to a list that
 * endGame hands to the session. Calls must run in this order: constructor, create, then render
 * frames, and startGame must run before any round finishes.
 */
package com.quamelio.peak.common.games.view.game.scene;

import android.content.Context;
import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.quamelio.peak.common.games.analytics.IGameLifecycleLogger;
import com.quamelio.peak.common.games.exception.SHRGameNodeException;
import com.quamelio.peak.common.games.model.advgame.session.SHRAdvGameSession;
import com.quamelio.peak.common.games.model.game.flow.IGameFlowController;
import com.quamelio.peak.common.games.view.game.IAdvGameController;
import com.quamelio.peak.common.games.view.game.IGameSceneLauncher;
import com.quamelio.peak.common.games.view.game.node.SHRBaseGameNode;
import com.quamelio.peak.common.games.view.widget.FlashObject;
import com.quamelio.peak.common.util.log.PeakLog;
import com.dd.plist.NSDictionary;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import toothpick.Scope;
import toothpick.Toothpick;

public class SHRAdvGameScene extends SHRBaseGameScene<SHRAdvGameSession> implements IGameFlowController {

    /**
     * Static, so every scene shares one controller: each new scene replaces it with the instance
     * from the application-level scope.
     */
    static IAdvGameController gameControllerProvider;
    private final IGameLifecycleLogger gameLifecycleLogger;
    private List<Object> roundAnalytics;

    public <T extends Context & IGameSceneLauncher<SHRAdvGameSession>> SHRAdvGameScene(T context, SHRAdvGameSession session) throws SHRGameNodeException {
        super(context);
        launcher = context;
        gameSession = session;
        Scope scope = Toothpick.openScope(this.context.getApplicationContext());
        gameControllerProvider = scope.getInstance(IAdvGameController.class);
        // The lifecycle logger is optional: any exception while looking it up leaves it null, and
        // every use below checks for null first.
        IGameLifecycleLogger gameLifecycleLoggerToInject = null;

        try {
            gameLifecycleLoggerToInject = scope.getInstance(IGameLifecycleLogger.class);
        } catch (Exception e) {
            //can't inject it, it's ok
        }
        gameLifecycleLogger = gameLifecycleLoggerToInject;


        // A missing node class is raised to the caller as SHRGameNodeException, so no scene is
        // built without a node class to create later.
        try {
            String gameId = session.getGame().getIdentifier();
            // For identifier "abc" this loads com.quamelio.peak.games.abc.view.ABCGameNode.
            // Locale.ENGLISH keeps the case mapping the same on every device locale.
            nodeClass = this.context.getClassLoader().loadClass("com.quamelio.peak.games." + gameId.toLowerCase(Locale.ENGLISH) + ".view." + gameId.toUpperCase(Locale.ENGLISH) + "GameNode");
            Log.d("SHRAdvGameScene", "nodeClass: " + nodeClass);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            throw new SHRGameNodeException(99001);
        }
    }

    @Override
    public void create() {
        try {
            // The node class needs a constructor that takes exactly one SHRAdvGameScene. Each
            // reflection failure is only logged, and super.create() still runs afterwards.
            gameNode = (SHRBaseGameNode) nodeClass.getDeclaredConstructor(SHRAdvGameScene.class).newInstance(this);
        } catch (InstantiationException e) {
            e.printStackTrace();
            Log.e("SHRAdvGameScene", "gameNode - InstantiationException: " + gameNode);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            Log.e("SHRAdvGameScene", "gameNode - IllegalAccessException: " + gameNode);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            Log.e("SHRAdvGameScene", "gameNode - InvocationTargetException: " + gameNode);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            Log.e("SHRAdvGameScene", "gameNode - NoSuchMethodException: " + gameNode);
        }

        super.create();
    }

    /**
     * Called from render once the asset manager reports done; setting assetsLoaded stops render
     * from taking either loading branch again. InputMultiplexer offers each event to
     * animationNode, then hudNode, then gameNode, until one handles it. Input stays disabled until
     * startGame enables it.
     */
    private void finishedLoadingAssets() {
        assetsLoaded = true;
        buildHUD();

        inputMultiplexer = new InputMultiplexer(animationNode, hudNode, gameNode);
        Gdx.input.setInputProcessor(inputMultiplexer);

        disableUserInteraction();

        gameControllerProvider.finishedLoadingGame(gameSession);

        launcher.assetsLoadingDone();
    }

    public NSDictionary configForDifficulty() {
        return gameSession.levelForDifficulty(context);
    }

    @Override
    public void preStartGame() {
        gameNode.preStartGame();
    }

    @Override
    public void finishGame() {
    }

    @Override
    public void finishGameAndSession() {
    }

    @Override
    public void launchPostGame() {
    }

    /**
     * Does nothing unless playing; otherwise it pauses the session, controller and node before the
     * launcher shows the tutorial.
     */
    public void displayTutorial() {
        if (status != SHRGameSceneStatus.SHRGameSceneStatusPlaying)
            return;

        gameSession.pauseSession();
        status = SHRGameSceneStatus.SHRGameSceneStatusPaused;
        gameControllerProvider.pauseGame(context, gameSession);
        if (gameNode != null)
            gameNode.gamePaused();

        launcher.displayTutorial(gameSession);
    }

    public void showPopup(String popupType) {
        launcher.showPopup(popupType);
    }

    /**
     * Reached from render on the first frame after launcherJustHidden is set. roundAnalytics is
     * replaced on each start, so analytics from an earlier run are not carried over.
     */
    @Override
    public void startGame() {
        flashObject = new FlashObject();
        flashObject.setSize(gameNode.getWidth(), gameNode.getHeight());
        flashObject.setPosition(0, 0);
        backgroundNode.addActor(flashObject);
        // show hud
        showHUD();

        showGameNode();

        enableUserInteraction();

        PeakLog.info("SHRAdvGameScene", null, "Game started: " + gameSession.getGame().getIdentifier());
        if (gameLifecycleLogger != null) {
            gameLifecycleLogger.onGameStarted(context, null, gameSession);
        }

        roundAnalytics = new ArrayList<Object>();

        // Status becomes Playing before the session and node start, and before pauseIfNotFocused
        // runs; the pause overrides here act only in that state.
        status = SHRGameSceneStatus.SHRGameSceneStatusPlaying;
        gameSession.startGame();
        gameNode.startGame();

        super.pauseIfNotFocused();
    }

    public int startNewRound() {
        gameSession.startRound();

        // Always returns 0, whatever the session does with the round.
        return 0;
    }

    /**
     * If the game was paused, the pause panel is taken off before status moves to Finished.
     */
    public void endGame() {
        if (status == SHRGameSceneStatus.SHRGameSceneStatusPaused && pausePanel != null)
            pausePanel.remove();

        status = SHRGameSceneStatus.SHRGameSceneStatusFinished;

        gameSession.endGameWithAnalytics(roundAnalytics);

        gameNode.endGame();
    }

    public double getElapsedGameTime() {
        return gameSession.sessionTimeElapsed();
    }

    @Override
    public void postStartGame() {
        gameNode.postStartGame();
    }

    @Override
    public void willFinishGame() {
        gameNode.willFinishGame();
    }

    @Override
    public void preFinishGame() {
        // The guard makes this run once. render calls it on every frame after the session reports
        // finished, so without it the node's preFinishGame would repeat each frame.
        if (status == SHRGameSceneStatus.SHRGameSceneStatusFinished)
            return;

        status = SHRGameSceneStatus.SHRGameSceneStatusFinished;

        gameNode.preFinishGame();
    }

    /**
     * Passes the answer to the session without changing the scene.
     */
    public void answerCorrect(boolean correct) {
        gameSession.answerCorrect(correct);
    }

    public boolean isGameFinished() {
        return gameSession.isGameFinished();
    }

    /**
     * Only successful rounds add the node's analytics. The session records the result before the
     * node moves on to its next round. This needs startGame to have run first, since
     * roundAnalytics is null until then.
     */
    public void finishRoundWithSuccess(boolean success) {
        if (success)
            roundAnalytics.add(gameNode.getGameAnalytics());

        gameSession.finishRoundWithSuccess(context, success);

        gameNode.startNextRound();
    }

    /**
     * The session is always told the game finished, but the node is stopped and the lifecycle
     * event logged only if status is not yet Finished. Example: render sees the session finished
     * and calls preFinishGame, which sets Finished; a later call here then only reaches
     * gameSession.gameFinished().
     */
    public void gameFinishedWithSuccess() {

        gameSession.gameFinished();

        if (status != SHRGameSceneStatus.SHRGameSceneStatusFinished) {
            gameNode.stopGame();
            status = SHRGameSceneStatus.SHRGameSceneStatusFinished;
            PeakLog.info("SHRAdvGameScene", null, "gameFinishedWithSuccess Game finished: " + gameSession.getGame().getIdentifier());
            if (gameLifecycleLogger != null) {
                gameLifecycleLogger.onGameFinished(context, null, gameSession, false);
            }
        }
    }

    @Override
    public void postFinishGame() {
        gameNode.postFinishGame();
    }

    /**
     * Loading trace: on frame 1 the background is drawn and loadingStarted is set. On frame 2 the
     * config is loaded. From then on, because of short-circuiting, assetManager.update() is polled
     * each frame, and the background keeps being drawn until it returns true.
     */
    @Override
    public void render() {
        if (!assetsLoaded && (!configLoaded || !assetManager.update())) {
            backgroundNode.getViewport().apply();
            backgroundNode.act();
            backgroundNode.draw();

            // config is loaded once, on the frame after loading has started
            if (!configLoaded && loadingStarted) {
                gameSession.loadConfig(getContext(), gameSession.getGame());
                configLoaded = true;
            }
            if (!loadingStarted) {
                loadingStarted = true;
            }
            return;
        }

        // Reached only once config is loaded and update() reports done. finishedLoadingAssets
        // runs, and that frame draws nothing more.
        if (!assetsLoaded && configLoaded && assetManager.update()) {
            finishedLoadingAssets();
            return;
        }

        // startGame gets a frame to itself and returns without drawing.
        if (launcherJustHidden) {
            launcherJustHidden = false;
            startGame();
            return;
        }

        // Checked every frame, so a session that finishes mid-play moves the scene to Finished
        // through preFinishGame.
        if (isGameFinished()) {
            preFinishGame();
        }

        super.render();

        // Stages are drawn back to front (background, game node, HUD, animation), each after
        // applying its own viewport, so later stages appear on top.
        backgroundNode.getViewport().apply();
        backgroundNode.act();
        backgroundNode.draw();


        if (!gameNodeHidden) {
            gameNode.getViewport().apply();
            gameNode.act();
            gameNode.draw();
        }


        if (!HUDHidden) {
            hudNode.getViewport().apply();
            hudNode.act();
            hudNode.draw();
        }

        animationNode.getViewport().apply();
        animationNode.act();
        animationNode.draw();
    }

    /**
     * The base class runs first. Only a playing game hides the HUD and game node and gets a pause
     * panel on the animation stage.
     */
    @Override
    public void pauseGameAnimated(boolean animated) {
        super.pauseGameAnimated(animated);

        if (status == SHRGameSceneStatus.SHRGameSceneStatusPlaying) {
            gameSession.pauseSession();
            hideHUD(false);
            hideGameNode(false);
            status = SHRGameSceneStatus.SHRGameSceneStatusPaused;
            buildPausePanel(animationNode);
            gameControllerProvider.pauseGame(context, gameSession);
            if (gameNode != null)
                gameNode.gamePaused();

        }
    }

    /**
     * Unlike pauseGameAnimated, this leaves the game node visible and builds no pause panel.
     */
    @Override
    public void pauseGameNoMenu() {
        if (status == SHRGameSceneStatus.SHRGameSceneStatusPlaying) {
            gameSession.pauseSession();
            hideHUD(false);
            status = SHRGameSceneStatus.SHRGameSceneStatusPaused;

            gameControllerProvider.pauseGame(context, gameSession);
            if (gameNode != null)
                gameNode.gamePaused();
        }
    }

    /**
     * Calls gameSession.pause() rather than pauseSession(), and hides nothing.
     */
    @Override
    public void pauseGameWithMenu() {
        if (status == SHRGameSceneStatus.SHRGameSceneStatusPlaying) {
            gameSession.pause();
            status = SHRGameSceneStatus.SHRGameSceneStatusPaused;
            gameControllerProvider.pauseGame(context, gameSession);
            if (gameNode != null)
                gameNode.gamePaused();
        }
    }

    /**
     * Uses the same session check as isGameFinished.
     */
    public boolean isRoundFinished() {
        return gameSession.isGameFinished();
    }

    @Override
    protected void addPausePanelListeners(Stage stage) {
        pausePanel.RegisterDebugButtons(stage);
        // Each listener returns true from touchDown so that scene2d delivers the matching touchUp.
        // A touchUp from any pointer but the first falls back to ClickListener's default, so only
        // the first finger triggers the button.
        pausePanel.addResumeButtonListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (pointer > 0) {
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }

                resumeGame();
            }
        });

        pausePanel.addHelpButtonListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (pointer > 0) {
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }

                helpClicked();
            }
        });

        pausePanel.addExitButtonListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (pointer > 0) {
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }

                exitGame();
            }
        });
    }

    @Override
    public void resume() {
        // The session resumes before the base class resumes.
        gameSession.resume();
        super.resume();

    }

    @Override
    public void restartGame() {
        gameControllerProvider.restartGame(context, gameSession);
    }

    public void helpClicked() {
        launcher.displayTutorial(gameSession);
    }

    @Override
    public void exitGame() {
        // Logs the early-termination event before the controller handles the exit.
        notifyLifecycleFinishedForEarlyTermination();
        gameControllerProvider.exitGame(context, gameSession);
    }

    private void notifyLifecycleFinishedForEarlyTermination() {
        PeakLog.info("SHRAdvGameScene", null, "notifyLifecycleFinishedForEarlyTermination Game finished: " + gameSession.getGame().getIdentifier());
        // Skipped once status is Finished, so a game that already finished is not also reported as
        // ended early; this event passes true where gameFinishedWithSuccess passes false.
        if (gameLifecycleLogger != null && status != SHRGameSceneStatus.SHRGameSceneStatusFinished) {
            gameLifecycleLogger.onGameFinished(context, null, gameSession, true);
        }
    }

    public void handlePopupClicks(int id) {
        gameNode.handlePopupClick(id);
    }

    @Override
    public void dispose() {
        // A RuntimeException while closing the config database is swallowed so that
        // super.dispose() still runs, and a GdxRuntimeException from super.dispose() is swallowed
        // as well.
        try {
            gameSession.getGame().getConfig(context).closeGameConfigDB();
        } catch (RuntimeException ex) {
        }

        try {
            super.dispose();
        } catch (GdxRuntimeException ex) {
        }
    }
}
