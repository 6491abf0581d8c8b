/*
 * Builds a numCols by numRows grid holding one node per cell, which the A* search reads and
 * mutates in place. Start and end are references to grid nodes, so a search writes scores and
 * parents onto them.
 */
package com.quamelio.peak.common.games.utils.game.AStar;

import com.quamelio.peak.common.games.utils.view.Point;

import java.util.ArrayList;

public class AStarGrid {

    public int numCols;
    public int numRows;

    /**
     * Column-first: the outer index is x and the inner index is y; the raw element type is why
     * lookups cast.
     */
    public ArrayList<ArrayList> nodes;

    public AStarNode endNode;
    public AStarNode startNode;

    public AStarGrid(int numCols, int numRows){
        this.nodes = new ArrayList<ArrayList>();

        this.numCols = numCols;
        this.numRows = numRows;

        for (int x = 0; x < this.numCols; x++){
            ArrayList<AStarNode> sub = new ArrayList<AStarNode>();
            for (int y = 0; y < this.numRows; y++){
                sub.add(new AStarNode(new Point(x, y)));
            }
            this.nodes.add(sub);
        }
    }

    public AStarNode getNodeAtPosition(Point position){
        return (AStarNode) this.nodes.get((int) position.x).get((int) position.y);
    }

    public void setStartNode(Point position)
    {
        this.startNode = getNodeAtPosition(position);
    }

    public void setEndNode(Point position)
    {
        this.endNode = getNodeAtPosition(position);
    }
}
