/*
 * Lists the kinds of game-session end condition, each carrying a string value. getEndConditionType
 * maps such a string back to its constant.
 */
package com.quamelio.peak.common.games.model.game.endcondition;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel
public enum SHREndConditionType {
	NONE("SHRGameSessionEndConditionNone"),
	TIME("SHRGameSessionEndConditionTime"),
	ROUND("SHRGameSessionEndConditionRounds"),
	ROUND_WITH_TIME("SHRGameSessionEndConditionRoundsWithTime"),
	FTUE_ROUND("SHRGameSessionEndConditionFTUERounds"),
	FTUE_TIME("SHRGameSessionEndConditionFTUETime");

	public static SHREndConditionType getEndConditionType(String typeString) {

		// Matching is on the value string, not the constant name. Example:
		// "SHRGameSessionEndConditionRounds" gives ROUND.
		for (SHREndConditionType type : SHREndConditionType.values()) {
			if (type.value.equals(typeString)) {
				return type;
			}
		}
		// Any unmatched string, null included, falls back to TIME.
		return TIME;
	}

	// Variables
	public final String value;

	@ParcelConstructor
	private SHREndConditionType(String value) {
		this.value = value;
	}
}
