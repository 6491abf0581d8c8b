/*
 * Takes each round's points from custom data supplied by the game, and moves difficulty whenever
 * the count of consecutive correct or wrong rounds reaches a multiple of its configured length.
 * parseParameters reads the score table, run lengths, mid-round points and final bonus and clears
 * both counters, so it must run before any round ends. The streak is hidden, the score is shown,
 * and every round gets multiplier 1.
 */
package com.quamelio.peak.common.games.model.game.session.scoring;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionRound;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.dd.plist.NSDictionary;

import java.util.List;
import java.util.Map;

public class TRUGameSessionScoringCustom extends SHRBaseGameSessionScoring {
	private static final String kTRUGameScoringBasicStreakUpKey = "streakUp";
	private static final String kTRUGameScoringBasicStreakDownKey = "streakDown";
	private static final String kTRUGameScoringBasicMidRoundKey = "midRound";
	private static final String kTRUGameScoringBasicBonusKey = "bonus";
	private static final String kTRUGameScoringBasicScoreKey = "score";

	private List<String> baseScore;

	private int streakUp;
	private int streakDown;
	private int midRound;
	private int correctInRow;
	private int wrongInRow;
	private int bonus;

	@Override
	public void parseParameters(NSDictionary parameters) {
		// Scores are stored as strings and parsed on each pointsForRound call, so every entry must
		// be an integer string.
		baseScore = SHRPropertyListParser.listOfTypeFromDictionary(parameters, kTRUGameScoringBasicScoreKey, String.class);
		streakUp = SHRPropertyListParser.intFromDictionary(parameters, kTRUGameScoringBasicStreakUpKey, Integer.MAX_VALUE);
		streakDown = SHRPropertyListParser.intFromDictionary(parameters, kTRUGameScoringBasicStreakDownKey, Integer.MAX_VALUE);
		midRound = SHRPropertyListParser.intFromDictionary(parameters, kTRUGameScoringBasicMidRoundKey, 0);
		bonus = SHRPropertyListParser.intFromDictionary(parameters, kTRUGameScoringBasicBonusKey, 0);
		correctInRow = 0;
		wrongInRow = 0;
	}

	@Override
	public void didFinishRound(Context context, SHRGameSessionRound round, boolean success, SHRGameSessionCustomData data) {
		round.setPoints(data.getCustomScore());
		if (success) {
			correctInRow++;
			wrongInRow = 0;
			// The count is not reset when difficulty rises, so the modulo triggers again and
			// again: with streakUp 2, the 2nd, 4th and 6th consecutive successes each raise
			// difficulty.
			if (correctInRow % streakUp == 0) {
				gameSession.difficultyUp(context,1);
			}
		}else{
			wrongInRow++;
			correctInRow = 0;
			// Consecutive failures work the same way against streakDown.
			if (wrongInRow  % streakDown == 0) {
				gameSession.difficultyDown(1);
			}

		}
		round.setMultiplier(1);
	}

	@Override
	public int pointsForRound(SHRGameSessionRound round) {
		return Integer.parseInt(baseScore.get(round.getDifficulty()));
	}

	@Override
	public int maxStreak() {
		return 0;
	}

	@Override
	public int finalBonus() {
		return bonus;
	}

	@Override
	public boolean shouldDisplayStreak() {
		return false;
	}

	@Override
	public boolean shouldDisplayScore() {
		return true;
	}

	/**
	 * Both overloads return the same fixed midRound value, whatever the round or the shared data.
	 */
	@Override
	public int addMidRoundPointsToRound(SHRGameSessionRound round) {
		return midRound;
	}

	@Override
    public int addMidRoundPointsToRound(SHRGameSessionRound round, Map<String, Object> shareData) {
        return midRound;
    }

}
