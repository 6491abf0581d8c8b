/*
 * Declares the callbacks for reporting a difficulty change and for saving the streak, the time
 * played, the difficulty and analytics logs.
 */
package com.quamelio.peak.game.core.model.advgame;

import java.util.List;

public interface IModuleManager {

    void eventChangeDifficulty(int difficulty);

    void saveStreak(int streak);

    void saveTimePlayed(long time);

    void sendAnalyticsLogs(List<Object> logsFromGames);

    void saveDifficulty(int difficulty);
}
