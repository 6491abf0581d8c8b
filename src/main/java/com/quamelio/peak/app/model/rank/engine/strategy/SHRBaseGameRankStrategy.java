/*
 * Combines one rank-down and one rank-up component behind both interfaces, so the engine talks to
 * a single object. Each interface method forwards to the matching component, and subclasses add
 * getRankStatus to turn those answers into a status. The components are plain fields replaced by
 * the setters, so a swap changes both the engine's branch checks and the status a subclass
 * derives.
 */
package com.quamelio.peak.app.model.rank.engine.strategy;

import com.quamelio.peak.app.model.rank.SHRGameRankStatus;
import com.quamelio.peak.app.model.rank.engine.SHRGameRankEngineInput;

public abstract class SHRBaseGameRankStrategy implements IGameRankUpStrategy, IGameRankDownStrategy {

    protected IGameRankDownStrategy rankDownStrategy;
    protected IGameRankUpStrategy rankUpStrategy;

    /**
     * Neither argument is checked; a null component throws NullPointerException on its first
     * forwarded call.
     */
    public SHRBaseGameRankStrategy(IGameRankDownStrategy rankDownStrategy, IGameRankUpStrategy rankUpStrategy) {
        this.rankDownStrategy = rankDownStrategy;
        this.rankUpStrategy = rankUpStrategy;
    }

    public void setRankDownStrategy(IGameRankDownStrategy rankDownStrategy) {
        this.rankDownStrategy = rankDownStrategy;
    }

    public void setRankUpStrategy(IGameRankUpStrategy rankUpStrategy) {
        this.rankUpStrategy = rankUpStrategy;
    }
    
    @Override
    public boolean isAboutToRankUp(SHRGameRankEngineInput input, int todayId) {
        return rankUpStrategy.isAboutToRankUp(input, todayId);
    }

    @Override
    public boolean isRankUpLimited( int todayId,  int appLastRankUpDayId) {
        return rankUpStrategy.isRankUpLimited(todayId, appLastRankUpDayId);
    }

    @Override
    public boolean rankUpAchieved(SHRGameRankEngineInput input, int todayId) {
        return rankUpStrategy.rankUpAchieved(input, todayId);
    }

    @Override
    public boolean rankDownAchieved(SHRGameRankEngineInput input, int todayId) {
        return rankDownStrategy.rankDownAchieved(input, todayId);
    }

    @Override
    public boolean isAboutToRankDown(SHRGameRankEngineInput input, int todayId) {
        return rankDownStrategy.isAboutToRankDown(input, todayId);
    }

    /**
     * The engine calls this only after one of its rank-up, rank-down or about-to checks has
     * passed.
     */
    public abstract SHRGameRankStatus getRankStatus(SHRGameRankEngineInput rankEngineInput, int todayId);
}
