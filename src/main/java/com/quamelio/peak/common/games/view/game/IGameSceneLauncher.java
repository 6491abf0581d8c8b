/*
 * Callbacks a game scene uses to ask its host about restart rules, tutorials, asset loading and
 * popups, typed by the game session class.
 */
package com.quamelio.peak.common.games.view.game;

import com.quamelio.peak.common.games.model.game.session.SHRBaseGameSession;

public interface IGameSceneLauncher<T extends SHRBaseGameSession<?>> {

    boolean restartLocked();

    boolean restartUnlockable();

    void displayTutorial(T theSession);

    void assetsLoadingDone();

    boolean isUnlimitedRestartsEnabled();

    String getRestartType();

    int shouldShowNoRestartLeft();

    boolean shouldShowRestartDisclaimer();

    void showPopup(String popupType);
}
