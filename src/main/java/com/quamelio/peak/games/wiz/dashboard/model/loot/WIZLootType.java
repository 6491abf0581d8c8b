/*
 * Five loot categories with int codes 0 to 4, plus a reverse lookup from code to category.
 */
package com.quamelio.peak.games.wiz.dashboard.model.loot;

public enum WIZLootType {
    WIZLootTypeArtifact(0),
    WIZLootTypeWeapon(1),
    WIZLootTypeSpell(2),
    WIZLootTypeApparel(3),
    WIZLootTypeJunk(4);

    public final int value;

    WIZLootType(int value) {
        this.value = value;
    }

    /**
     * Any code outside 0 to 4 maps to WIZLootTypeArtifact, the same result as code 0.
     */
    public static WIZLootType getWIZLootType(int value) {
        for (WIZLootType type: WIZLootType.values()) {
            if (type.value == value) {
                return type;
            }
        }
        return WIZLootTypeArtifact;
    }
}
