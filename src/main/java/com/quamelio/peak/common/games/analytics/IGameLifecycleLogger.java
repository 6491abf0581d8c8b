/*
 * Receives a notification when a game starts and when it finishes, each with the regular and the
 * advanced session; the finish call also flags whether it was the last game.
 */
package com.quamelio.peak.common.games.analytics;

import android.content.Context;

import com.quamelio.peak.common.games.model.advgame.session.SHRAdvGameSession;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;

public interface IGameLifecycleLogger {

    void onGameStarted(Context context, SHRGameSession gameSession, SHRAdvGameSession advGameSession);

    void onGameFinished(Context context, SHRGameSession gameSession, SHRAdvGameSession advGameSession, boolean isLastGame);
}
