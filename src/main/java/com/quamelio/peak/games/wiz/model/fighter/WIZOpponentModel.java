/*
 * Opponent whose health and attack scale with the player's stats and the opponent index.
 */
package com.quamelio.peak.games.wiz.model.fighter;

import com.quamelio.peak.games.wiz.dashboard.model.WIZModuleManager;

public class WIZOpponentModel extends WIZFighterModel {

    public WIZOpponentModel(WIZPlayerDTO playerDTO, int opponentIndex) {
        super(playerDTO);
        // With default attack 1 and spell 4 at index 1 the base is 15, then drawn between bounds
        // 13.5 and 16.5 and floored; attack becomes a tenth of that, floored, so 15 health gives
        // 1.
        this.healthPoints = (this.attackValue + this.spellValue) * opponentIndex * 3f;
        this.healthPoints = (float) Math.floor(WIZModuleManager.randomFloatWithMin(this.healthPoints * 0.9f,
                this.healthPoints * 1.1f, 2));
        this.attackValue = (float) Math.floor(this.healthPoints * 0.1f);
    }

    //region Action methods

    @Override
    public float attackStrength() {
        float attackDamage = (float) Math.floor(WIZModuleManager.randomFloatWithMin(this.attackValue * 0.9f,
                this.attackValue * 1.1f, 2));

        return attackDamage < 1 ? 1 : attackDamage;
    }
    //endregion
}
