/*
 * Contract for rank-up decisions: reaching the threshold, nearing it, and whether the last rank-up
 * day blocks another.
 */
package com.quamelio.peak.app.model.rank.engine.strategy;

import com.quamelio.peak.app.model.rank.engine.SHRGameRankEngineInput;

public interface IGameRankUpStrategy {
    public boolean isAboutToRankUp(SHRGameRankEngineInput input, int todayId) ;

    public boolean isRankUpLimited(int todayId, int appLastRankUpDayId) ;

    public boolean rankUpAchieved(SHRGameRankEngineInput input, int todayId);
}
