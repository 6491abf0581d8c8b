/*
 * Default rules: no demotion, and rank-ups that need scores at the threshold and are blocked
 * within a one-day-id window.
 */
package com.quamelio.peak.app.model.rank.engine.strategy;

import com.quamelio.peak.app.model.rank.SHRGameRankStatus;
import com.quamelio.peak.app.model.rank.engine.SHRGameRankEngineInput;

public class SHRDefaultGameRankStrategy extends SHRBaseGameRankStrategy {

    public SHRDefaultGameRankStrategy() {
        super(new SHRGameNoRankDownStrategy(), new SHRGameLimitedRankUpStrategy());
    }

    /**
     * Evaluates all five checks up front, then returns the first match in priority order; with the
     * no-rank-down component the two down branches never fire, so an input matching nothing keeps
     * its status.
     */
    @Override
    public SHRGameRankStatus getRankStatus(SHRGameRankEngineInput input, int todayId) {
        boolean isAboutToRankUp = rankUpStrategy.isAboutToRankUp(input, todayId);
        boolean isRankUpLimited = rankUpStrategy.isRankUpLimited(todayId, input.rankUpDayId);
        boolean rankUpAchieved = rankUpStrategy.rankUpAchieved(input, todayId);
        boolean isAboutToRankDown = rankDownStrategy.isAboutToRankDown(input, todayId);
        boolean rankDownAchieved = rankDownStrategy.rankDownAchieved(input, todayId);

        // For the limited component an achieved rank-up makes isAboutToRankUp false, so the result
        // falls through to JUST_RANKED_UP.
        if (!isRankUpLimited && isAboutToRankUp) {
            return SHRGameRankStatus.ABOUT_TO_RANK_UP;
        } else if (rankUpAchieved) {
            return SHRGameRankStatus.JUST_RANKED_UP;
        } else if (isRankUpLimited) {
            return SHRGameRankStatus.LIMITED_RANK_UP;
        } else if (isAboutToRankDown) {
            return SHRGameRankStatus.ABOUT_TO_RANK_DOWN;
        } else if (rankDownAchieved) {
            return SHRGameRankStatus.JUST_RANKED_DOWN;
        }

        return input.rankStatus;

    }
}
