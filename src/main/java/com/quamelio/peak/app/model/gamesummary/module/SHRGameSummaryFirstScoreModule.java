/*
 * Coach module with business value 8 for a player's first recorded game. The id is chosen from the
 * INTRO or FOLLOW_UP slot, and the username is the only text parameter.
 */
package com.quamelio.peak.app.model.gamesummary.module;

import com.quamelio.peak.app.model.gamesummary.SHRGameSummaryDTO;
import com.quamelio.peak.app.model.gamesummary.module.type.SHRGameSummaryModuleType;
import com.quamelio.peak.common.games.model.game.rank.SHRGameRankLevel;

public class SHRGameSummaryFirstScoreModule extends SHRBaseGameSummaryCoachModule {
	private static final String ID_INTRO = "INTRO_FIRSTSCORE";
	private static final String ID_FOLLOW_UP = "FOLLOWUP_FIRSTSCORE";
	
	public SHRGameSummaryFirstScoreModule(SHRGameSummaryModuleType type) {
		this(type, "");
	}

	public SHRGameSummaryFirstScoreModule(SHRGameSummaryModuleType type, String username) {
		super(type, 8);
		this.contentStringParams = new Object[]{username};
		// Any type other than INTRO receives the follow-up id.
		if (type == SHRGameSummaryModuleType.INTRO) {
			this.id = ID_INTRO;
		} else {
			this.id = ID_FOLLOW_UP;
		}
	}

	@Override
	public boolean shouldShow(SHRGameSummaryDTO gameSummaryDTO) {
		// previousScore is -1 only when the engine found fewer than two score records, and the
		// rank before this game must also be beginner.
		return gameSummaryDTO.getPreviousRank() == SHRGameRankLevel.SHRGameRankBeginner &&
			   gameSummaryDTO.getPreviousScore() == -1;
	}
	
}
