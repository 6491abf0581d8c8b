/*
 * Runs one game inside a rendering scene. The constructor finds a game node class by name from the
 * session's game identifier, and create() builds that node by reflection, passing this scene.
 * After that, render() moves through stages: it draws the background while assets and config load,
 * finishes loading, starts the game once launcherJustHidden is set, and then draws the background,
 * game, HUD and animation layers every frame. Pause, finish, exit, restart and crash requests
 * change the shared status field and are passed to the session, the game node and a controller
 * looked up through Toothpick.
 */
package com.quamelio.peak.game.core.view.game.scene;

import android.content.Context;
import android.util.Log;

import com.quamelio.peak.game.core.exception.SHRGameNodeException;
import com.quamelio.peak.game.core.model.advgame.session.SHRAdvGameSession;
import com.quamelio.peak.game.core.model.game.flow.IGameFlowController;
import com.quamelio.peak.game.core.view.game.IAdvGameController;
import com.quamelio.peak.game.core.view.game.IGameSceneLauncher;
import com.quamelio.peak.game.core.view.game.node.SHRBaseGameNode;
import com.quamelio.peak.game.core.view.widget.FlashObject;
import com.dd.plist.NSDictionary;

import e.e.a.Gdx;
import e.e.a.InputMultiplexer;
import e.e.a.j.a.InputEvent;
import e.e.a.j.a.c.f_2;
import e.e.a.k.j_2;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import toothpick.Toothpick;

public class SHRAdvGameScene extends SHRBaseGameScene<SHRAdvGameSession> implements IGameFlowController
{
    /**
     * Static and replaced by every constructor, so all scenes use the controller from the most
     * recently built one.
     */
    public static IAdvGameController gameControllerProvider = null;
    /**
     * Stays null until startGame sets a fresh list, so finishRoundWithSuccess and endGame depend
     * on startGame having run first.
     */
    public List<Object> roundAnalytics;

    public <T extends Context & IGameSceneLauncher<SHRAdvGameSession>> SHRAdvGameScene(T launcher, SHRAdvGameSession gameSession) throws SHRGameNodeException
    {
        super(launcher);

        this.launcher = launcher;
        this.gameSession = gameSession;

        // The scope is opened on the application context, not on the launcher, so the lookup is
        // tied to the application.
        gameControllerProvider = Toothpick.openScope(context.getApplicationContext()).getInstance(IAdvGameController.class);

        try {
            String gameIdentifier = gameSession.getGame().getIdentifier();
            // Builds the node class name from the game identifier, lower case for the package and
            // upper case for the class; "abc" gives com.quamelio.peak.games.abc.view.ABCGameNode.
            // Locale.ENGLISH keeps the case mapping the same on every device locale.
            String gameNodeClassName = "com.quamelio.peak.games." + gameIdentifier.toLowerCase(Locale.ENGLISH) + ".view." + gameIdentifier.toUpperCase(Locale.ENGLISH) + "GameNode";
            // A missing class becomes SHRGameNodeException 99001, so construction fails instead of
            // leaving nodeClass unset.
            this.nodeClass = this.context.getClassLoader().loadClass(gameNodeClassName);
            Log.d("SHRAdvGameScene", "nodeClass: " + nodeClass);
        }
        catch (ClassNotFoundException e) {
            e.printStackTrace();
            throw new SHRGameNodeException(99001);
        }
    }

    /**
     * render calls this once, when assets and config are both ready. Setting assetsLoaded first
     * keeps render from taking its loading branches again.
     */
    private void finishedLoadingAssets()
    {
        assetsLoaded = true;

        buildHUD();

        // InputMultiplexer offers each event to its processors in order until one handles it, so
        // the animation layer gets touches first, then the HUD, then the game.
        inputMultiplexer = new InputMultiplexer(animationNode, hudNode, gameNode);
        Gdx.input.setInputProcessor(inputMultiplexer);

        // Input stays off until startGame turns it back on. The controller and then the launcher
        // are told that loading is done.
        disableUserInteraction();

        gameControllerProvider.finishedLoadingGame(gameSession);
        this.launcher.assetsLoadingDone();
    }

    @Override
    public void addPausePanelListeners()
    {
        // touchDown returns true so the button also receives the matching touchUp. Only pointer 0
        // triggers the action; other pointers get the default handling. The help and exit
        // listeners below work the same way.
        pausePanel.addResumeButtonListener(new f_2() {
            @Override
            public boolean touchDown(InputEvent event, float touchX, float touchY, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float touchX, float touchY, int pointer, int button) {
                if (pointer > 0) {
                    super.touchUp(event, touchX, touchY, pointer, button);
                } else {
                    resumeGame();
                }
            }
        });

        pausePanel.addHelpButtonListener(new f_2() {
            @Override
            public boolean touchDown(InputEvent event, float touchX, float touchY, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float touchX, float touchY, int pointer, int button) {
                if (pointer > 0) {
                    super.touchUp(event, touchX, touchY, pointer, button);
                } else {
                    helpClicked();
                }
            }
        });

        pausePanel.addExitButtonListener(new f_2() {
            @Override
            public boolean touchDown(InputEvent event, float touchX, float touchY, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float touchX, float touchY, int pointer, int button) {
                if (pointer > 0) {
                    super.touchUp(event, touchX, touchY, pointer, button);
                } else {
                    exitGame();
                }
            }
        });
    }

    @Override
    public void create()
    {
        try {
            // The node class needs a constructor that takes SHRAdvGameScene. Reflection failures
            // are only logged, and super.create() still runs after them.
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

    @Override
    public void render()
    {
        try
        {
            // assetManager.update() advances loading on each call and sits in the condition, so it
            // runs every frame while assets are unloaded. Frame 1 only sets loadingStarted, frame
            // 2 loads the config, and once update() reports done with the config loaded, the next
            // branch runs.
            if (!assetsLoaded && (!assetManager.update() || !configLoaded))
            {
                backgroundNode.getViewport().apply();
                backgroundNode.act();
                backgroundNode.draw();

                // The config is loaded on the frame after loadingStarted is set, not on the same
                // frame.
                if (!configLoaded && loadingStarted)
                {
                    gameSession.loadConfig(getContext(), gameSession.getGame());
                    configLoaded = true;
                }

                if (!loadingStarted)
                {
                    loadingStarted = true;
                }
            }
            else if (!assetsLoaded && configLoaded && assetManager.update())
            {
                finishedLoadingAssets();
            }
            else if (launcherJustHidden)
            {
                // The flag is cleared before startGame, so a start that throws is reported once
                // and not retried on the next frame.
                launcherJustHidden = false;

                try
                {
                    startGame();
                }
                catch (RuntimeException e)
                {
                    crashGame(e, isAssetRelatedException(e));
                }
            }
            else
            {
                // This is checked every frame. preFinishGame returns early once status is
                // Finished, so repeated calls after the end do nothing.
                if (isGameFinished())
                {
                    preFinishGame();
                }

                super.render();

                // Layers are drawn back to front: background, game, HUD, animation. The game and
                // HUD layers can be skipped through their hidden flags.
                backgroundNode.getViewport().apply();
                backgroundNode.act();
                backgroundNode.draw();

                if (!gameNodeHidden)
                {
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

                animationNode.getViewport().apply();
                animationNode.act();
                animationNode.draw();
            }
        }
        catch (RuntimeException e)
        {
            // Any RuntimeException thrown while rendering a frame goes to crashGame, together with
            // whether it is asset-related.
            crashGame(e, isAssetRelatedException(e));
        }
    }

    public boolean isRoundFinished()
    {
        // Returns the session's game-finished state, the same value that isGameFinished gives.
        return gameSession.isGameFinished();
    }

    public boolean isGameFinished()
    {
        return gameSession.isGameFinished();
    }

    @Override
    public void preStartGame()
    {
        gameNode.preStartGame();
    }

    public int startNewRound()
    {
        // The return value is always 0.
        gameSession.startRound();
        return 0;
    }

    @Override
    public void pauseGameAnimated(boolean animated)
    {
        super.pauseGameAnimated(animated);

        // The superclass runs first. After that, the method only acts if the game is playing, so
        // calling it while paused or finished leaves things unchanged.
        if (status != SHRGameSceneStatus.SHRGameSceneStatusPlaying)
        {
            return;
        }

        gameSession.pauseSession();

        // A full pause hides both the HUD and the game node and places the pause panel on the
        // animation layer, which draws on top.
        hideHUD(false);
        hideGameNode(false);

        status = SHRGameSceneStatus.SHRGameSceneStatusPaused;
        animationNode.addActor(buildPausePanel());

        gameControllerProvider.pauseGame(context, gameSession);

        if (gameNode != null)
        {
            gameNode.gamePaused();
        }
    }

    @Override
    public void pauseGameNoMenu()
    {
        // Same guard as the full pause, but the game node stays visible and no panel is added.
        if (status != SHRGameSceneStatus.SHRGameSceneStatusPlaying)
        {
            return;
        }

        gameSession.pauseSession();
        hideHUD(false);

        status = SHRGameSceneStatus.SHRGameSceneStatusPaused;

        gameControllerProvider.pauseGame(context, gameSession);

        if (gameNode != null)
        {
            gameNode.gamePaused();
        }
    }

    @Override
    public void pauseGameWithMenu()
    {
        if (status != SHRGameSceneStatus.SHRGameSceneStatusPlaying)
        {
            return;
        }

        // Uses gameSession.pause() instead of pauseSession(), and hides nothing.
        gameSession.pause();

        status = SHRGameSceneStatus.SHRGameSceneStatusPaused;

        gameControllerProvider.pauseGame(context, gameSession);

        if (gameNode != null)
        {
            gameNode.gamePaused();
        }
    }

    @Override
    public void preFinishGame()
    {
        // Keeps the node's preFinishGame from running more than once.
        if (status == SHRGameSceneStatus.SHRGameSceneStatusFinished)
        {
            return;
        }

        status = SHRGameSceneStatus.SHRGameSceneStatusFinished;
        gameNode.preFinishGame();
    }

    @Override
    public void postFinishGame()
    {
        gameNode.postFinishGame();
    }

    @Override
    public void launchPostGame()
    {
    }

    @Override
    public void finishGame()
    {
    }

    @Override
    public void exitGame()
    {
        gameControllerProvider.exitGame(context, gameSession);
    }

    @Override
    public void restartGame()
    {
        gameControllerProvider.restartGame(context, gameSession);
    }

    @Override
    public void crashGame(Throwable throwable, boolean assetRelated)
    {
        gameControllerProvider.crashGame(context, gameSession, throwable, assetRelated);
    }

    @Override
    public void resume()
    {
        // The session is resumed before the superclass resumes.
        gameSession.resume();
        super.resume();
    }

    @Override
    public void dispose()
    {
        // Failures while releasing resources are ignored
        try {
            // The config database and super.dispose() are each in their own try, so a failure in
            // one does not skip the other.
            gameSession.getGame().getConfig(context).closeGameConfigDB();
        } catch (RuntimeException ignored) {

        }

        try {
            super.dispose();
        } catch (j_2 ignored) {
        }

    }

    @Override
    public void startGame()
    {
        // Each start adds a new FlashObject to the background layer.
        flashObject = new FlashObject();
        backgroundNode.addActor(flashObject);

        showHUD();
        showGameNode();
        enableUserInteraction();

        // Every start begins with an empty analytics list. Status is set to Playing before the
        // session and node start, because the pause methods only act while Playing.
        this.roundAnalytics = new ArrayList<Object>();
        this.status = SHRGameSceneStatus.SHRGameSceneStatusPlaying;
        gameSession.startGame();
        gameNode.startGame();
        // This runs last, after status is Playing, so the pause it may trigger passes the status
        // guard.
        super.pauseIfNotFocused();
    }

    public double getElapsedGameTime()
    {
        return gameSession.sessionTimeElapsed();
    }

    public void showPopup(String msg)
    {
        launcher.showPopup(msg);
    }

    public NSDictionary configForDifficulty()
    {
        return gameSession.levelForDifficulty(context);
    }

    public void answerCorrect(boolean isCorrectRound)
    {
        gameSession.answerCorrect(isCorrectRound);
    }

    public void finishRoundWithSuccess(boolean correct)
    {
        // Only correct rounds add the node's analytics. The session records the round before the
        // node moves on to the next one.
        if (correct)
        {
            roundAnalytics.add(gameNode.getGameAnalytics());
        }

        gameSession.finishRoundWithSuccess(context, correct);
        gameNode.startNextRound();
    }

    public void endGame()
    {
        // If the game ends while paused, the pause panel is taken off the screen before status
        // becomes Finished.
        if (status == SHRGameSceneStatus.SHRGameSceneStatusPaused)
        {
            if (pausePanel != null)
            {
                pausePanel.remove();
            }
        }

        status = SHRGameSceneStatus.SHRGameSceneStatusFinished;

        ((SHRAdvGameSession) gameSession).endGameWithAnalytics(roundAnalytics);

        gameNode.endGame();
    }

    public void handlePopupClicks(int buttonId)
    {
        gameNode.handlePopupClick(buttonId);
    }

    public void gameFinishedWithSuccess()
    {
        // The session is always told the game finished. The node is stopped only the first time,
        // because status then guards against repeats.
        gameSession.gameFinished();

        if (status != SHRGameSceneStatus.SHRGameSceneStatusFinished)
        {
            gameNode.stopGame();
            this.status = SHRGameSceneStatus.SHRGameSceneStatusFinished;
        }
    }

    public void displayTutorial()
    {
        // Pauses like pauseGameNoMenu but leaves the HUD shown, then asks the launcher to show the
        // tutorial.
        if (status != SHRGameSceneStatus.SHRGameSceneStatusPlaying)
        {
            return;
        }

        gameSession.pauseSession();

        status = SHRGameSceneStatus.SHRGameSceneStatusPaused;
        gameControllerProvider.pauseGame(context, gameSession);

        if (gameNode != null)
        {
            gameNode.gamePaused();
        }

        launcher.displayTutorial(gameSession);
    }

    public void helpClicked()
    {
        // Shows the tutorial with no status check and no pause, since the pause panel that calls
        // it is only shown while paused.
        launcher.displayTutorial(gameSession);
    }

    @Override
    public void willFinishGame()
    {
        // Passed straight to the game node.
        gameNode.willFinishGame();
    }
}
