/*
 * Callbacks through which an advanced game reports analytics logs, difficulty changes, streak and
 * time played.
 */
package com.quamelio.peak.common.games.model.advgame;

import java.util.List;

public interface IModuleManager {

    void sendAnalyticsLogs(List<Object> logs);

    void saveDifficulty(int difficulty);

    void eventChangeDifficulty(int difficulty);

    void saveStreak(int streak);

    void saveTimePlayed(long timePlayed);
}
