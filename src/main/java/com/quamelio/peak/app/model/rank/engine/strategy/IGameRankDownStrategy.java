/*
 * Contract for deciding whether a player drops a rank today or is close to dropping.
 */
package com.quamelio.peak.app.model.rank.engine.strategy;

import com.quamelio.peak.app.model.rank.engine.SHRGameRankEngineInput;

public interface IGameRankDownStrategy {
    boolean rankDownAchieved(SHRGameRankEngineInput input, int todayId);
    boolean isAboutToRankDown(SHRGameRankEngineInput input, int todayId);
}
