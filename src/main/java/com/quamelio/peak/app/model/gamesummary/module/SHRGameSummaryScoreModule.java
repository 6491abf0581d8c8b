/*
 * Holds the data for the score panel of a game summary: at most five recent game records, the new
 * score and the rank bounds. The constructor sorts and trims the records once, and
 * getScoreEvolution compares the new score with one of them. canRankUp and getRankUpBoundary read
 * the rank fields, and shouldShow accepts every summary.
 */
package com.quamelio.peak.app.model.gamesummary.module;

import com.quamelio.peak.app.model.gamescorecard.gamerecord.SHRGameRecord;
import com.quamelio.peak.app.model.gamescorecard.gamerecord.comparator.SHRGameRecordTimestampComparator;
import com.quamelio.peak.app.model.gamesummary.SHRGameSummaryDTO;
import com.quamelio.peak.app.model.gamesummary.module.type.SHRGameSummaryModuleType;
import com.quamelio.peak.app.util.comparison.ValueComparison;
import com.quamelio.peak.common.games.model.game.rank.SHRGameRank;
import com.quamelio.peak.common.games.model.game.rank.SHRGameRankLevel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SHRGameSummaryScoreModule extends SHRBaseGameSummaryModule {

    public static final String ID = "SCORE_MODULE";

    static final int MAX_NUMBER_OF_SCORES = 5;

    private List<SHRGameRecord> lastScores;
    private int score;
    private SHRGameRankLevel rankMaxBoundaryLevel;
    private SHRGameRank rankBoundaries;
    private SHRGameRankLevel currentRank;

    public SHRGameSummaryScoreModule(List<SHRGameRecord> lastScores, int score, SHRGameRankLevel currentRank, SHRGameRank rankBoundaries, SHRGameRankLevel rankUpBoundaryLevel) {
        super(ID, SHRGameSummaryModuleType.SCORE, Integer.MAX_VALUE);
        this.lastScores = new ArrayList<>();
        setLastScores(lastScores);
        this.score = score;
        this.currentRank = currentRank;
        this.rankBoundaries = rankBoundaries;
        this.rankMaxBoundaryLevel = rankUpBoundaryLevel;
    }

    public List<SHRGameRecord> getLastScores() {
        return lastScores;
    }

    /**
     * A null list becomes an empty one. Otherwise the caller's list is sorted in place with the
     * timestamp comparator and kept, so later changes to either list show in the other. Above five
     * entries, only the last five in sorted order are kept, as a subList view.
     */
    private void setLastScores(List<SHRGameRecord> lastScores) {
        if (lastScores == null) {
            this.lastScores = new ArrayList<>();
        } else {
            this.lastScores = lastScores;
            Collections.sort(lastScores, new SHRGameRecordTimestampComparator());

            if (this.lastScores.size() > MAX_NUMBER_OF_SCORES) {
                int listSize = this.lastScores.size();
                this.lastScores = this.lastScores.subList(listSize - MAX_NUMBER_OF_SCORES, listSize);
            }
        }
    }

    public ValueComparison getScoreEvolution() {
        int previousScore = 0;

        // The record at index 1 of the sorted list is the one compared. With fewer than two
        // records the comparison is against 0, so any positive score gives UP. A record score of
        // 80 there and a score of 90 also give UP.
        if (lastScores.size() > 1 && lastScores.get(1) != null) {
            previousScore = lastScores.get(1).getScore();
        }

        if (previousScore < score) {
            return ValueComparison.UP;
        } else if (previousScore > score) {
            return ValueComparison.DOWN;
        } else {
            return ValueComparison.EQUAL;
        }
    }

    /**
     * Ranking up stays possible until the current rank is the level passed as the upper boundary.
     */
    public boolean canRankUp() {
        return currentRank != rankMaxBoundaryLevel;
    }

    public int getRankUpBoundary() {
        return rankBoundaries.getUp();
    }

    @Override
    public boolean shouldShow(SHRGameSummaryDTO gameSummaryDTO) {
        return true;
    }
}
