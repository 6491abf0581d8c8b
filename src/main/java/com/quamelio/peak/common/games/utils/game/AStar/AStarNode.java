/*
 * One grid cell for A*: walkable flag, step cost multiplier, f = g + h scores and the parent link
 * used to rebuild the path.
 */
package com.quamelio.peak.common.games.utils.game.AStar;

import com.quamelio.peak.common.games.utils.view.Point;

public class AStarNode {
    public AStarNode parentNode;

    public double f;
    public double g;
    public double h;
    public double cost;

    public Point position;
    public boolean walkable;

    public AStarNode(Point position){
        this.position = position;
        this.walkable = true;
        this.cost = AStarConstants.AS_COST_MULTIPLIER;
    }
}
