/*
 * Moves game difficulty after runs of consecutive correct or wrong rounds, and awards a fixed
 * score for each difficulty on success. parseParameters reads the run lengths, extra time and
 * score table and clears both counters, so it must run before any round ends. didFinishRound then
 * updates the counters and writes points and streak onto the round, while pointsForRound and
 * finalBonus add nothing.
 */
package com.quamelio.peak.common.games.model.game.session.scoring;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionRound;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.dd.plist.NSDictionary;

import java.util.List;

public class TRAGameSessionScoring extends SHRBaseGameSessionScoring {

	private static final String kTRAGameScoringStreakStreakUpKey = "streakUp";
	private static final String kTRAGameScoringStreakStreakDownKey = "streakDown";
	private static final String kTRAGameScoringStreakExtraTimeDownKey = "extraTimeDown";
	private static final String kTRAGameScoringStreakScoreKey = "score";

	private int streakUp;
	private int streakDown;
	private int extraTimeDown;

	private List<Integer> baseScore;

	private int streakUpCount;
	private int streakDownCount;

	@Override
	public void parseParameters(NSDictionary parameters) {
		// A missing streak key defaults to Integer.MAX_VALUE, so that run length is in effect
		// never reached and difficulty does not move in that direction.
		streakUp = SHRPropertyListParser.intFromDictionary(parameters, kTRAGameScoringStreakStreakUpKey, Integer.MAX_VALUE);
		streakDown = SHRPropertyListParser.intFromDictionary(parameters, kTRAGameScoringStreakStreakDownKey, Integer.MAX_VALUE);
		extraTimeDown = SHRPropertyListParser.intFromDictionary(parameters, kTRAGameScoringStreakExtraTimeDownKey, 0);

		baseScore = SHRPropertyListParser.listOfTypeFromDictionary(parameters, kTRAGameScoringStreakScoreKey, Integer.class);
		streakUpCount = 0;
		streakDownCount = 0;
	}

	@Override
	public void didFinishRound(Context context, SHRGameSessionRound round, boolean success, SHRGameSessionCustomData data) {
		if (success) {
			streakUpCount++;
			streakDownCount = 0;

			// With streakUp 3, the third success in a row raises difficulty and resets the count,
			// so that round records streak 0 rather than 3.
			if (streakUpCount==streakUp) {
				gameSession.difficultyUp(context,1);
				streakUpCount = 0;
			}

			// baseScore is indexed by the round's difficulty, so it needs one entry for each
			// difficulty level that can occur.
			round.setPoints(baseScore.get(round.getDifficulty()));
			round.setStreak(streakUpCount);
		} else {

			streakUpCount = 0;
			streakDownCount++;

			if (streakDownCount==streakDown) {
				gameSession.difficultyDown(1);
				streakDownCount = 0;

			}

			round.setPoints(0);
			round.setStreak(0);

		}
	}

	@Override
	public int addMidRoundExtraTimeForRound(SHRGameSessionRound round) {
		return extraTimeDown;
	}


	@Override
	public int pointsForRound(SHRGameSessionRound round) {
		return 0;
	}

	@Override
	public int maxStreak() {
		return streakUp;
	}

	@Override
	public int finalBonus() {
		return 0;
	}
}
