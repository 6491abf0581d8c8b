/*
 * Lists four session states with fixed int values; the parcel wrapper stores each by name rather
 * than value.
 */
package com.quamelio.peak.common.games.model.game.session;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel
public enum SHRGameSessionStatus {

	SHRGameSessionStatusIdle(0),
	SHRGameSessionStatusPlaying(1),
	SHRGameSessionStatusPaused(2),
	SHRGameSessionStatusFinished(3);

	private int value;

	@ParcelConstructor
	SHRGameSessionStatus(int value) {
		this.value = value;
	}
}
