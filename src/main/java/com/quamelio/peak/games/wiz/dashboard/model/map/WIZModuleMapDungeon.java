/*
 * Dungeon kinds coded 1 to 5; getWIZModuleMapDungeon turns a stored code back into a kind by
 * scanning values() and falls back to Castle for unknown codes such as 0.
 */
package com.quamelio.peak.games.wiz.dashboard.model.map;

public enum WIZModuleMapDungeon {
    WIZModuleMapDungeonCastle(1),
    WIZModuleMapDungeonCavern(2),
    WIZModuleMapDungeonForest(3),
    WIZModuleMapDungeonChina(4),
    WIZModuleMapDungeonViking(5),
    ;


    public final int value;
    WIZModuleMapDungeon(int value) {
        this.value = value;
    }

    public static WIZModuleMapDungeon getWIZModuleMapDungeon(int value)
    {
        for (WIZModuleMapDungeon state : values())
        {
            if (state.value == value) return state;
        }

        return WIZModuleMapDungeonCastle;
    }
}
