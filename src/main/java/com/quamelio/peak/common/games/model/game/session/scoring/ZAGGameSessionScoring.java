/*
 * Scores single answers during a round and adjusts difficulty from the percentage of correct
 * answers at the end of the round. Each addMidRoundPointsToRound call with share data counts the
 * answer and looks up its value by difficulty and score type. It scales the value by a multiplier
 * that streaks raise and misses lower, then clamps the result so the session score stays
 * non-negative. didFinishRound compares the counted percentage with thresholds for the difficulty,
 * then clears the counts.
 */
package com.quamelio.peak.common.games.model.game.session.scoring;

import android.content.Context;
import android.util.Log;

import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionRound;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;

import java.util.List;
import java.util.Map;

public class ZAGGameSessionScoring extends SHRBaseGameSessionScoring {
	
	private static final String kSHRGameScoringMidRoundStreakUpKey = "streakUp";
	private static final String kSHRGameScoringMidRoundScoreKey = "score";
	private static final String kZAGGameScoringVariableSuccessKey = "success_rate";
	private static final String kZAGGameScoringVariableSuccessUpKey = "success_up";
	private static final String kZAGGameScoringVariableSuccessDownKey = "success_down";
	private static final String kZAGGameScoringVariableMaxMultiplierKey = "maxMult";
	
	private static final String kZAGRoundDataVariableScoreTypeKey = "score_type";
	private static final String kZAGRoundDataVariableScoreSuccessKey = "score_success";
	
	private static final String kZAGDataVariabeCoreKey = "score_core";
	private static final String kZAGDataVariabeGateKey = "score_gate";
	
	/**
	 * Holds one dictionary per difficulty, with success_up and success_down percentage thresholds.
	 */
	private List<NSDictionary> successRates;
	private int totalCorrectAnswers;
	private int totalNumberAnswers;
	
	/**
	 * Array of arrays: the outer index is the difficulty and the inner index is the score type
	 * sent with each answer.
	 */
	private NSArray scores;
	
	private int streakUp;
	private int streak;
	
	private int currentMultiplier;
	private int maxMultiplier;
	
	@Override
	public void parseParameters(NSDictionary parameters) {
		streakUp = SHRPropertyListParser.intFromDictionary(parameters, kSHRGameScoringMidRoundStreakUpKey, Integer.MAX_VALUE);
		scores = SHRPropertyListParser.arrayFromDictionary(parameters, kSHRGameScoringMidRoundScoreKey);
		successRates = SHRPropertyListParser.listOfTypeFromDictionary(parameters, kZAGGameScoringVariableSuccessKey, NSDictionary.class);
		maxMultiplier = SHRPropertyListParser.intFromDictionary(parameters, kZAGGameScoringVariableMaxMultiplierKey, Integer.MAX_VALUE);

		// Each value is parsed with Integer.valueOf while logging, so a non-integer entry fails at
		// parse time instead of mid-game.
		for (int i=0; i<scores.count(); i++) {
			NSArray aScore = (NSArray)scores.objectAtIndex(i);

			Log.d("DEBUG", "ZAG score level: " + i);
			for (int j=0; j<aScore.count(); j++) {
				Log.d("DEBUG", "ZAG score value: " + (int)Integer.valueOf(aScore.objectAtIndex(j).toString()));			
			}
		}
		
		Log.d("DEBUG", "ZAG success rates: : "+successRates);
		Log.d("DEBUG", "ZAG scoring streak: "+streakUp + " max Multiplier: "+maxMultiplier);

		currentMultiplier = 1;
		totalCorrectAnswers=0;
		totalNumberAnswers=0;
	}

	@Override
	public void didFinishRound(Context context, SHRGameSessionRound round, boolean success, SHRGameSessionCustomData data) {
	

		float success_rate = 0;

		// With no correct answers the rate stays 0. For example, 3 correct out of 4 gives 75,
		// which exceeds a success_up of 70 and raises difficulty.
		if(totalCorrectAnswers!=0 && totalNumberAnswers!=0) {
			success_rate = ((float) totalCorrectAnswers / totalNumberAnswers)*100;
		}
		
		NSDictionary successRateForLevel = successRates.get(round.getDifficulty());
		
		float successUpLevel = Float.valueOf(successRateForLevel.objectForKey(kZAGGameScoringVariableSuccessUpKey).toString()).floatValue();
		float successDownLevel = Float.valueOf(successRateForLevel.objectForKey(kZAGGameScoringVariableSuccessDownKey).toString()).floatValue();

		if (success_rate>successUpLevel) {
			Log.d("DEBUG", "ZAG difficulty up");

			gameSession.difficultyUp(context,1);
		}else if (success_rate<successDownLevel) {
			Log.d("DEBUG", "ZAG difficulty down");

			gameSession.difficultyDown(1);
		}else{
			Log.d("DEBUG", "ZAG no difficulty change");
		}
		// The counts cover only answers given since the last round ended, so each round is judged
		// on its own.
		totalCorrectAnswers = 0;
		totalNumberAnswers = 0;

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
	public int addMidRoundPointsToRound(SHRGameSessionRound round) {
		return 0;
	}

	@Override
	public int finalBonus() {
		return 0;
	}

	@Override
	public int addMidRoundPointsToRound(SHRGameSessionRound round, Map<String, Object> shareData) {
	  
		int currentScore = 0;
		// shareData must hold a Boolean under score_success and an Integer under score_type; the
		// core and gate flags are optional and default to false.
		boolean successAnswer = (Boolean) shareData.get(kZAGRoundDataVariableScoreSuccessKey);
		totalNumberAnswers++;
		if (successAnswer) {
			totalCorrectAnswers++;
		}
		
		boolean fromCore =false;
		if (shareData.containsKey(kZAGDataVariabeCoreKey)) {
			fromCore =(Boolean)shareData.get(kZAGDataVariabeCoreKey);
		}else{
			fromCore = false;
		}
		 
		boolean fromGate =false;
		if (shareData.containsKey(kZAGDataVariabeGateKey)) {
			fromGate =(Boolean)shareData.get(kZAGDataVariabeGateKey);
		}else{
			fromGate = false;
		}
		int scoreIndex = (Integer)shareData.get(kZAGRoundDataVariableScoreTypeKey);

		
		Log.d("DEBUG", "ZAG mid round score index: "+scoreIndex + " round difficulty: "+round.getDifficulty());

		NSArray scoreLevel = (NSArray) scores.objectAtIndex(round.getDifficulty());
		
		
		int diffScore = 0;
		
		// Never let the total score drop below zero
		if (gameSession.getCurrentScore()+Integer.valueOf(scoreLevel.objectAtIndex(scoreIndex).toString()) <0) {
			// With a session score of 10 and a table value of -15, the value is cut to -10.
			diffScore =-gameSession.getCurrentScore();
		}else{
			diffScore = Integer.valueOf(scoreLevel.objectAtIndex(scoreIndex).toString());
		}
		
		currentScore = diffScore;

		if (successAnswer && fromCore) {
			Log.d("DEBUG", "in success && score");
			++streak;

			// With streakUp 3, core successes run the streak 1, 2, 3, raising the multiplier up to
			// maxMult, then wrap to 1 on the fourth, so every third success can raise it again.
			if (streak==streakUp) {
				if (currentMultiplier<maxMultiplier) {
					Log.d("DEBUG", "currentMultiplier up !");
					currentMultiplier = currentMultiplier+1;
				}
			}else if (streak==streakUp+1) {
				streak = 1;
			}

		}else if (	(successAnswer && !fromGate) || 
					(!successAnswer && !fromCore && !fromGate)
				){
			
			// Reached by a success outside core and gate, or by a failure outside both. The first
			// such answer clears the streak, and the next lowers the multiplier, never below 1.
			if (streak !=0) {
				streak = 0;
			}else if (currentMultiplier>1) {
				currentMultiplier = currentMultiplier-1;
			}

		}
		
		round.setMultiplier(currentMultiplier);
		round.setStreak(streak);

		int points = currentScore*currentMultiplier;
		// The clamp applies again after multiplying: -10 at multiplier 2 gives -20, which is cut
		// back to -10 when the session score is 10.
		if (gameSession.getCurrentScore()+points <0) {
			points = -gameSession.getCurrentScore();
		}
		return points;
	}

	@Override
	public boolean shouldDisplayStreak() {
		return true;
	}
	
	
}
