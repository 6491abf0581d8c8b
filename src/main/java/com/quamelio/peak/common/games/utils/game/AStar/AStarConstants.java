/*
 * Tuning values for the A* search: step costs, default node cost multiplier and heuristic choices.
 */
package com.quamelio.peak.common.games.utils.game.AStar;

public class AStarConstants {

    /**
     * Zero makes the search skip diagonal neighbours.
     */
    public static final double AS_DIAGONAL_ALLOWED = 0;
    public static final double AS_COST_MULTIPLIER = 1.0;
    public static final double AS_COST_STRAIGHT = 1.0;
    public static final double AS_COST_DIAGONAL = 1.414;

    public enum heuristic{
        MANHATTAN,
        EUCLIDIAN,
        DIAGONAL,
    }
}
