/*
 * Lists the states a round moves through, each with a fixed int value; the parcel wrapper stores
 * the name, not this number.
 */
package com.quamelio.peak.common.games.model.game.session;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel
public enum SHRGameSessionRoundStatus {
	SHRGameSessionRoundStatusIdle(0),
	SHRGameSessionRoundStatusPlaying(1),
	SHRGameSessionRoundStatusPaused(2),
	SHRGameSessionRoundStatusFinished(3),
	SHRGameSessionRoundStatusInterrupted(4);

	public int value;

	@ParcelConstructor
	SHRGameSessionRoundStatus(int value) {
		this.value = value;
	}

	/**
	 * Linear search over the constants; any unmatched number, such as 9, returns Idle.
	 */
	public static SHRGameSessionRoundStatus fromValue(int value) {
		SHRGameSessionRoundStatus[] SHRGameSessionRoundStatuss = SHRGameSessionRoundStatus.values();
		for(SHRGameSessionRoundStatus SHRGameSessionRoundStatus: SHRGameSessionRoundStatuss){
			if(SHRGameSessionRoundStatus.value == value){
				return SHRGameSessionRoundStatus;
			}
		}

		return SHRGameSessionRoundStatusIdle;
	}
}
