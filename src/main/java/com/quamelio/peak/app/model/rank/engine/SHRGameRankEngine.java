/*
 * Computes a player's next rank level, status and last rank-up day for one game from an input
 * snapshot, leaving every threshold decision to a pluggable strategy. process tries rank-up first,
 * then rank-down, then an "about to" check, and otherwise turns a JUST_RANKED status into
 * FIRST_TIME_AT_NEW_RANK. Input and strategy are held as fields, so one engine evaluates one
 * input, while setStrategy can swap the rules between calls.
 */
package com.quamelio.peak.app.model.rank.engine;

import com.quamelio.peak.app.model.rank.SHRGameRankStatus;
import com.quamelio.peak.app.model.rank.engine.strategy.SHRBaseGameRankStrategy;
import com.quamelio.peak.common.games.model.game.rank.SHRGameRank;
import com.quamelio.peak.common.games.model.game.rank.SHRGameRankLevel;

public class SHRGameRankEngine {
    private SHRGameRankEngineInput rankInput;
    private SHRBaseGameRankStrategy strategy;


    public SHRGameRankEngine(SHRGameRankEngineInput input, SHRBaseGameRankStrategy strategy) {
        this.rankInput = input;
        this.strategy = strategy;
    }

    /**
     * Starts from the input's rank and day with status UNKNOWN, which is returned unchanged when
     * no branch fires.
     */
    public SHRGameRankEngineOutput process(int todayId) {
        SHRGameRankLevel rankLevel = rankInput.rank;
        SHRGameRankStatus rankStatus = SHRGameRankStatus.UNKNOWN;
        int rankUpDayId = rankInput.rankUpDayId;

        SHRGameRankLevel maxRankLevel = rankInput.game.getMaxRank().level;

        // Rank-up wins when a strategy reports both up and down, and only this branch moves
        // rankUpDayId to today.
        if (rankUpConditionPassed(todayId)) {
            // Steps up one level but never past the game's maximum: with value 3 and max 5 the
            // result is level 4, with value 5 it stays at the max.
            rankLevel = (rankInput.rank.value + 1 > maxRankLevel.value) ? maxRankLevel : SHRGameRankLevel.getGameRankLevel(rankInput.rank.value + 1);
            rankStatus = strategy.getRankStatus(rankInput, todayId);
            rankUpDayId = todayId;
        } else if (rankDownConditionPassed(todayId)) {
            // Steps down one level, floored at the beginner level.
            rankLevel = (rankInput.rank.value - 1 < SHRGameRankLevel.SHRGameRankBeginner.value) ? SHRGameRankLevel.SHRGameRankBeginner : SHRGameRankLevel.getGameRankLevel(rankInput.rank.value - 1);
            rankStatus = strategy.getRankStatus(rankInput, todayId);
        } else if (isAboutToRankUp(todayId) || isAboutToRankDown(todayId)) {
            rankStatus = strategy.getRankStatus(rankInput, todayId);
        } else if (rankInput.rankStatus == SHRGameRankStatus.JUST_RANKED_UP
                || rankInput.rankStatus == SHRGameRankStatus.JUST_RANKED_DOWN) {
            rankStatus = SHRGameRankStatus.FIRST_TIME_AT_NEW_RANK;
        }

        return new SHRGameRankEngineOutput(rankLevel, rankStatus, rankUpDayId);
    }

    private boolean isAboutToRankUp(int todayId) {
        return strategy.isAboutToRankUp(rankInput, todayId);
    }

    private boolean isAboutToRankDown(int todayId) {
        return strategy.isAboutToRankDown(rankInput, todayId);
    }

    private boolean rankUpConditionPassed(int todayId) {
        return strategy.rankUpAchieved(rankInput, todayId);
    }

    private boolean rankDownConditionPassed(int todayId) {
        return strategy.rankDownAchieved(rankInput, todayId);
    }

    private SHRGameRank currentRankBoundary() {

        int gameIndex = rankInput.rank.value - 1;

        if (gameIndex < 0) {
            gameIndex = 0;
        } else if (gameIndex >= rankInput.game.getRanks().size()) {
            gameIndex = rankInput.game.getRanks().size() - 1;
        }
        return rankInput.game.getRanks().get(gameIndex);
    }

    public void setStrategy(SHRBaseGameRankStrategy strategy) {
        this.strategy = strategy;
    }
}
