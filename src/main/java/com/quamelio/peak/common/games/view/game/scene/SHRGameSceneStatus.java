/*
 * States a game scene moves through, compared by the scene to gate pause, tutorial and finish
 * steps.
 */
package com.quamelio.peak.common.games.view.game.scene;

public enum SHRGameSceneStatus {
    SHRGameSceneStatusIdle(1),
    SHRGameSceneStatusPlaying(2),
    SHRGameSceneStatusPaused(3),
    SHRGameSceneStatusFinished(4);

    private int value;

    SHRGameSceneStatus(int value) {
        this.value = value;
    }
}
