/*
 * Shared state and actions for both fighters: stats copied from a WIZPlayerDTO, health that each
 * subclass sets, and an alive flag that hits clear. Subclasses override attackStrength, while
 * luckChance and hitWithStrength are common to both.
 */
package com.quamelio.peak.games.wiz.model.fighter;

import com.quamelio.peak.games.wiz.dashboard.model.WIZModuleManager;

public abstract class WIZFighterModel {

    protected WIZPlayerDTO playerDTO;
    protected float healthPoints;
    protected float attackValue;
    protected float spellValue;
    protected float luckValue;
    protected boolean isAlive;

    protected WIZFighterModel(WIZPlayerDTO playerDTO) {
        this.playerDTO = playerDTO;
        this.attackValue = playerDTO.getAttackValue();
        this.spellValue = playerDTO.getSpellValue();
        this.luckValue = playerDTO.getLuckValue();
        this.isAlive = true;
    }

    //region Action methods
    public void hitWithStrength(float strength) {
        this.healthPoints -= strength;

        // Flooring the health means any value below 1, such as 0.4, already counts as dead; once
        // cleared, the flag is never set back.
        if (Math.floor(this.healthPoints) <= Math.ceil(0))
            this.isAlive = false;

    }

    public float attackStrength() {
        float attackDamage = WIZModuleManager.randomFloatWithMin(this.attackValue * 0.9f,
                this.attackValue * 1.1f, 2);

        return attackDamage < 1 ? 1 : attackDamage;
    }

    public boolean luckChance() {
        float randomFloat = WIZModuleManager.randomFloatWithMax(100, 2);

        // Base luck plus the artifact bonus, read live from the DTO, is the threshold compared
        // against a draw bounded by 100; default luck is 5.
        boolean isLucky = randomFloat < (this.luckValue + this.playerDTO.getArtifactLuckIncrement());

        return isLucky;
    }
    //endregion

    public boolean isAlive() {
        return this.isAlive;
    }

    public float getHealthPoints() {
        return healthPoints;
    }
}
