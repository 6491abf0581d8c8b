/*
 * Holds a sorted score table and returns an index by scanning down from the last entry until an
 * entry is not above the score; for {0, 10, 20} and score 15 it returns 1.
 */
package com.quamelio.peak.common.games.model.game.scorenormalisation;

public class ScoreNormalisationMapping {

    public final int[] scores;

    public ScoreNormalisationMapping(int[] scores) {
        this.scores = scores;
    }

    public int getNormalizeScoreForScore(int score) {
        int scoreIndex = scores.length - 1;
        while (scores[scoreIndex] > score) {
            scoreIndex--;
        }
        return scoreIndex;
    }
}
