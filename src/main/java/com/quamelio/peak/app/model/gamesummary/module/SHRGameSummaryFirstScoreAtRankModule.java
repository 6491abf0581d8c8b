/*
 * Coach module for the first game after reaching a new rank, with business value 7. The slot
 * (INTRO or FOLLOW_UP) and the score direction together select one of four ids. Score-up ids use a
 * single text variant, while score-down ids keep the default of three. shouldShow accepts a
 * summary only when its score moved in the same direction as the one the module was built for.
 */
package com.quamelio.peak.app.model.gamesummary.module;

import com.quamelio.peak.app.model.gamesummary.SHRGameSummaryDTO;
import com.quamelio.peak.app.model.gamesummary.module.type.SHRGameSummaryModuleType;
import com.quamelio.peak.app.model.rank.SHRGameRankStatus;
import com.quamelio.peak.app.util.comparison.ValueComparison;
import com.quamelio.peak.common.games.model.game.rank.SHRGameRankLevel;

public class SHRGameSummaryFirstScoreAtRankModule extends SHRBaseGameSummaryCoachModule {
	private ValueComparison scoreEvolution;
	private static final String ID_INTRO_SCORE_UP = "INTRO_RANKUP_SCOREUP";
	private static final String ID_INTRO_SCORE_DOWN = "INTRO_RANKUP_SCOREDOWN";
	private static final String ID_FOLLOW_UP_SCORE_UP = "FOLLOWUP_RANKUP_SCOREUP";
	private static final String ID_FOLLOW_UP_SCORE_DOWN = "FOLLOWUP_RANKUP_SCOREDOWN";

	public SHRGameSummaryFirstScoreAtRankModule(SHRGameSummaryModuleType type, ValueComparison scoreEvolution) {
		this(type, scoreEvolution, "");
	}

	public SHRGameSummaryFirstScoreAtRankModule(SHRGameSummaryModuleType type, ValueComparison scoreEvolution, String username) {
		super(type, 7);
		this.scoreEvolution = scoreEvolution;
		this.contentStringParams = new Object[]{username};
		// Any other pairing, such as EQUAL, matches no branch and leaves id null, which makes the
		// content key an empty string.
		if (type == SHRGameSummaryModuleType.INTRO && scoreEvolution == ValueComparison.UP) {
			this.id = ID_INTRO_SCORE_UP;
			this.numberOfVariants = 1;
		} else if (type == SHRGameSummaryModuleType.FOLLOW_UP && scoreEvolution == ValueComparison.UP) {
			this.id = ID_FOLLOW_UP_SCORE_UP;
			this.numberOfVariants = 1;
		} else if (type == SHRGameSummaryModuleType.INTRO && scoreEvolution == ValueComparison.DOWN) {
			this.id = ID_INTRO_SCORE_DOWN;
		} else if (type == SHRGameSummaryModuleType.FOLLOW_UP && scoreEvolution == ValueComparison.DOWN) {
			this.id = ID_FOLLOW_UP_SCORE_DOWN;
		}
	}

	@Override
	public boolean shouldShow(SHRGameSummaryDTO gameSummaryDTO) {
		// Requires a known previous rank other than beginner, and the status
		// FIRST_TIME_AT_NEW_RANK. For example, previousScore 1200 and score 1500 match only the UP
		// instance, and equal scores match neither instance. A previousScore of -1 counts as lower
		// than any score of 0 or more.
		return gameSummaryDTO.getPreviousRank() != null &&
			   gameSummaryDTO.getPreviousRank() != SHRGameRankLevel.SHRGameRankBeginner &&
			   gameSummaryDTO.getRankStatus() == SHRGameRankStatus.FIRST_TIME_AT_NEW_RANK &&
			   ((gameSummaryDTO.getPreviousScore() > gameSummaryDTO.getScore() && scoreEvolution == ValueComparison.DOWN) ||
			    (gameSummaryDTO.getPreviousScore() < gameSummaryDTO.getScore() && scoreEvolution == ValueComparison.UP));
	}
}
