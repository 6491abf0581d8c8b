/*
 * Turns a problem's bumper strings into BOUBumper objects and traces the ball through the square
 * grid to find the exit it leaves by. Along the way it records the bumpers it hits, in order.
 * setupRoundBumpers must run first, because it sets the problem and the bumper array that every
 * later lookup reads. Entry and exit indices share one numbering around the border in four blocks
 * of gridSize: the Right-moving side, the Down-moving side, the Left-moving side and the Up-moving
 * side. With gridSize 4 and start 6, the ball enters column 2 moving Down. With no bumpers in that
 * column it leaves past row 0, giving end point 4*4-1-2 = 13.
 */
package com.quamelio.peak.games.bou.view;

import android.util.Pair;

import com.quamelio.peak.common.util.time.TimeUtils;
import com.quamelio.peak.games.bou.model.BOUBumper;
import com.quamelio.peak.games.bou.model.BOUBumperType;
import com.quamelio.peak.games.bou.model.BOUMovementDirection;
import com.quamelio.peak.games.bou.model.BOUProblem;

import java.util.ArrayList;
import java.util.List;

public class BOURoundManager {

    private BOUProblem problem;

    private BOUBumper[] bumpersArray;

    private BOUBumper[] bumpersPath;

    private int endPoint;

    private long roundStartTimestamp;

    public void setupRoundBumpers(BOUProblem problem) {
        //init problem
        this.problem = problem;

        //getting bumpers array from problem
        String[] strBumpers = problem.getBumpers();
        String[] splittedBumper;
        // Each bumper string holds three underscore-separated integers passed in order to
        // BOUBumper. A non-numeric part throws NumberFormatException, and fewer than three parts
        // throws ArrayIndexOutOfBoundsException.
        BOUBumper[] bumpers = new BOUBumper[strBumpers.length];
        for (int i = 0; i < strBumpers.length; i++) {
            splittedBumper = strBumpers[i].split("_");
            bumpers[i] = new BOUBumper(Integer.valueOf(splittedBumper[0]), Integer.valueOf(splittedBumper[1]), Integer.valueOf(splittedBumper[2]));
        }
        bumpersArray = bumpers;

        // The path can only be computed after bumpersArray is assigned, since getBumper scans it.
        determineBumpersPath();
    }

    public boolean checkAnswer(int answer) {
        // The answer is correct only when the tapped index equals the traced end point exactly.
        return endPoint == answer;
    }

    public void setRoundStartTimestamp() {
        roundStartTimestamp = TimeUtils.currentTimeMillis();
    }

    public long getReactionTime() {
        return TimeUtils.currentTimeMillis() - roundStartTimestamp;
    }

    //private methods

    private BOUMovementDirection getInitialDirection() {
        // The start's block of gridSize picks the direction; for example, with gridSize 5 and
        // start 12, 12 < 15 gives Left.
        int gridSize = problem.getGridSize();
        int start = problem.getStart();
        if (start < gridSize) {
            return BOUMovementDirection.Right;
        } else if (start < gridSize * 2) {
            return BOUMovementDirection.Down;
        } else if (start < gridSize * 3) {
            return BOUMovementDirection.Left;
        } else {
            return BOUMovementDirection.Up;
        }
    }

    /**
     * Each pass of the outer loop steps in the current direction until it reaches a bumper cell or
     * leaves the grid. On a bumper it appends that bumper and turns, so a bumper reached twice is
     * appended twice. endPoint is set only on the pass that leaves the grid, and that exit ends
     * the loop.
     */
    private void determineBumpersPath() {
        List<BOUBumper> bumpersList = new ArrayList<BOUBumper>();

        //getting initial position, direction and ending point

        Pair<Integer, Integer> initialRowAndColumn = getInitialRowAndColumn();
        int row = initialRowAndColumn.first;
        int column = initialRowAndColumn.second;
        BOUMovementDirection direction = getInitialDirection();

        //swiping trough rows or columns to the end of the grid
        do {
            BOUMovementDirection oldDirection;
            //finding the correct row of column
            switch (direction) {
                case Right:
                    // The do-while always moves at least one cell, so the ball steps off the
                    // bumper it just turned on and the off-grid start cell steps into the grid.
                    do {
                        column++;
                    } while (getBumper(row, column) == null && column < problem.getGridSize());
                    if (column >= problem.getGridSize()) {
                        // A right-side exit maps into the third block, counting down from the
                        // highest row. With gridSize 4, row 3 gives 8 and row 0 gives 11.
                        endPoint = problem.getGridSize() * 3 - 1 - row;
                    }
                    break;
                case Down:
                    do {
                        row--;
                    } while (getBumper(row, column) == null && row >= 0);
                    if (row < 0) {
                        // Leaving past row 0 maps into the fourth block, counting from the highest
                        // column. With gridSize 4, column 3 gives 12 and column 0 gives 15.
                        endPoint = problem.getGridSize() * 4 - 1 - column;
                    }
                    break;
                case Left:
                    do {
                        column--;
                    } while (getBumper(row, column) == null && column >= 0);
                    if (column < 0) {
                        // A left-side exit's index is simply its row, matching the first block
                        // used for starts.
                        endPoint = row;
                    }
                    break;
                case Up:
                    do {
                        row++;
                    } while (getBumper(row, column) == null && row < problem.getGridSize());
                    if (row >= problem.getGridSize()) {
                        // Leaving past the last row maps to gridSize plus the column, which is the
                        // second block.
                        endPoint = problem.getGridSize() + column;
                    }
                    break;
            }
            //adding the bumper to the path and changing direction
            oldDirection = direction;
            // Off-grid coordinates make getBumper return null, so the exit pass adds nothing and
            // keeps the direction.
            BOUBumper bumper = getBumper(row, column);
            if (bumper != null) {
                bumpersList.add(bumper);
                direction = getDirectionFromBumper(oldDirection, bumper);
            }
        } while (row >= 0 && row < problem.getGridSize()
                && column >= 0 && column < problem.getGridSize());

        bumpersPath = bumpersList.toArray(new BOUBumper[bumpersList.size()]);
    }

    //the starting position lies just outside the grid, on the side the ball enters from
    private Pair<Integer, Integer> getInitialRowAndColumn() {

        // -1 marks a coordinate just outside the grid on the low side; gridSize marks the high
        // side.
        int row = -1;
        int column = -1;
        int start = problem.getStart();
        int gridSize = problem.getGridSize();

        // With gridSize 4: start 1 gives (1,-1), start 5 gives (4,1), start 9 gives (2,4), and
        // start 14 gives (-1,1).
        if (start < gridSize) {
            row = start % gridSize;
        } else if (start < gridSize * 2) {
            row = gridSize;
            column = start % gridSize;
        } else if (start < gridSize * 3) {
            row = gridSize - 1 - start % gridSize;
            column = gridSize;
        } else {
            column = gridSize - 1 - start % gridSize;
        }

        return new Pair<Integer, Integer>(row, column);
    }

    public int getEndPoint() {
        return endPoint;
    }

    private BOUBumper getBumper(int row, int column) {
        // Out-of-range cells count as empty, which lets the sweep loops above stop on their own
        // bounds checks.
        if (row < 0 || column < 0 || row >= problem.getGridSize() || column >= problem.getGridSize()) {
            return null;
        }

        // A linear scan in which the first bumper found at the cell wins if two share it.
        for (BOUBumper bumper : bumpersArray) {
            if (bumper.getRow() == row && bumper.getColumn() == column) {
                return bumper;
            }
        }
        return null;
    }

    private BOUMovementDirection getDirectionFromBumper(BOUMovementDirection oldDirection, BOUBumper bumper) {
        BOUBumperType bumperType = bumper.getType();

        // A Left-type bumper turns Right to Up, Up to Right, Left to Down and Down to Left; any
        // other type turns the opposite way. Unlisted directions are treated as Right.
        switch (oldDirection) {
            case Right:
            default:
                return bumperType == BOUBumperType.Left ? BOUMovementDirection.Up : BOUMovementDirection.Down;
            case Up:
                return bumperType == BOUBumperType.Left ? BOUMovementDirection.Right : BOUMovementDirection.Left;
            case Left:
                return bumperType == BOUBumperType.Left ? BOUMovementDirection.Down : BOUMovementDirection.Up;
            case Down:
                return bumperType == BOUBumperType.Left ? BOUMovementDirection.Left : BOUMovementDirection.Right;
        }
    }

    //setters and getters

    public BOUBumper[] getBumpersPath() {
        return bumpersPath;
    }

    public BOUBumper[] getBumpersArray() {
        return bumpersArray;
    }
}
