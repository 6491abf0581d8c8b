/*
 * Lists the three states a single cell can be in.
 */
package com.quamelio.peak.games.blk.enums;

public enum BLKCellState {
    EMPTY,
    FULL,
    BLOCKED
}
