/*
 * Builds a follow-up coach message about a rank change in one game summary. The constructor copies
 * the previous rank, the current rank and the rank status from the summary, and the status sets
 * the message id and the direction. shouldShow checks that direction against the summary it is
 * given, and getContentStringParams builds the rank-down parameter lazily, once a Context is
 * available.
 */
package com.quamelio.peak.app.model.gamesummary.module;

import android.content.Context;

import com.quamelio.peak.app.model.gamesummary.SHRGameSummaryDTO;
import com.quamelio.peak.app.model.gamesummary.module.type.SHRGameSummaryModuleType;
import com.quamelio.peak.app.model.rank.SHRGameRankStatus;
import com.quamelio.peak.app.util.comparison.ValueComparison;
import com.quamelio.peak.common.games.model.game.rank.SHRGameRankLevel;
import com.quamelio.peak.common.games.utils.ResUtils;

public class SHRGameSummaryRankChangeModule extends SHRBaseGameSummaryCoachModule {

    private static final String ID_RANK_UP = "FOLLOWUP_JUSTRANKUP";
    private static final String ID_RANK_DOWN = "FOLLOWUP_JUSTRANKDOWN";

    private SHRGameRankStatus rankStatus;
    private SHRGameRankLevel previousRank;
    private SHRGameRankLevel currentRank;
    private ValueComparison rankEvolution;

    public SHRGameSummaryRankChangeModule(SHRGameSummaryDTO gameSummaryDTO) {
        super(SHRGameSummaryModuleType.FOLLOW_UP, 10);

        previousRank = gameSummaryDTO.getPreviousRank();
        currentRank = gameSummaryDTO.getRank();
        rankStatus = gameSummaryDTO.getRankStatus();

        // A null status throws NullPointerException here. Any status other than the two rank
        // changes leaves id as the base set it and marks the evolution EQUAL, which shouldShow
        // rejects.
        switch (rankStatus) {
            case JUST_RANKED_UP:
                id = ID_RANK_UP;
                rankEvolution = ValueComparison.UP;
                // Only a rank up gets its parameter now, because the username needs no Context.
                contentStringParams = new Object[]{gameSummaryDTO.getUsername()};
                break;
            case JUST_RANKED_DOWN:
                id = ID_RANK_DOWN;
                rankEvolution = ValueComparison.DOWN;
                break;
            default:
                rankEvolution = ValueComparison.EQUAL;
        }
    }

    @Override
    public boolean shouldShow(SHRGameSummaryDTO gameSummaryDTO) {
        // The ranks are compared with ==, so a summary whose ranks differ from the ones captured
        // at construction hides the module.
        return rankEvolution != null
                && rankEvolution != ValueComparison.EQUAL
                && previousRank == gameSummaryDTO.getPreviousRank()
                && currentRank == gameSummaryDTO.getRank();
    }

    @Override
    public Object[] getContentStringParams(Context context) {
        // The rank-down parameter is the localised name of the new rank, so a value of 3 looks up
        // "gamerank_3". It is built on the first call only, and later calls reuse it.
        if (rankStatus == SHRGameRankStatus.JUST_RANKED_DOWN && contentStringParams == null) {
            contentStringParams = new Object[]{ResUtils.getStringResource(context, "gamerank_" + currentRank.value)};
        }
        return super.getContentStringParams(context);
    }

    public ValueComparison getRankEvolution() {
        return rankEvolution;
    }
}
