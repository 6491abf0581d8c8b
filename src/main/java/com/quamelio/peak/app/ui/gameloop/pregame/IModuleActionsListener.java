/*
 * Callbacks for the pregame screen's controls: play, info, favorite, upgrade, tutorial, and card
 * or badge clicks.
 */
package com.quamelio.peak.app.ui.gameloop.pregame;

import android.view.View;

public interface IModuleActionsListener {

    void onSwitchCardClick(View view);

    void onPlayGameButtonClick();

    void onInfoButtonClick();

    /**
     * The only callback that returns a value.
     */
    boolean onPlayGameButtonLongClick();

    void onDECScienceCardClick();

    void onBestScoreCardClick();

    void onSocialFooterClick();

    void onNewGameBadgeClick();

    void onFavoriteIconClick();

    void onUpgradeToProClick();

    void onTutorialCardClick();
}
