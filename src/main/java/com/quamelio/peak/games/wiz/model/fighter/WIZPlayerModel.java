/*
 * Player fighter, with health from the same formula as the opponent's base but not randomized.
 */
package com.quamelio.peak.games.wiz.model.fighter;

import com.quamelio.peak.games.wiz.dashboard.model.WIZModuleManager;

public class WIZPlayerModel extends WIZFighterModel {

    public WIZPlayerModel(WIZPlayerDTO playerDTO, int opponentIndex) {
        super(playerDTO);
        this.healthPoints = (this.attackValue + this.spellValue) * opponentIndex * 3f;
    }

    //region Action methods

    @Override
    public float attackStrength() {
        // Default attack 1 with no artifact bonus gives bounds 1 and 1.2, whose ceiling is 1 or 2.
        float attackDamage = this.attackValue * (this.playerDTO.getArtifactAttackIncrement() + 1);

        return (float) Math.ceil(WIZModuleManager.randomFloatWithMin(attackDamage * 1,
                attackDamage * 1.2f, 2));
    }

    public int spellStrength() {

        float spellDamage = this.spellValue * (this.playerDTO.getArtifactSpellIncrement() + 1);
        int theSpellDamage = (int) Math.ceil(WIZModuleManager.randomFloatWithMin(spellDamage * 1, spellDamage * 1.8f, 2));

        // The minimum of 1 matters only when spell damage is 0; default spell 4 gives bounds 4 and
        // 7.2, so results from 4 to 8.
        return theSpellDamage < 1 ? 1 : theSpellDamage;
    }
    //endregion
}
