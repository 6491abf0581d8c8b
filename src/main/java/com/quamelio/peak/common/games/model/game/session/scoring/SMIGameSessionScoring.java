/*
 * Pays points as each answer is reported mid-round, using the score for the round's current
 * difficulty; round ends pay nothing and only move difficulty. didFinishRound keeps separate
 * counters for consecutive successes and consecutive failures. Each counter is cleared by the
 * opposite outcome and on reaching its threshold, so difficulty rises after every streakUp
 * successes in a row and falls after every streakDown failures in a row. parseParameters must run
 * before any scoring call to load the score list. Streaks are not displayed, and the final bonus
 * is zero.
 */
package com.quamelio.peak.common.games.model.game.session.scoring;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionRound;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.dd.plist.NSDictionary;

import java.util.List;
import java.util.Map;

public class SMIGameSessionScoring extends SHRBaseGameSessionScoring {



    private int streakUp, streakDown;

    private int correctInRow = 0;
    private int wrongInRow = 0;

    private int timeDown;

    private List<Integer> baseScore;

    //Keys
    private static final String kSMIScoringStreakUp = "streakUp";
    private static final String kSMIScoringStreakDown = "streakDown";
    private static final String kSMIScoringStreakCorrectScore = "score";
    private static final String kSMIScoringStreakTimeDown = "extraTimeDown";




    @Override
    public int addMidRoundPointsToRound(SHRGameSessionRound round) {
        // The score list is indexed by difficulty and must cover every difficulty the session
        // reaches.
        return this.baseScore.get(round.getDifficulty());
    }

    @Override
    public int addMidRoundPointsToRound(SHRGameSessionRound round, Map<String, Object> customParams)
    {
        // Custom parameters are ignored, so both overloads pay the same.
        return this.addMidRoundPointsToRound(round);
    }


    @Override
    public int addMidRoundExtraTimeForRound(SHRGameSessionRound round)
    {
        // If extraTimeDown is absent, this returns 0.
        return this.timeDown;
    }


    @Override
    public int pointsForRound(SHRGameSessionRound round) {
        return 0;
    }

    @Override
    public void parseParameters(NSDictionary parameters) {
        // Missing streak keys default to Integer.MAX_VALUE, which in practice disables that
        // direction of difficulty change.
        this.streakUp = SHRPropertyListParser.intFromDictionary(parameters, kSMIScoringStreakUp, Integer.MAX_VALUE);
        this.streakDown = SHRPropertyListParser.intFromDictionary(parameters, kSMIScoringStreakDown, Integer.MAX_VALUE);
        // The 0 default is returned as-is by addMidRoundExtraTimeForRound.
        this.timeDown = SHRPropertyListParser.intFromDictionary(parameters, kSMIScoringStreakTimeDown, 0);
        this.baseScore = SHRPropertyListParser.listOfTypeFromDictionary(parameters, kSMIScoringStreakCorrectScore, Integer.class);
    }

    @Override
    public void didFinishRound(Context context, SHRGameSessionRound round, boolean b, SHRGameSessionCustomData customData) {
        if(b) {
            // Round-end points are zero because points were already paid mid-round.
            round.setPoints(0);
            this.correctInRow++;
            this.wrongInRow = 0;
            if(this.correctInRow == this.streakUp){
                // Clearing the counter on reaching streakUp means that, with streakUp 3, the 3rd
                // and 6th consecutive successes each raise difficulty.
                this.correctInRow = 0;
                this.gameSession.difficultyUp(context, 1);
            }
        }
        else {
            round.setPoints(0);
            this.wrongInRow++;
            this.correctInRow = 0;
            if(this.wrongInRow == this.streakDown){
                // Failures work the same way: with streakDown 2, every second miss in a row lowers
                // difficulty.
                this.wrongInRow = 0;
                this.gameSession.difficultyDown(1);
            }
        }
        round.setMultiplier(1);
    }

    @Override
    public int maxStreak() {
        return 0;
    }

    @Override
    public int finalBonus() {
        return 0;
    }

    @Override
    public boolean shouldDisplayStreak() {
        return false;
    }
}
