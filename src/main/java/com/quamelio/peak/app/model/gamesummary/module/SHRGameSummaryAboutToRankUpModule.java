/*
 * FOLLOW_UP coach module with business value 8 for a player who is close to reaching the next
 * rank. It is built for one specific rank and an upper boundary level. It shows only when the
 * summary's rank lies strictly between beginner and that boundary, equals the module's own rank
 * level, and the status is ABOUT_TO_RANK_UP.
 */
package com.quamelio.peak.app.model.gamesummary.module;

import com.quamelio.peak.app.model.gamesummary.SHRGameSummaryDTO;
import com.quamelio.peak.app.model.gamesummary.module.type.SHRGameSummaryModuleType;
import com.quamelio.peak.app.model.rank.SHRGameRankStatus;
import com.quamelio.peak.common.games.model.game.rank.SHRGameRank;
import com.quamelio.peak.common.games.model.game.rank.SHRGameRankLevel;

public class SHRGameSummaryAboutToRankUpModule extends SHRBaseGameSummaryCoachModule {

	private final static String ID_ABOUT_TO_RANK_UP = "FOLLOWUP_ABOUT_RANKUP_BOUND";
	private SHRGameRank currentGameRank;
	private SHRGameRankLevel rankMaxBoundaryLevel;
	
	public SHRGameSummaryAboutToRankUpModule(SHRGameRank currentGameRank, SHRGameRankLevel rankMaxBoundaryLevel) {
		this(currentGameRank, rankMaxBoundaryLevel, "");
	}

	public SHRGameSummaryAboutToRankUpModule(SHRGameRank currentGameRank, SHRGameRankLevel rankMaxBoundaryLevel, String username) {
		super(ID_ABOUT_TO_RANK_UP, SHRGameSummaryModuleType.FOLLOW_UP, 8);
		this.currentGameRank = currentGameRank;
		this.rankMaxBoundaryLevel = rankMaxBoundaryLevel;
		// Parameter order is the username followed by currentGameRank.up.
		this.contentStringParams = new Object[]{username, currentGameRank.up};
	}

	@Override
	public boolean shouldShow(SHRGameSummaryDTO gameSummaryDTO) {
		// Both comparisons are strict, so a rank at beginner or at the boundary level never shows
		// this module.
		return gameSummaryDTO.getRank().value < rankMaxBoundaryLevel.value &&
				gameSummaryDTO.getRank().value > SHRGameRankLevel.SHRGameRankBeginner.value &&
				gameSummaryDTO.getRank() == currentGameRank.getLevel() &&
				gameSummaryDTO.getRankStatus() == SHRGameRankStatus.ABOUT_TO_RANK_UP;
	}
}
