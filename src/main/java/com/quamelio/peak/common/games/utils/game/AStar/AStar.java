package com.quamelio.peak.common.games.utils.game.AStar;

import com.quamelio.peak.common.games.utils.view.Point;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

// AStar algorithm:
// 1. Add the starting point to the open list.
//   2. Repeat the following:
//      a. Look for the lowest F cost square on the open list. Call this Q then switch it to the closed list.
//         b. For each square adjacent to this current square (diagonal ones only if diagonals are allowed):
//            - If it is not walkable, ignore this square.
//            - Otherwise do the following:
//            - If it isn't on the open or closed list, add it to the open list. Make Q as its parent. Record F, G and H costs.
//      - If it is on the open or closed list already, check to see if this path to that square is better. Lower F cost means it is a better path.
//        - Change its parent to the currently selected square i.e. Q.
//      - Recalculate F, G and H costs.
//      c. Stop when:
//      - The target square becomes the current square (route found).
//      - Fail to find the target square and the Open list is empty so there is no path.
//      - Save the path by working back from the target square, going from each square to its parent square until you reach the starting square.

public class AStar {

    /**
     * The grid owns the nodes. The search writes f, g, h and parentNode straight onto them, so the
     * grid's nodes keep their scores after every run.
     */
    public AStarGrid grid;

    public double diagonalCost;
    public double straightCost;
    public AStarConstants.heuristic heuristicType;

    public ArrayList<AStarNode> open;
    public ArrayList<AStarNode> closed;
    public ArrayList<AStarNode> path;

    /**
     * Costs and heuristic start from AStarConstants and can be changed through the public fields
     * before a search.
     */
    public AStar(AStarGrid grid){
        this.grid = grid;
        this.diagonalCost = AStarConstants.AS_COST_DIAGONAL;
        this.straightCost = AStarConstants.AS_COST_STRAIGHT;
        this.heuristicType = AStarConstants.heuristic.MANHATTAN;
        this.open = new ArrayList<AStarNode>();
        this.closed = new ArrayList<AStarNode>();
        this.path = new ArrayList<AStarNode>();
    }

    /**
     * Returns false without searching when either end is unset. Only the start node's scores are
     * reset here. Other nodes get fresh scores when first added to the open list, because both
     * lists start empty.
     */
    public boolean findPath(){

        if (grid.startNode == null || grid.endNode == null){
            return false;
        }

        open.clear();
        closed.clear();
        path.clear();

        grid.startNode.g = 0.0;
        grid.startNode.h = getHeuristic(grid.startNode);
        grid.startNode.f = grid.startNode.g + grid.startNode.h;

        return search();
    }

    /**
     * Expects findPath to have cleared the lists and scored the start node; calling it directly
     * reuses whatever those hold. On success path is filled, on failure it stays empty.
     */
    public boolean search(){
        AStarNode openListCurrentNode;
        AStarNode node = grid.startNode;

        while(!node.equals(grid.endNode)){
            // The neighbour window is the 3x3 block clamped to the grid, so edge cells see fewer
            // neighbours. x is the column index, y the row index.
            int startX = (int) (Math.max(0, node.position.x - 1));
            int endX = (int) (Math.min(grid.numCols - 1, node.position.x + 1));
            int startY = (int) (Math.max(0, node.position.y - 1));
            int endY = (int) (Math.min(grid.numRows - 1, node.position.y + 1));

            for (int i = startX; i <= endX; i++){
                for (int j = startY; j <= endY; j++){
                    AStarNode n = grid.getNodeAtPosition(new Point(i, j));

                    if (n.equals(node) || !n.walkable){
                        continue;
                    }

                    // Both coordinates differ only for a diagonal neighbour. With
                    // AS_DIAGONAL_ALLOWED at 0 these are always skipped.
                    if (n.position.x != node.position.x && n.position.y != node.position.y){
                        if (AStarConstants.AS_DIAGONAL_ALLOWED == 0){
                            continue;
                        }
                    }

                    double cost = straightCost;
                    if (n.position.x != node.position.x && n.position.y != node.position.y){
                        cost = diagonalCost;
                    }

                    // Step cost is scaled by the target node's cost, e.g. a straight step onto a
                    // node with cost 3 adds 3.0, a diagonal one 4.242.
                    double g = node.g + cost * n.cost;
                    double h = getHeuristic(n);
                    double f = g + h;

                    // A closed node can get a lower score and a new parent here, but it is not put
                    // back on the open list.
                    if (isOpen(n) || isClosed(n)){
                        if (n.f > f){
                            n.f = f;
                            n.g = g;
                            n.h = h;
                            n.parentNode = node;
                        }
                    }else{
                        n.f = f;
                        n.g = g;
                        n.h = h;
                        n.parentNode = node;
                        open.add(n);
                    }

                }
            }

            // Closing the current node before picking the next one makes later expansions treat it
            // as visited.
            closed.add(node);
            if (open.size() == 0){
                return false;
            }

            // Collections.sort is stable, so among equal f the node opened earliest is expanded
            // first. The whole list is re-sorted on every step.
            Collections.sort(open, new Comparator<AStarNode>() {
                @Override
                public int compare(AStarNode node, AStarNode t1) {
                    return (Double.compare(node.f, t1.f));
                }
            });

            openListCurrentNode = open.get(0);
            open.remove(0);
            node = openListCurrentNode;
        }

        buildPath();
        return true;
    }

    /**
     * Follows parentNode from the end back to the start, so path runs end-first and excludes the
     * start node. When start equals end the path is empty. Returns the shared path field, which
     * the next run clears.
     */
    public ArrayList<AStarNode> buildPath(){
        AStarNode node = grid.endNode;
        path.clear();
        // The start node itself is not part of the path
        while(!node.equals(grid.startNode)){
            path.add(node);
            node = node.parentNode;
        }
        return path;
    }

    public double getHeuristic(AStarNode node){

        switch (heuristicType){
            case DIAGONAL:
                return diagonal(node);
            case MANHATTAN:
                return manhattan(node);
            case EUCLIDIAN:
                return euclidian(node);
        }

        // Reached only if the enum gains a value not handled above.
        return diagonal(node);
    }

    public double manhattan(AStarNode node){
        return straightCost * Math.abs(node.position.x - grid.endNode.position.x)
                            + straightCost * Math.abs(node.position.y - grid.endNode.position.y);
    }

    /**
     * Straight-line distance in cells; it ignores straightCost and diagonalCost.
     */
    public double euclidian(AStarNode node){
        double dx = node.position.x - grid.endNode.position.x;
        double dy = node.position.y - grid.endNode.position.y;
        return Math.sqrt((dx * dx) + (dy * dy));
    }

    public double diagonal(AStarNode node){
        double dx = Math.abs(node.position.x - grid.endNode.position.x);
        double dy = Math.abs(node.position.y - grid.endNode.position.y);
        double diag = Math.min(dx, dy);
        double straight = (dx + dy);

        return diagonalCost * diag + straightCost * (straight - (2 * diag));
    }

    /**
     * AStarNode does not override equals, so both checks compare identity and scan the whole list.
     */
    public boolean isOpen(AStarNode node){
        for (AStarNode n :
                open) {
            if (n.equals(node)){
                return true;
            }
        }

        return false;
    }

    public boolean isClosed(AStarNode node){
        for (AStarNode n :
                closed) {
            if (n.equals(node)){
                return true;
            }
        }

        return false;
    }

}
