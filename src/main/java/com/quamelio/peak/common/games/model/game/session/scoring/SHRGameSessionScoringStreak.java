/*
 * Scores each successful round as a per-difficulty base score times a multiplier. The multiplier
 * grows by one each time a success streak reaches streakUp, up to maxMult, and shrinks on repeated
 * failures or on a failure at the cap. Difficulty moves with the multiplier unless
 * freezeDifficulty is set, and extra time is granted when the multiplier rises and on every
 * failure. parseParameters must run first to load the score list and reset the streak and
 * multiplier. didFinishRound then writes points, multiplier, streak and extra time into each
 * round, and finalBonus reads the multiplier left at the end.
 */
package com.quamelio.peak.common.games.model.game.session.scoring;

import android.content.Context;
import android.util.Log;

import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionRound;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.dd.plist.NSDictionary;

import java.util.List;

public class SHRGameSessionScoringStreak extends SHRBaseGameSessionScoring
{

    private List<Integer> baseScore;

    private int streak;
    private int streakUp;
    private int maxMultiplier;
    private int currentMultiplier;
    private int bonus;

    private long extraTimeUp;
    private long extraTimeDown;
    private boolean freezeDifficulty;

    private static final String kSHRGameScoringStreakStreakUpKey = "streakUp";
    private static final String kSHRGameScoringStreakMaxMultiplierKey = "maxMult";
    private static final String kSHRGameScoringStreakExtraTimeUpKey = "extraTimeUp";
    private static final String kSHRGameScoringStreakExtraTimeDownKey = "extraTimeDown";
    private static final String kSHRGameScoringStreakFreezeDifficultyKey = "freezeDifficulty";
    private static final String kSHRGameScoringStreakBonusKey = "bonus";
    private static final String kSHRGameScoringStreakScoreKey = "score";

    @Override
    public int pointsForRound(SHRGameSessionRound sessionRound) {
        return 0;
    }

    @Override
    public void parseParameters(NSDictionary parameters) {

        this.streakUp = SHRPropertyListParser.intFromDictionary(parameters, kSHRGameScoringStreakStreakUpKey, Integer.MAX_VALUE);
        this.maxMultiplier = SHRPropertyListParser.intFromDictionary(parameters, kSHRGameScoringStreakMaxMultiplierKey, Integer.MAX_VALUE);
        // Extra times are read as ints and widened to long; absent keys give no extra time.
        this.extraTimeUp = SHRPropertyListParser.intFromDictionary(parameters, kSHRGameScoringStreakExtraTimeUpKey, 0);
        this.extraTimeDown = SHRPropertyListParser.intFromDictionary(parameters, kSHRGameScoringStreakExtraTimeDownKey, 0);
        Log.d("DEBUG", "STREAK time up:" + this.extraTimeUp + " time down:" + this.extraTimeDown);
        this.bonus = SHRPropertyListParser.intFromDictionary(parameters, kSHRGameScoringStreakBonusKey, 0);

        this.baseScore = SHRPropertyListParser.listOfTypeFromDictionary(parameters, kSHRGameScoringStreakScoreKey, Integer.class);
        for(Integer i : baseScore){
            Log.d("DEBUG", "Streak score : "+i);
        }

        this.freezeDifficulty = SHRPropertyListParser.booleanFromDictionary(parameters, kSHRGameScoringStreakFreezeDifficultyKey, false);

        Log.d("DEBUG", "Streakup : "+this.streakUp+" / maxMultiplier : "+this.maxMultiplier+" / bonus : "+this.bonus);

        // Each parse starts a fresh streak at multiplier 1.
        this.streak = 0;
        this.currentMultiplier = 1;
    }

    @Override
    public void didFinishRound(Context context, SHRGameSessionRound round, boolean b, SHRGameSessionCustomData customData) {
        if(b){
            this.streak++;
            Log.d("Streak", "Streak "+this.streak+" / streak up : "+this.streakUp);
            // The streak runs from 1 to streakUp and then restarts at 1. With streakUp 3,
            // successes give streaks 1, 2, 3 (step up), then 1, 2, 3 again.
            if(this.streak == this.streakUp){

                if(!this.freezeDifficulty) {
                    this.gameSession.difficultyUp(context, 1);
                }

                // Extra time is granted only when the multiplier actually rises, so none is given
                // once maxMult is reached.
                if(this.currentMultiplier < this.maxMultiplier){
                    this.currentMultiplier++;
                    round.setExtraTime(this.extraTimeUp);
                }
            }
            else if(this.streak == this.streakUp+1) {
                this.streak = 1;
            }

            Log.d("Streak", "Streak after : "+this.streak);

            // The score list is indexed by difficulty and must cover every difficulty reached. A
            // base of 20 at multiplier 3 scores 60.
            int baseScore = this.baseScore.get(round.getDifficulty());
            round.setPoints(baseScore*this.currentMultiplier);
            Log.d("DEBUG", "Did finish round - SUCCESS - baseScore : "+baseScore+" / currentMultiplier : "+this.currentMultiplier+" / rounds points : "+round.getPoints()+" (difficulty : "+round.getDifficulty()+")");
        }
        else {
            if(this.currentMultiplier > 1) {
                // A first miss below the cap only breaks the streak. A second miss in a row
                // (streak already 0), or any miss at maxMult, lowers the multiplier and
                // difficulty. For example, with multiplier 3 and max 4, one miss resets the streak
                // and the next miss drops the multiplier to 2.
                if(this.streak == 0 || this.currentMultiplier == this.maxMultiplier) {
                    this.currentMultiplier = this.currentMultiplier - 1;

                    if(!this.freezeDifficulty) {
                        this.gameSession.difficultyDown(1);
                    }
                }
            }
            this.streak = 0;
            round.setPoints(0);
            // Every failure sets extraTimeDown on the round, whether or not the multiplier
            // changed.
            round.setExtraTime(this.extraTimeDown);
            Log.d("DEBUG", "Did finish round - FAILURE - currentMultiplier : "+this.currentMultiplier+" / rounds points : "+round.getPoints());

        }
        Log.d("DEBUG", "Did finish round - streak : "+this.streak+" / currentMultiplier : "+this.currentMultiplier);
        round.setMultiplier(this.currentMultiplier);
        round.setStreak(streak);
    }

    @Override
    public int maxStreak() {
        return this.streakUp;
    }

    @Override
    public int finalBonus() {
        // Paid only when the session ends above multiplier 1, and scaled by that multiplier: bonus
        // 50 at multiplier 3 gives 150.
        return (this.currentMultiplier > 1 ? this.bonus*this.currentMultiplier : 0);
    }

    @Override
    public boolean shouldDisplayStreak() {
        return true;
    }

    @Override
    public int addMidRoundPointsToRound(SHRGameSessionRound round) {
        return 0;
    }

}
