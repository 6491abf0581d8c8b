/*
 * Finds which shapes can be removed from a stacked board so that, after the remaining shapes fall,
 * the occupied cells equal a target mask. Each board is packed into a long, one bit per cell, with
 * h consecutive bits per column. solve works depth-first: each step clones the state without one
 * shape, prunes if too few cells remain, applies gravity, then either records a solution on the
 * shared head or recurses. Before solve runs, head must be set and must hold groundMask and
 * targetSurface, and the public masks and shapes arrays must be filled.
 */
package com.quamelio.peak.games.shp.model;

import android.text.TextUtils;

import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Rect;
import com.quamelio.peak.common.games.utils.view.Size;

import java.util.ArrayList;
import java.util.Locale;

public class SHPSolver {

    /**
     * Per-shape cell masks, parallel to shapes; only the first nShapes entries are live.
     */
    public long[] masks = new long[36];
    public long[] solutions = new long[1000];
    public long[] targetColumnsSurface = new long[6];
    public SHPShape[] shapes = new SHPShape[36];
    /**
     * Shapes removed along the current branch in removal order; only the first nShapesRemoved
     * entries are live.
     */
    public SHPShape[] shapesRemoved = new SHPShape[36];
    public int nShapesRemoved;
    public int nSolutions;
    public long columnBaseMask;
    public long groundMask;
    public long timeInterval;
    /**
     * Union of the remaining shapes' masks, that is, the occupied cells.
     */
    public long mask;
    public int nodes;
    public Size size;
    public long target;
    public int nShapes;
    // initial surface to attain
    public long targetSurface;
    // reference to the shared root solver
    public SHPSolver head;

    private static final int MAXSIZE = 6;
    private static final int MAXSIZE2 = 36;
    private static final int MAXSOLUTIONS = 1000;

    // Constructors

    public SHPSolver() {

        this.nShapesRemoved = 0;
        this.nSolutions = 0;
        this.mask = 0;

    }

    /**
     * Only records size and shape count; the caller fills masks and shapes, and head stays null
     * until it is assigned.
     */
    public SHPSolver(Size size, ArrayList<SHPShape> shapes) {
        this.size = size;

        this.nShapes = shapes.size();
        this.nShapesRemoved = 0;
        this.nSolutions = 0;
        this.mask = 0;

    }

    // Private methods

    private void setShapeMask(long shapeMask, int shapeIndex) {
        this.masks[shapeIndex] = shapeMask;
    }

    private void setShapeShape(SHPShape shape, int shapeIndex) {
        this.shapes[shapeIndex] = shape;
    }

    private void setShapeRemoved(SHPShape shape, int shapeIndex) {
        this.shapesRemoved[shapeIndex] = shape;
    }

    private SHPShape shapeRemovedAtIndex(int shapeIndex) {
        return this.shapesRemoved[shapeIndex];
    }

    /**
     * Compares by reference rather than equals, and returns Integer.MAX_VALUE when the shape is
     * absent.
     */
    private int indexOfShape(SHPShape shape) {
        for (int i = 0; i < this.nShapes; i++) {
            if (this.shapes[i] == shape) {
                return i;
            }
        }
        return Integer.MAX_VALUE;
    }

    private long targetColumnSize(int column) {
        return this.targetColumnsSurface[column];
    }

    /**
     * Remaining shapes are compacted in their original order, and the removed one is appended
     * after the earlier removals. For example, with 3 shapes and index 1, shapes 0 and 2 land in
     * slots 0 and 1. The XOR clears the removed shape's cells as long as those bits are set in
     * mask.
     */
    private SHPSolver cloneAndRemoveShapeAtIndex(int index) {
        SHPSolver clone = new SHPSolver();

        clone.head = this.head;
        clone.size = this.size;
        clone.target = this.target;
        clone.nShapes = this.nShapes - 1;
        clone.nShapesRemoved = this.nShapesRemoved + 1;
        for (int i = 0; i < this.nShapesRemoved; i++) {
            clone.setShapeRemoved(this.shapesRemoved[i], i);
        }

        long removedShapeMask = 0;
        int nShape = 0;
        for (int i = 0; i < this.nShapes; i++) {

            long shapeMask = this.masks[i];
            SHPShape shape = this.shapes[i];

            if (i != index) {
                clone.setShapeMask(shapeMask, nShape);
                clone.setShapeShape(shape, nShape);
                nShape++;
            } else {
                clone.setShapeRemoved(shape, this.nShapesRemoved);
                removedShapeMask = shapeMask;
            }
        }

        clone.mask = this.mask ^ removedShapeMask;
        return clone;

    }

    public void solve() {
        // remove every shape one by one and see the result
        for (int i = 0; i < this.nShapes; i++) {

            SHPSolver reduced = this.cloneAndRemoveShapeAtIndex(i);

            // Removing shapes only lowers the cell count and gravity keeps it unchanged, so a
            // branch already below the target surface can never reach it.
            if (reduced.isStillSolvable()) {

                this.head.nodes++;

                reduced.applyGravityToConfiguration();

                if (reduced.isSolution()) {

                    // calculate the self contained bit mask
                    long solution = 0;

                    // Builds a bitset over the head's shape order: if head shapes 0 and 2 were
                    // removed, the solution is 1|4 = 5.
                    for (int k = 0; k < reduced.nShapesRemoved; k++) {

                        SHPShape s = reduced.shapeRemovedAtIndex(k);

                        solution |= 1L << reduced.head.indexOfShape(s);

                    }

                    reduced.head.addSolution(solution);

                } else {

                    reduced.solve();

                }
            }
        }
    }

    /**
     * Different removal orders reach the same set, so an identical bitset is stored only once; the
     * array has room for 1000 entries.
     */
    private void addSolution(long bit) {

        // Add a new solution if there is not yet
        for (int i = 0; i < this.nSolutions; i++) {

            if (this.solutions[i] == bit) {

                return;

            }
        }

        this.solutions[this.nSolutions++] = bit;

    }

    /**
     * Returns each solution as a decimal number, joined by commas, e.g. "5,3"; the result is an
     * empty string when there are none.
     */
    public String stringSolution() {
        ArrayList<String> solutionsString = new ArrayList<String>();
        for (int i = 0; i < this.nSolutions; i++) {
            solutionsString.add(String.format(Locale.ENGLISH, "%d",this.solutions[i]));
        }
        String solutionTogether = TextUtils.join(",",solutionsString);
        return solutionTogether;
    }

    private void applyGravityToConfiguration() {
        // apply gravity
        while (this.applyGravity()) {

            // does nothing
        }
    }

    /**
     * Lets each shape fall as far as it can. The caller repeats whole passes because a shape that
     * falls later may free room above one checked earlier.
     */
    private boolean applyGravity() {

        boolean oneMoved = false;

        for (int i = 0; i < this.nShapes; i++) {

            while (this.applyGravityToShapeAtIndex(i)) {

                // block until we reached border bottom or a different shape
                oneMoved = true;
            }
        }

        return oneMoved;
    }

    /**
     * Shifting right by one lowers each cell by one row within its column. The shape's own bits
     * are cleared first so it cannot block itself: cells 5 and 6 move to 4 and 5, and cell 5 would
     * otherwise count as occupied.
     */
    private boolean applyGravityToShapeAtIndex(int index) {

        // check if we are on the edge
        long targetShapeMask = this.masks[index];
        // A shape with any bit in the head's ground mask stays put. The field is read directly, so
        // it must already be filled, for instance through getGroundMask.
        if ((this.head.groundMask & targetShapeMask) == 0) {
            // move down
            long belowMask = targetShapeMask >> 1;
            // resetting bit at the shape position
            long resetMask = targetShapeMask ^ this.mask;

            // bottom bit at position
            if ((resetMask & belowMask) == 0) {
                // now can move
                this.mask = resetMask | belowMask;
                this.setShapeMask(belowMask, index);
                return true;
            }
        }
        // end we reach the bottom or border
        return false;
    }

    private boolean isStillSolvable() {

        // the configuration target must be smaller than the available space
        return (this.sumBitMask(this.mask) >= this.head.targetSurface);
    }

    /**
     * Requires exact equality, so both extra and missing cells fail.
     */
    private boolean isSolution() {
        return (this.mask == this.target);
    }

    // utility methods
    private long maskForShape(SHPShape shape, Point position) {
        long mask = 0;

        for (Rect rect : shape.elementaryRects) {

            Point p = new Point(position.x + rect.x, position.y + rect.y);

            long bit = 1L << this.bitForPosition(p);

            mask |= bit;

        }

        return mask;
    }

    /**
     * Counts set bits among the first w*h positions; boards of at most 6x6 give 36 bits, which fit
     * in a long without testing the sign bit.
     */
    private long sumBitMask(long mask) {
        // count the set bits
        long count = 0;
        for (int i = 0; i < this.size.w * this.size.h; i++) {

            long testMask = 1L << i;

            if ((mask & testMask) > 0) {
                count++;
            }
        }

        return count;
    }

    private int bitForPosition(Point point) {
        // retun the index of the bit from a point (x,y)
        return ((int) point.y - 1) + ((int) this.size.h) * (((int) point.x - 1));
    }

    /**
     * Chosen lazily by board height 3 to 6. Zero means not yet computed, so any other height keeps
     * 0 and repeats the checks on every call.
     */
    public long getColumnBaseMask() {
        if (this.columnBaseMask == 0) {
            if (this.size.h == 3) {
                this.columnBaseMask = 0x7;
            } else if (this.size.h == 4) {
                this.columnBaseMask = 0xF;
            } else if (this.size.h == 5) {
                this.columnBaseMask = 0x1F;
            } else if (this.size.h == 6) {
                this.columnBaseMask = 0x3F;
            }

        }
        return this.columnBaseMask;
    }

    /**
     * Uses the same lazy scheme as getColumnBaseMask; gravity reads the result through
     * head.groundMask.
     */
    public long getGroundMask() {

        if (this.groundMask == 0) {
            if (this.size.h == 3) {
                // places the '1' at a multiple of (+3) position 0,3,6 ...
                this.groundMask = 0x49;
            } else if (this.size.h == 4) {
                this.groundMask = 0x1111;
            } else if (this.size.h == 5) {
                this.groundMask = 0x108421;
            } else if (this.size.h == 6) {
                this.groundMask = 0x41041041;
            }
        }
        return this.groundMask;
    }
}
