/*
 * Defines the callbacks through which a running game reaches its host. They cover navigation
 * between dashboard, play, pause, restart and exit, and reading and storing per-game data as
 * strings. They also show in-app popups and forward analytics events.
 */
package com.quamelio.peak.common.games.view.game;

import android.app.Activity;
import android.content.Context;

import com.quamelio.peak.common.games.model.advgame.SHRAdvGame;
import com.quamelio.peak.common.games.model.advgame.session.SHRAdvGameSession;

import net.lorlanor.peakalytics.enums.SHRModuleSource;
import net.lorlanor.peakalytics.event.type.IAnalyticsEvent;

public interface IAdvGameController {
    String dataForModule(SHRAdvGame advGame);

    void exitGame(Context context, SHRAdvGameSession gameSession);

    void finishedLoadingGame(SHRAdvGameSession gameSession);

    void pauseGame(Context context, SHRAdvGameSession gameSession);

    void restartGame(Context context, SHRAdvGameSession gameSession);

    void saveDataModel(SHRAdvGame advGame, String data);

    void sendAnalyticsEvent(IAnalyticsEvent event);

    void showInAppPopup(Activity activity, SHRAdvGameSession gameSession, boolean dailyReward);

    /**
     * One overload starts from a game and an explicit module source, the other from a session;
     * both take clearTop.
     */
    void startGameDashboard(Context context, SHRAdvGame advGame, boolean clearTop, SHRModuleSource source);

    void startGameDashboard(Context context, SHRAdvGameSession gameSession, boolean clearTop);

    void startPlayingGame(Context context, SHRAdvGameSession gameSession);
}
