/*
 * Rank-down component that turns demotion off: both checks return false, so the engine's rank-down
 * and about-to-rank-down paths never fire through it.
 */
package com.quamelio.peak.app.model.rank.engine.strategy;

import com.quamelio.peak.app.model.rank.engine.SHRGameRankEngineInput;

public class SHRGameNoRankDownStrategy implements IGameRankDownStrategy {
    @Override
    public boolean rankDownAchieved(SHRGameRankEngineInput input, int todayId) {
        return false;
    }

    @Override
    public boolean isAboutToRankDown(SHRGameRankEngineInput input, int todayId) {
        return false;
    }
}
