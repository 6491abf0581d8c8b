/*
 * Counts consecutive round outcomes and adjusts difficulty through scoringInterface. A run of
 * streak_up successes calls incrementDifficulty, and a run of streak_down failures calls
 * decrementDifficulty. Each outcome clears the opposite counter. initWithParameters must run, and
 * scoringInterface must be set, before finishRoundWithSuccess is called.
 */
package com.quamelio.peak.common.games.model.advgame.scoringparameter;

import android.content.Context;
import android.util.Log;

import com.dd.plist.NSDictionary;

public class SHRGameScoring {

	//scoring params
	private static final String kWIZParamKeyStreakUp = "streak_up";
	private static final String kWIZParamKeyStreakDown = "streak_down";

	private int streakUp, streakDown;
	private int streakUpCount, streakDownCount;
	public SHRGameScoringInterface scoringInterface;

	public SHRGameScoring initWithParameters(NSDictionary scoringParameters){
		Log.d("", "scoring params: " + scoringParameters);
		streakUp = Integer.parseInt(scoringParameters.objectForKey(kWIZParamKeyStreakUp).toString());
		streakDown = Integer.parseInt(scoringParameters.objectForKey(kWIZParamKeyStreakDown).toString());
		streakUpCount = 0;
		streakDownCount = 0;
		return this;
	}

	public void finishRoundWithSuccess(Context context, boolean success){
		if(success){
			//fire easy end case (hits streakUp points!)
			streakUpCount ++;
			streakDownCount = 0;
			// With streak_up 3, the rounds true, true, false, true, true, true raise difficulty
			// once, on the last round, because the failure restarted the count. The test is
			// equality, so a streak_up of 0 or below never matches.
			if(streakUpCount == streakUp){
				streakUpCount = 0;
				scoringInterface.incrementDifficulty(context);

			}
		}else{
			streakDownCount++;
			streakUpCount = 0;
			if(streakDown == streakDownCount){
				streakDownCount = 0;
				scoringInterface.decrementDifficulty();

			}
		}
	}

}
