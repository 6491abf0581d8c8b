/*
 * Maps stat key strings to fight stats; the empty string belongs to WIZModuleFightStatNone.
 */
package com.quamelio.peak.games.wiz.model.fight;

public enum WIZModuleFightStat {
	WIZModuleFightStatNone(""),
	WIZModuleFightStatAttack("attack_value"),
	WIZModuleFightStatSpell("spell_value"),
	WIZModuleFightStatLuck("luck_value");

	public final String value;

	WIZModuleFightStat(String value) {
		this.value = value;
	}

	/**
	 * A null or unmatched key yields WIZModuleFightStatNone, since equals returns false for null.
	 */
	public static WIZModuleFightStat getWIZModuleFightStat(String stat) {
		for (WIZModuleFightStat fightStat : WIZModuleFightStat.values()) {
			if ((fightStat.value).equals(stat))
				return fightStat;
		}

		return WIZModuleFightStatNone;
	}
}
