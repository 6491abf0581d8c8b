package com.quamelio.peak.app.flowcontroller.advertising;

import com.quamelio.peak.app.util.annotations.Nullable;

import net.lorlanor.peakalytics.enums.SHRGamePlaySource;

/**
 * Dispatches the different game play sources and tells us if they are allowed to trigger ads or not
 */

public abstract class SHRRewardUnlockSourceDispatcher {
	
	/**
	 * Null and every source not listed below, including enum values added later, count as not
	 * unlocking.
	 */
	public static boolean isUnlockSource(@Nullable SHRGamePlaySource source){
		if(source == null){
			return false;
		}

		switch (source) {
			case SHRGamePlaySourceGamesList:
			case SHRGamePlaySourceWorkout:
			case SHRGamePlaySourceWorkoutGame:
			case SHRGamePlaySourceGameOfTheDay:
				return true;
			default:
				return false;
		}
	}
}
