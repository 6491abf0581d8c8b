/*
 * Scene node hosting one word-search round. preStartGame reads the problem from the scene's
 * initial configuration and creates the game manager with it. startGame opens a scene round and
 * builds the graphics, and finishRound packs the result and analytics into session data.
 * preStartGame has to run before startGame, because startNextRound reads gameManager.getProblem().
 * Analytics are created in startWithProblem, so getAnalytics returns null before then.
 */
package com.quamelio.peak.games.whu.view;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomDataStatType;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.game.node.SHRGameNode;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.games.whu.asset.WHUAssetManager;
import com.quamelio.peak.games.whu.config.WHUColor;
import com.quamelio.peak.games.whu.model.WHUAnalytics;
import com.quamelio.peak.games.whu.model.WHUProblem;
import com.dd.plist.NSDictionary;

public class WHUGameNode extends SHRGameNode {
    protected WHUGameManager gameManager;
    protected WHUAnalytics analytics;

    public WHUGameNode(SHRGameScene gameScene) {
        // Builds the asset manager from the scene's context, loading config, package resolver and
        // game identifier.
        this(gameScene, new WHUAssetManager(gameScene.getContext(), gameScene.getAssetsLoadingConfig(), gameScene.getAssetPackageResolver(), gameScene.getGameSession().getGame().getIdentifier()));
    }
    
    public WHUGameNode(SHRGameScene gameScene, WHUAssetManager assetManager) {
        super(gameScene);
        // Set in the constructor so it exists before preStartGame; the manager's generator and
        // graphic manager read it through getAssetManager.
        this.assetManager = assetManager;
    }

    @Override
    public void preStartGame() {
        super.preStartGame();

        gameScene.setBackgroundImage(WHUColor.BACKGROUND_COLOR);

        NSDictionary config = gameScene.getInitialConfiguration();
        WHUProblem problem = new WHUProblem();
        problem.fromConfig(config);
        // Input stays off until startWithProblem has built the graphics.
        gameScene.disableUserInteraction();
        gameManager = new WHUGameManager(this);
        gameManager.startRoundWithProblem(problem);
    }

    @Override
    public void startGame() {
        startNextRound();
    }

    @Override
    public void startNextRound() {
        // A finished game opens no further round.
        if (! gameScene.isGameFinished()) {
            currentRoundIndex = gameScene.startNewRound();
            startWithProblem(gameManager.getProblem());
        }
    }

    @Override
    public void startWithProblem(SHRGameProblem gameProblem) {
        gameManager.startGraphics();
        // A fresh analytics object per round; the managers record into it through getAnalytics.
        analytics = new WHUAnalytics(this);
        gameScene.enableUserInteraction();
    }

    @Override
    public void gamePaused() {
        super.gamePaused();
        gameManager.gamePaused();
    }

    public void finishRound(boolean won, int score) {
        // Blocks further selections while the finish sequence runs.
        gameScene.disableUserInteraction();
        final SHRGameSessionCustomData resultData = new SHRGameSessionCustomData();
        resultData.setStatType(SHRGameSessionCustomDataStatType.SHRGameSessionCustomDataStatTypeRound);
        // A win is stored as 1 and a loss as 0, with the score kept separately.
        resultData.setStat(won ? 1 : 0);
        resultData.setCustomScore(score);
        resultData.setProblem(gameManager.getProblem().toMap());
        resultData.setCustomAnalytics(analytics.toMap());

        // After 0.75 s the round-finish animation is triggered, and finishGameAndSession runs right
        // after it in the same sequence.
        addAction(Actions.sequence(Actions.delay(0.75f, Actions.run(() -> gameScene.finishRound(currentRoundIndex, won, resultData, new Point(getWidth() / 2f, getHeight() / 2f), SHRGameScene.FinishRoundAnimation.ANIMATED))), Actions.run(() -> gameScene.finishGameAndSession())));
    }

    @Override
    public void dispose() {
        // The manager is disposed before the node's own resources; it may be null if preStartGame
        // never ran.
        if (gameManager != null) {
            gameManager.dispose();
        }
        super.dispose();
    }

    public WHUAnalytics getAnalytics() {
        return analytics;
    }
}
