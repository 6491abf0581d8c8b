package com.quamelio.peak.games.shp.model;

import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.util.log.PeakLog;

import java.math.BigInteger;
import java.util.ArrayList;

/**
 * Board state as bit masks. Each positioned shape owns a mask, and the board mask is the OR of
 * them all. Shape masks must not overlap, because removing a shape from the board mask uses XOR.
 */
public class SHPBoard {

    private static final String TAG = "SHPBoard";

    public Size size;
    public ArrayList<SHPShapePosition> positionedShapes;
    private BigInteger mask;
    private BigInteger groundMask;

    public SHPBoard(Size size, ArrayList<SHPShapePosition> positionedShapes) {
        this.size = size;
        this.positionedShapes = positionedShapes;
        computeMask();
    }

    /**
     * The board mask is rebuilt from the remaining shapes. Removing a shape that is not on the
     * board leaves the mask unchanged.
     */
    public void removeShape(SHPShapePosition shapePosition) {
        positionedShapes.remove(shapePosition);
        computeMask();
    }

    private void computeMask() {
        mask = BigInteger.valueOf(0);
        for (SHPShapePosition shapePosition : positionedShapes) {
            mask = mask.or(shapePosition.mask);
        }
    }

    public void applyGravity() {
        getGroundMask();
        // getGroundMask is called first so that groundMask is set before any shape is tested.
        // Whole passes repeat because a shape already checked in a pass may be freed when a later
        // shape falls.
        boolean clean = false;
        // Loop until no shape was moved
        while (!clean) {
            clean = !applyGravityToAllShapes();
        }
    }

    private boolean applyGravityToAllShapes() {
        boolean moved = false;
        for (SHPShapePosition shapePosition : positionedShapes) {
            boolean cleanShape = false;
            // Loop until the shape is clean (can't move again)
            while (!cleanShape) {
                cleanShape = !applyGravityToShape(shapePosition);
                if (!cleanShape) {
                    // If at least one shape moved, we will do another run
                    moved = true;
                }
            }
        }
        return moved;
    }

    /**
     * Moves the shape down by at most one cell and returns whether it moved. Callers loop until
     * this returns false, so moveBy must leave shapePosition.mask one bit lower, or the loop
     * repeats forever.
     */
    private boolean applyGravityToShape(SHPShapePosition shapePosition) {
        PeakLog.debug(TAG, null, "SHP apply gravity to shape" + shapePosition.shape.type);
        BigInteger shapeMaskBeforeMove = shapePosition.mask;
        PeakLog.debug(
            TAG,
            null,
            "SHP shapeMaskBeforeMove: " +
            shapeMaskBeforeMove +
            " ground mask: " +
            groundMask
        );

        // The ground test must come before the shift. One cell down is a single bit, so without
        // the test a cell in the bottom row would move into the neighbouring column or drop off
        // bit 0.
        displayMask(shapeMaskBeforeMove);

        // If the shape is not resting on the ground
        if (shapeMaskBeforeMove.and(groundMask).equals(BigInteger.ZERO)) {
            // Move the shape one cell down ( a shape fall consists of moving 1 cell down on the whole board)
            BigInteger shapeMaskAfterMove = shapeMaskBeforeMove.shiftRight(1);

            // Create a mask by removing current shape from the global mask
            BigInteger maskMinusShapeBeforeMove = mask.xor(shapeMaskBeforeMove);

            // The shape's own cells are removed before the collision test. Otherwise a shape two
            // cells tall would always collide with its own shifted copy.
            PeakLog.debug(
                TAG,
                null,
                "SHP shapeMaskAfterMove: " +
                shapeMaskAfterMove +
                " maskMinusShapeBeforeMove: " +
                maskMinusShapeBeforeMove
            );
            displayMask(shapeMaskAfterMove);
            displayMask(maskMinusShapeBeforeMove);

            // If none of the shape cells collide with existing shapes
            if (maskMinusShapeBeforeMove.and(shapeMaskAfterMove).equals(BigInteger.ZERO)) {
                // Update the global mask with the new shape position
                mask = maskMinusShapeBeforeMove;
                mask = mask.or(shapeMaskAfterMove);

                // Move the shape visually
                shapePosition.moveBy(new Point(0, -1));
                return true;
            }
        }
        return false;
    }

    /**
     * Built once and cached. Only heights 3 to 6 are covered; any other height leaves it null.
     * Each constant sets one bit every h bits from bit 0, e.g. 73 sets bits 0, 3 and 6 for h == 3,
     * so the board needs as many columns as rows.
     */
    public BigInteger getGroundMask() {
        if (groundMask == null) {
            if (size.h == 3) {
                groundMask = BigInteger.valueOf(73); // 000001001001
            } else if (size.h == 4) {
                groundMask = BigInteger.valueOf(4369); // 001000100010001
            } else if (size.h == 5) {
                groundMask = BigInteger.valueOf(1082401); //000100001000010000100001
            } else if (size.h == 6) {
                groundMask = BigInteger.valueOf(1090785345); // 1000001000001000001000001000001
            }
        }
        PeakLog.debug(TAG, null, "SHP show ground mask: " + groundMask);
        displayMask(groundMask);

        return groundMask;
    }

    private void displayMask(BigInteger mask) {
        // Dump
        StringBuilder result = new StringBuilder();
        // Walks all w * h bits and prepends each one, so bit 0 ends up rightmost in the logged
        // string.
        for (int i = 0; i < size.w * size.h; i++) {
            boolean maskValue = !mask.shiftRight(i).and(BigInteger.ONE).equals(BigInteger.ZERO);
            if (maskValue) {
                result.insert(0, "1");
            } else {
                result.insert(0, "0");
            }
        }
        PeakLog.debug(TAG, null, "SHP show bit mask: " + result);
    }
}
