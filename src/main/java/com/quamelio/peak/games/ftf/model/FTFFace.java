/*
 * Immutable description of one face: whether it is smiling, its column index and its row, all
 * fixed by the constructor.
 */
package com.quamelio.peak.games.ftf.model;

public class FTFFace {
    private boolean isSmiling;
    private int column;
    private FTFRow row;

    public FTFFace(boolean _isSmiling, int _column, FTFRow _row) {
        isSmiling = _isSmiling;
        column = _column;
        row= _row;
    }

    public boolean isSmiling() {
        return isSmiling;
    }

    public int getColumn(){
        return column;
    }

    public FTFRow getRow() {
        return row;
    }


}
