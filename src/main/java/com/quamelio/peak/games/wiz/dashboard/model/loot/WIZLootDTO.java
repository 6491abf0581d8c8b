/*
 * Mutable holder for one generated loot item, with its name, image, category and stats, and a
 * toString that prints every field.
 */
package com.quamelio.peak.games.wiz.dashboard.model.loot;

public class WIZLootDTO {
    public String lootName;
    public String lootImageName;
    public WIZLootType lootType;
    /**
     * apparelType starts as WIZRandomObjectTypeNone and the three stats start at zero until a
     * caller assigns them.
     */
    public WIZRandomObjectType apparelType = WIZRandomObjectType.WIZRandomObjectTypeNone;
    public int attackValue = 0;
    public int spellValue = 0;
    public float luckValue = 0;
    public boolean isShiny;
    public boolean dailyArtifact;

    public WIZLootDTO() {

    }

    @Override
    public String toString() {
        return "WIZLootDTO{" +
                "lootName='" + lootName + '\'' +
                ", lootImageName='" + lootImageName + '\'' +
                ", lootType=" + lootType +
                ", apparelType=" + apparelType +
                ", attackValue=" + attackValue +
                ", spellValue=" + spellValue +
                ", luckValue=" + luckValue +
                ", isShiny=" + isShiny +
                ", dailyArtifact=" + dailyArtifact +
                '}';
    }
}
