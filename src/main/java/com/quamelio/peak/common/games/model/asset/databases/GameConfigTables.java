/*
 * Names the config database tables; toString returns the SQL table name, so LEVELS becomes
 * "levels".
 */
package com.quamelio.peak.common.games.model.asset.databases;

public enum GameConfigTables {
    LEVELS("levels");

    private final String table;

    GameConfigTables(String table) {
        this.table = table;
    }

    @Override
    public String toString() {
        return table;
    }
}
