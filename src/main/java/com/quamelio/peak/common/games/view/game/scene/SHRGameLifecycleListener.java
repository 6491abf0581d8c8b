/*
 * Callbacks for a game's start and finish phases and for pausing and resuming it.
 */
package com.quamelio.peak.common.games.view.game.scene;

public interface SHRGameLifecycleListener {
    void preStartGame();

    void postStartGame();

    void willFinishGame();

    void preFinishGame();

    void postFinishGame();

    void gamePaused();

    void gameResumed();
}
