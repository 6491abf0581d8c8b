/*
 * Lists the five states a grid cell can take.
 */
package com.quamelio.peak.games.wof.model.grid;

public enum CellState {
    DEFAULT,
    SELECTED_1,
    SELECTED_2,
    WRONG,
    CORRECT
}
