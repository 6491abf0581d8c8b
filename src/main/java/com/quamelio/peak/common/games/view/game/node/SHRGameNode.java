package com.quamelio.peak.common.games.view.game.node;

import android.content.Context;

import com.badlogic.gdx.utils.viewport.Viewport;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;

import java.util.Map;

/**
 * The Game Node (or Root Node) used on all Games
 */
public class SHRGameNode extends SHRBaseGameNode<SHRGameScene> {

    /**
     * Nothing here advances it, so it stays 0 unless a subclass updates it.
     */
    protected int currentRoundIndex;


    public SHRGameNode() {
    }

    public SHRGameNode(SHRGameScene scene) {
        super(scene);
    }

    public SHRGameNode(SHRGameScene gameScene, Viewport viewport) {
        super(gameScene, viewport);
    }

    /**
     * Returns the GameAnalytics on this Node
     *
     * @return Map with related values
     */
    public Map<String, Object> getGameAnalytics() {
        // Returns null, not an empty map; callers must handle null.
        return null;
    }

    /**
     * Starts the first Round.
     */
    public void startGame() {

    }

    public void startNextRound() {
    }

    @Override
    public void preFinishGame() {
        super.preFinishGame();
        // The base hook runs first, then the scene is told to finish. launchPostGame follows later
        // in postFinishGame.
        gameScene.finishGame();
    }

    @Override
    public void postFinishGame() {
        super.postFinishGame();
        gameScene.launchPostGame();
    }

    public void startWithProblem(SHRGameProblem problem) {

    }

    public void stopGame() {

    }

    public void endGame() {

    }

    public int getCurrentRoundIndex() {
        return currentRoundIndex;
    }

    /**
     * Gets the game package name
     *
     * @param context The Context of this game
     * @return String with the Package Name
     */
    public String getGamePackageName(Context context) {

        // Follows the scene to its session and then its game, so all three must be set.
        return gameScene.getGameSession().getGame().getGamePackageName(context);
    }
}
