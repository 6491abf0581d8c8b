/*
 * Ties the base game node to the advanced scene type. The game start is delegated to the scene:
 * preStartGame forwards to the scene's startGame, while startGame and the round and stop hooks do
 * nothing here.
 */
package com.quamelio.peak.common.games.view.game.node;

import com.badlogic.gdx.utils.viewport.Viewport;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.view.game.scene.SHRAdvGameScene;

import java.util.Map;

public class SHRAdvGameNode extends SHRBaseGameNode<SHRAdvGameScene> {
    public SHRAdvGameNode() {
    }

    public SHRAdvGameNode(SHRAdvGameScene scene) {
        super(scene);
    }

    public SHRAdvGameNode(SHRAdvGameScene gameScene, Viewport viewport) {
        super(gameScene, viewport);
    }

    @Override
    public Map<String, Object> getGameAnalytics() {
        // Callers get null rather than an empty map, so they must check before reading entries.
        return null;
    }

    @Override
    public void startGame() {

    }

    @Override
    public void preStartGame() {
        gameScene.startGame();
    }

    @Override
    public void startWithProblem(SHRGameProblem problem) {

    }

    @Override
    public void startNextRound() {

    }

    @Override
    public void stopGame() {

    }

    @Override
    public void endGame() {

    }
}
