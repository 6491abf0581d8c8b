/*
 * Decides rank-ups against the getUp threshold of the player's current rank in the game's rank
 * list. Beginners rise after one score at the threshold; other ranks need both current and
 * previous scores there and no rank-up inside the limit window.
 */
package com.quamelio.peak.app.model.rank.engine.strategy;

import com.quamelio.peak.app.model.rank.engine.SHRGameRankEngineInput;
import com.quamelio.peak.common.games.model.game.rank.SHRGameRank;
import com.quamelio.peak.common.games.model.game.rank.SHRGameRankLevel;

public class SHRGameLimitedRankUpStrategy implements IGameRankUpStrategy {

    /**
     * Measured in day-id units; the default of 1 blocks only a second rank-up with the same day
     * id.
     */
    private long rankUpLimitDays = 1L;

    @Override
    public boolean isAboutToRankUp(SHRGameRankEngineInput input, int todayId) {
        // Checked first so the two states stay exclusive: with bound 500, current 520 and previous
        // 480 is about to rank up, while 520 and 510 is achieved.
        if (rankUpAchieved(input, todayId)) {
            return false;
        }
        int currentBound = getRankUpBound(input);
        return input.currentScore >= currentBound;
    }

    @Override
    public boolean rankUpAchieved(SHRGameRankEngineInput input, int todayId) {
        int currentBound = getRankUpBound(input);

        if (input.rank == SHRGameRankLevel.SHRGameRankBeginner && input.currentScore >= currentBound) {
            return true;
        }

        boolean isLimited = isRankUpLimited(todayId, input.rankUpDayId);


        boolean aboveRank = input.currentScore >= currentBound
                && input.previousScore >= currentBound
                && (!isLimited);

        return aboveRank;
    }

    @Override
    public boolean isRankUpLimited(int todayId, int appLastRankUpDayId) {
        // With todayId 100 and last rank-up 100 the gap 0 is below 1, so limited; a last rank-up
        // of 99 gives 1, which is not.
        return (todayId - appLastRankUpDayId) < rankUpLimitDays;
    }

    private int getRankUpBound(SHRGameRankEngineInput input) {
        // Clamp the rank index into the game's rank list
        int gameIndex = input.rank.value - 1;
        if (gameIndex < 0) {
            gameIndex = 0;
        } else if (gameIndex >= input.game.getRanks().size()) {
            gameIndex = input.game.getRanks().size() - 1;
        }
        // Requires a non-empty rank list; rank value 1 reads the first entry.
        SHRGameRank rank = input.game.getRanks().get(gameIndex);
        return rank.getUp();
    }

    public void setRankUpLimitDays(long rankUpLimitDays) {
        this.rankUpLimitDays = rankUpLimitDays;
    }
}
