/*
 * A game node for SHRGameScene that turns the finish phases into scene calls. After the inherited
 * behaviour, preFinishGame tells the scene to finish and postFinishGame tells it to launch the
 * post-game. Its start, round, stop and end hooks do nothing.
 */
package com.quamelio.peak.game.core.view.game.node;

import com.quamelio.peak.game.core.model.game.problem.SHRGameProblem;
import com.quamelio.peak.game.core.view.game.scene.SHRGameScene;

import e.e.a.k.c.Viewport;

import java.util.Map;

public class SHRGameNode extends SHRBaseGameNode<SHRGameScene> {
    public SHRGameNode() {
    }
    public SHRGameNode(SHRGameScene scene) {
        super(scene);
    }
    public SHRGameNode(SHRGameScene scene, Viewport viewport) {
        super(scene, viewport);
    }

    /**
     * Not changed anywhere in this class, so it stays 0 unless set from outside.
     */
    public int currentRoundIndex;

    public int getCurrentRoundIndex() {
        return this.currentRoundIndex;
    }

    @Override
    public void startGame() {
    }

    @Override
    public Map<String,Object> getGameAnalytics() { return null; }

    @Override
    public void startNextRound() {
    }

    @Override
    public void startWithProblem(SHRGameProblem gameProblem) { }

    @Override
    public void preFinishGame() {
        super.preFinishGame();

        gameScene.finishGame();
    }


    @Override
    public void postFinishGame() {
        super.postFinishGame();

        gameScene.launchPostGame();
    }

    @Override
    public void endGame() { }

    @Override
    public void stopGame() { }

}
