/*
 * Turns a shape descriptor such as "7-1" into a block's size and a grid of occupied cells. The
 * constructor parses the shape and orientation numbers, picks per-shape dimensions and row bit
 * masks, then unpacks the masks into a boolean grid. The anchor point is derived from the finished
 * dimensions, so it is computed only after parsing. Equality and hashing use only shape,
 * orientation and the caller-supplied identifier, since every other field is derived from the
 * first two.
 */
package com.quamelio.peak.games.blk.model;

import android.util.Pair;

public class BLKBlock {
    /**
     * Caller-supplied number that, with shape and orientation, decides equality and the hash; it
     * plays no part in the cell layout.
     */
    private int blockIdentifier;
    /**
     * Both come straight from the descriptor; the switch in parseDescriptor maps them to a layout,
     * and any orientation a case does not name falls to its default or else branch.
     */
    private int orientation;
    private int shape;
    /**
     * Grid size of the block; both stay 0 when the shape number is not one of 1 to 22.
     */
    private int columns;
    private int rows;

    /**
     * Indexed [row][column] and sized rows by columns; true marks a cell the block covers.
     */
    private boolean[][] occupiedCells;
    /**
     * Holds (row, column), row first, taken as the integer middle of the grid.
     */
    private Pair<Integer, Integer> anchorPoint;

    public BLKBlock(String shapeDescriptor, int blockIdentifier) {
        // Parsing must come first because the anchor below reads rows and columns, which are 0
        // until parseDescriptor sets them.
        this.parseDescriptor(shapeDescriptor);
        // Integer division rounds down: a 3-row, 2-column block gets (1, 1), a 2-row, 4-column
        // block (1, 2), and a single cell (0, 0).
        this.anchorPoint = new Pair<Integer, Integer>(this.rows / 2, this.columns / 2);
        this.blockIdentifier = blockIdentifier;
    }

    public int getBlockIdentifier() {
        return this.blockIdentifier;
    }

    public int getOrientation() {
        return this.orientation;
    }

    public int getShape() {
        return this.shape;
    }

    /**
     * Returns the array the block holds, not a copy, so writes through it change this block's
     * cells.
     */
    public boolean[][] getOccupiedCells() {
        return this.occupiedCells;
    }

    public Pair<Integer, Integer> getAnchorPoint() {
        return this.anchorPoint;
    }

    public int getColumns() {
        return this.columns;
    }

    public int getRows() {
        return this.rows;
    }

    // Each row of a shape is a bit mask, most significant bit = leftmost column; rows are listed bottom-up.
    private void parseDescriptor(String shapeDescriptor) {
        // The descriptor is "shape-orientation", so "7-1" gives shape 7 and orientation 1; a
        // string without a dash throws on the index lookup, and a non-number part throws from
        // Integer.valueOf.
        String[] splitShapeDescriptor = shapeDescriptor.split("-");
        this.shape = Integer.valueOf(splitShapeDescriptor[0]);
        this.orientation = Integer.valueOf(splitShapeDescriptor[1]);

        // Starts empty so that a shape number with no case leaves a 0-by-0 grid and the unpacking
        // loop below does nothing.
        int[] orientationData = new int[0];

        // Each case sets rows, columns and a mask array whose length equals rows and whose values
        // fit in columns bits; all three must agree for the unpacking loop to fill the grid.
        switch (this.shape) {
            // Shape 1 is a single cell and ignores orientation.
            case 1:
                this.rows = 1;
                this.columns = 1;
                orientationData = new int[] {1};
                break;
            case 2:
                // For shapes 2 to 5, orientations 1 and 3 lay the block flat in one row and every
                // other value stands it in one column; the shape number is its length, so shape 4
                // flat is mask 15 in 4 columns, all four cells set.
                if (this.orientation == 1 || this.orientation == 3) {
                    this.rows = 1;
                    this.columns = 2;
                    orientationData = new int[] {3};
                } else {
                    this.rows = 2;
                    this.columns = 1;
                    orientationData = new int[] {1, 1};
                }
                break;
            case 3:
                if (this.orientation == 1 || this.orientation == 3) {
                    this.rows = 1;
                    this.columns = 3;
                    orientationData = new int[] {7};
                } else {
                    this.rows = 3;
                    this.columns = 1;
                    orientationData = new int[] {1, 1, 1};
                }
                break;
            case 4:
                if (this.orientation == 1 || this.orientation == 3) {
                    this.rows = 1;
                    this.columns = 4;
                    orientationData = new int[] {15};
                } else {
                    this.rows = 4;
                    this.columns = 1;
                    orientationData = new int[] {1, 1, 1, 1};
                }
                break;
            case 5:
                if (this.orientation == 1 || this.orientation == 3) {
                    this.rows = 1;
                    this.columns = 5;
                    orientationData = new int[] {31};
                } else {
                    this.rows = 5;
                    this.columns = 1;
                    orientationData = new int[] {1, 1, 1, 1, 1};
                }
                break;
            case 6:
                // Shape 6 keeps a 2-by-2 grid in every orientation and only the masks change;
                // orientation 1, {2, 3}, fills row 1 as [true, false] from binary 10 and row 0
                // fully from 11, three cells in all.
                this.rows = 2;
                this.columns = 2;
                switch (this.orientation) {
                    case 1:
                        orientationData = new int[] {2, 3};
                        break;
                    case 2:
                        orientationData = new int[] {3, 2};
                        break;
                    case 3:
                        orientationData = new int[] {3, 1};
                        break;
                    default:
                        orientationData = new int[] {1, 3};
                        break;
                }
                break;
            case 7:
                // Shape 7 sets dimensions per branch: orientations 1 and 3 give 2 rows by 3
                // columns, the others 3 by 2. Orientation 1, {2, 7}, unpacks to row 1 [false,
                // true, false] and row 0 [true, true, true].
                switch (this.orientation) {
                    case 1:
                        this.rows = 2;
                        this.columns = 3;
                        orientationData = new int[] {2, 7};
                        break;
                    case 2:
                        this.rows = 3;
                        this.columns = 2;
                        orientationData = new int[] {2, 3, 2};
                        break;
                    case 3:
                        this.rows = 2;
                        this.columns = 3;
                        orientationData = new int[] {7, 2};
                        break;
                    default:
                        this.rows = 3;
                        this.columns = 2;
                        orientationData = new int[] {1, 3, 1};
                        break;
                }
                break;
            case 8:
                switch (this.orientation) {
                    case 1:
                        this.rows = 2;
                        this.columns = 3;
                        // 5 is binary 101, so row 1 gets only its two outer cells and row 0, from
                        // 7, all three.
                        orientationData = new int[] {5, 7};
                        break;
                    case 2:
                        this.rows = 3;
                        this.columns = 2;
                        orientationData = new int[] {3, 2, 3};
                        break;
                    case 3:
                        this.rows = 2;
                        this.columns = 3;
                        orientationData = new int[] {7, 5};
                        break;
                    default:
                        this.rows = 3;
                        this.columns = 2;
                        orientationData = new int[] {3, 1, 3};
                        break;
                }
                break;
            case 9:
                switch (this.orientation) {
                    case 1:
                        this.rows = 3;
                        this.columns = 2;
                        orientationData = new int[] {1, 1, 3};
                        break;
                    case 2:
                        this.rows = 2;
                        this.columns = 3;
                        orientationData = new int[] {4, 7};
                        break;
                    case 3:
                        this.rows = 3;
                        this.columns = 2;
                        orientationData = new int[] {3, 2, 2};
                        break;
                    default:
                        this.rows = 2;
                        this.columns = 3;
                        orientationData = new int[] {7, 1};
                        break;
                }
                break;
            case 10:
                switch (this.orientation) {
                    case 1:
                        this.rows = 3;
                        this.columns = 2;
                        orientationData = new int[] {2, 2, 3};
                        break;
                    case 2:
                        this.rows = 2;
                        this.columns = 3;
                        orientationData = new int[] {7, 4};
                        break;
                    case 3:
                        this.rows = 3;
                        this.columns = 2;
                        orientationData = new int[] {3, 1, 1};
                        break;
                    default:
                        this.rows = 2;
                        this.columns = 3;
                        orientationData = new int[] {1, 7};
                        break;
                }
                break;
            // Shape 11 has one layout for every orientation value.
            case 11:
                this.rows = 3;
                this.columns = 3;
                orientationData = new int[] {2, 7, 2};
                break;
            case 12:
                this.rows = 3;
                this.columns = 3;
                switch (this.orientation) {
                    case 1:
                        // Three-row masks unpack in reverse order: {1, 5, 7} puts 001 in row 2,
                        // 101 in row 1 and 111 in row 0.
                        orientationData = new int[] {1, 5, 7};
                        break;
                    case 2:
                        orientationData = new int[] {6, 4, 7};
                        break;
                    case 3:
                        orientationData = new int[] {7, 5, 4};
                        break;
                    default:
                        orientationData = new int[] {7, 1, 3};
                        break;
                }
                break;
            case 13:
                this.rows = 3;
                this.columns = 3;
                switch (this.orientation) {
                    case 1:
                        orientationData = new int[] {4, 5, 7};
                        break;
                    case 2:
                        orientationData = new int[] {7, 4, 6};
                        break;
                    case 3:
                        orientationData = new int[] {7, 5, 1};
                        break;
                    default:
                        orientationData = new int[] {3, 1, 7};
                        break;
                }
                break;
            case 14:
                this.rows = 3;
                this.columns = 3;
                switch (this.orientation) {
                    case 1:
                        orientationData = new int[] {2, 7, 1};
                        break;
                    case 2:
                        orientationData = new int[] {2, 3, 6};
                        break;
                    case 3:
                        orientationData = new int[] {4, 7, 2};
                        break;
                    default:
                        orientationData = new int[] {3, 6, 2};
                        break;
                }
                break;
            case 15:
                this.rows = 3;
                this.columns = 3;
                switch (this.orientation) {
                    case 1:
                        orientationData = new int[] {2, 7, 4};
                        break;
                    case 2:
                        orientationData = new int[] {6, 3, 2};
                        break;
                    case 3:
                        orientationData = new int[] {1, 7, 2};
                        break;
                    default:
                        orientationData = new int[] {2, 6, 3};
                        break;
                }
                break;
            case 16:
                switch (this.orientation) {
                    case 1:
                        this.rows = 2;
                        this.columns = 4;
                        orientationData = new int[] {2, 15};
                        break;
                    case 2:
                        this.rows = 4;
                        this.columns = 2;
                        // Four rows, filled from the highest index down: {2, 2, 3, 2} gives row 3
                        // [true, false], row 2 [true, false], row 1 [true, true] and row 0 [true,
                        // false].
                        orientationData = new int[] {2, 2, 3, 2};
                        break;
                    case 3:
                        this.rows = 2;
                        this.columns = 4;
                        orientationData = new int[] {15, 4};
                        break;
                    default:
                        this.rows = 4;
                        this.columns = 2;
                        orientationData = new int[] {1, 3, 1, 1};
                        break;
                }
                break;
            case 17:
                switch (this.orientation) {
                    case 1:
                        this.rows = 2;
                        this.columns = 4;
                        orientationData = new int[] {15, 2};
                        break;
                    case 2:
                        this.rows = 4;
                        this.columns = 2;
                        orientationData = new int[] {1, 1, 3, 1};
                        break;
                    case 3:
                        this.rows = 2;
                        this.columns = 4;
                        orientationData = new int[] {4, 15};
                        break;
                    default:
                        this.rows = 4;
                        this.columns = 2;
                        orientationData = new int[] {2, 3, 2, 2};
                        break;
                }
                break;
            case 18:
                switch (this.orientation) {
                    case 1:
                        this.rows = 2;
                        this.columns = 5;
                        // With 5 columns, 31 is binary 11111 filling row 0, and 4 is 00100 setting
                        // only the middle cell of row 1.
                        orientationData = new int[] {4, 31};
                        break;
                    case 2:
                        this.rows = 5;
                        this.columns = 2;
                        orientationData = new int[] {2, 2, 3, 2, 2};
                        break;
                    case 3:
                        this.rows = 2;
                        this.columns = 5;
                        orientationData = new int[] {31, 4};
                        break;
                    default:
                        this.rows = 5;
                        this.columns = 2;
                        orientationData = new int[] {1, 1, 3, 1, 1};
                        break;
                }
                break;
            case 19:
                switch (this.orientation) {
                    case 1:
                        this.rows = 2;
                        this.columns = 4;
                        // 12 in 4 columns is 1100, so row 1 is [true, true, false, false]; 7 is
                        // 0111, so row 0 is [false, true, true, true].
                        orientationData = new int[] {12, 7};
                        break;
                    case 2:
                        this.rows = 4;
                        this.columns = 2;
                        orientationData = new int[] {1, 3, 2, 2};
                        break;
                    case 3:
                        this.rows = 2;
                        this.columns = 4;
                        orientationData = new int[] {14, 3};
                        break;
                    default:
                        this.rows = 4;
                        this.columns = 2;
                        orientationData = new int[] {1, 1, 3, 2};
                        break;
                }
                break;
            case 20:
                switch (this.orientation) {
                    case 1:
                        this.rows = 2;
                        this.columns = 4;
                        orientationData = new int[] {7, 12};
                        break;
                    case 2:
                        this.rows = 4;
                        this.columns = 2;
                        orientationData = new int[] {2, 3, 1, 1};
                        break;
                    case 3:
                        this.rows = 2;
                        this.columns = 4;
                        orientationData = new int[] {3, 14};
                        break;
                    default:
                        this.rows = 4;
                        this.columns = 2;
                        orientationData = new int[] {2, 2, 3, 1};
                        break;
                }
                break;
            case 21:
                this.rows = 3;
                this.columns = 3;
                switch (this.orientation) {
                    case 1:
                        orientationData = new int[] {2, 2, 7};
                        break;
                    case 2:
                        orientationData = new int[] {4, 7, 4};
                        break;
                    case 3:
                        orientationData = new int[] {7, 2, 2};
                        break;
                    default:
                        orientationData = new int[] {1, 7, 1};
                        break;
                }
                break;
            case 22:
                this.rows = 3;
                this.columns = 3;
                switch (this.orientation) {
                    case 1:
                        // {4, 6, 3} unpacks to row 2 [true, false, false], row 1 [true, true,
                        // false] and row 0 [false, true, true].
                        orientationData = new int[] {4, 6, 3};
                        break;
                    case 2:
                        orientationData = new int[] {3, 6, 4};
                        break;
                    case 3:
                        orientationData = new int[] {6, 3, 1};
                        break;
                    default:
                        orientationData = new int[] {1, 3, 6};
                        break;
                }
                break;
        }

        // Allocated after the switch because its size depends on the chosen rows and columns; all
        // cells start false.
        this.occupiedCells = new boolean[this.rows][this.columns];

        // Mask i fills grid row length-1-i, so the first mask lands in the highest row index; this
        // reversal is what the bottom-up listing relies on.
        for (int i = 0; i < orientationData.length; i++) {
            int orientationItem = orientationData[i];

            for (int j = 0; j < this.columns; j++) {
                // Shifting by columns-1-j brings the bit for column j to the lowest place, so the
                // highest used bit maps to column 0; with 3 columns and mask 6 (110), columns 0
                // and 1 are true and column 2 false.
                this.occupiedCells[orientationData.length - 1 - i][j] =
                        (((orientationItem >> (this.columns - 1 - j)) & 1) == 1);
            }
        }
    }

    @Override
    public int hashCode() {
        // Combines only the fields equals compares, so equal blocks always hash equal; XOR can
        // collide, for example shape 3, orientation 1 and identifier 2 give 0, the same as shape
        // 1, orientation 1 and identifier 0.
        return this.shape ^ this.orientation ^ this.blockIdentifier;
    }

    @Override
    public boolean equals(Object o) {
        // Rows, columns, cells and anchor are not compared since the constructor derives them from
        // shape and orientation alone; a null or non-block argument gives false.
        if(o instanceof BLKBlock) {
            BLKBlock block = (BLKBlock)o;
            return block.shape == this.shape && block.orientation == this.orientation && block.blockIdentifier == this.blockIdentifier;
        }
        return false;
    }
}
