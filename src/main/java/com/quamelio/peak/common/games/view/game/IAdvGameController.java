package com.quamelio.peak.common.games.view.game;

import android.app.Activity;
import android.content.Context;

import com.quamelio.peak.common.games.model.advgame.SHRAdvGame;
import com.quamelio.peak.common.games.model.advgame.session.SHRAdvGameSession;

import net.lorlanor.peakalytics.enums.SHRModuleSource;
import net.lorlanor.peakalytics.event.type.IAnalyticsEvent;

public interface IAdvGameController {
    String dataForModule(SHRAdvGame sHRAdvGame);

    void exitGame(Context context, SHRAdvGameSession sHRAdvGameSession);

    void finishedLoadingGame(SHRAdvGameSession sHRAdvGameSession);

    void pauseGame(Context context, SHRAdvGameSession sHRAdvGameSession);

    void restartGame(Context context, SHRAdvGameSession sHRAdvGameSession);

    /**
     * Takes a game and a string. dataForModule takes the same game type and returns a string.
     */
    void saveDataModel(SHRAdvGame sHRAdvGame, String str);

    void sendAnalyticsEvent(IAnalyticsEvent event);

    void showInAppPopup(Activity activity, SHRAdvGameSession sHRAdvGameSession, boolean z);

    /**
     * Two overloads: this one starts from a game and a module source, the next one from a session.
     */
    void startGameDashboard(Context context, SHRAdvGame sHRAdvGame, boolean z, SHRModuleSource sHRModuleSource);

    void startGameDashboard(Context context, SHRAdvGameSession sHRAdvGameSession, boolean z);

    void startPlayingGame(Context context, SHRAdvGameSession sHRAdvGameSession);
}
