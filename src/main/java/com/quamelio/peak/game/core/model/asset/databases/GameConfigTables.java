package com.quamelio.peak.game.core.model.asset.databases;

/**
 * The only table that matters to us for the game config file is the levels one.
 * <p/>
 * For each table, the very first column _must_ be rowID, the second one rowDifficulty.
 * Any other column can be added on that basis.
 */
public enum  GameConfigTables {
    /**
     * Also the prefix for auxiliary tables, so "levels" pairs with tables named like
     * "levels_targets".
     */
    LEVELS("levels");

    public final String table;

    GameConfigTables(String thisTable) { table = thisTable; }

    @Override
    public String toString() { return this.table;}

}
