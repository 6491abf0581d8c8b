/*
 * Holds the player's base stats and artifact bonuses, read by both fighter models. Base values are
 * copied once when a fighter is built, so later setter changes affect only new fights, while
 * artifact increments are read from here on every attack, spell or luck roll.
 */
package com.quamelio.peak.games.wiz.model.fighter;

public class WIZPlayerDTO {

    //Base Module Values
    private static final float WIZPlayerBaseAttack = 1;
    private static final float WIZPlayerBaseSpell = 4;
    private static final float WIZPlayerBaseLuck = 5;

    //Base Artifact Values
    private static final float WIZPlayerBaseArtifactAttack = 0;
    private static final float WIZPlayerBaseArtifactSpell = 0;
    private static final float WIZPlayerBaseArtifactLuck = 0;

    /**
     * Defaults give 1 attack, 4 spell and 5 luck; attack and spell also set health as (attack +
     * spell) times opponent index times 3.
     */
    private float attackValue = WIZPlayerBaseAttack;
    private float spellValue = WIZPlayerBaseSpell;
    private float luckValue = WIZPlayerBaseLuck;

    /**
     * Attack and spell increments act as multipliers, value times (increment + 1), so 0 leaves
     * damage unchanged; the luck increment is added to the luck threshold.
     */
    private float artifactAttackIncrement = WIZPlayerBaseArtifactAttack;
    private float artifactSpellIncrement = WIZPlayerBaseArtifactSpell;
    private float artifactLuckIncrement = WIZPlayerBaseArtifactLuck;

    //region Getters/Setters
    public float getAttackValue() {
        return attackValue;
    }

    public void setAttackValue(float attackValue) {
        this.attackValue = attackValue;
    }

    public float getSpellValue() {
        return spellValue;
    }

    public void setSpellValue(float spellValue) {
        this.spellValue = spellValue;
    }

    public float getLuckValue() {
        return luckValue;
    }

    public void setLuckValue(float luckValue) {
        this.luckValue = luckValue;
    }

    public float getArtifactAttackIncrement() {
        return artifactAttackIncrement;
    }

    public void setArtifactAttackIncrement(float artifactAttackIncrement) {
        this.artifactAttackIncrement = artifactAttackIncrement;
    }

    public float getArtifactSpellIncrement() {
        return artifactSpellIncrement;
    }

    public void setArtifactSpellIncrement(float artifactSpellIncrement) {
        this.artifactSpellIncrement = artifactSpellIncrement;
    }

    public float getArtifactLuckIncrement() {
        return artifactLuckIncrement;
    }

    public void setArtifactLuckIncrement(float artifactLuckIncrement) {
        this.artifactLuckIncrement = artifactLuckIncrement;
    }
    //endregion
}
