/*
 * Lists the kinds of content a ball can show, each with the inclusive value range LTHProblem uses
 * for non-Numbers rounds; Numbers rounds take their range from config instead.
 */
package com.quamelio.peak.games.lth.model;

public enum LTHBallContents {

    LTHBallContentsNumbers  (0,0),
    LTHBallContentsLetters  (0, 25),
    LTHBallContentsDice     (1, 9),
    LTHBallContentsSides    (1, 5),
    LTHBallContentsSizes    (1, 9);
    
    public int minValue;
    public int maxValue;
    
    private LTHBallContents(int minimumValue, int maximumValue) {
        this.minValue = minimumValue;
        this.maxValue = maximumValue;
    }
    
}
