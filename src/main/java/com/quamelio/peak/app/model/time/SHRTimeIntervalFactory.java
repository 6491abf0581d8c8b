package com.quamelio.peak.app.model.time;

import java.util.ArrayList;
import java.util.List;

public abstract class SHRTimeIntervalFactory {

	public static List<SHRTimeInterval> buildTimeIntervalList(int from, int to) {
		// The range runs from `from` to `to` inclusive. from = to + 1 gives an empty list, and a
		// larger reversed gap throws NegativeArraySizeException.
		int[] dayIds = new int[to - from + 1];
		for (int i = 0; i <= (to - from); i++) {
			dayIds[i] = from + i;
		}
		
		return buildTimeIntervalList(dayIds);
	}
	
	public static List<SHRTimeInterval> buildTimeIntervalList(int[] dayIds) {
		// Intervals are capped at 60 days.
		return buildTimeIntervalList(dayIds, 60);
	}

	/**
	 * This static method builds a list of time intervals from a sorted array of day
	 * ids and a maximum interval size.
	 * @param dayIds The day ids.
	 * @param maxIntervalSize The maximum interval size.
	 * @return List of time intervals.
	 */
	public static List<SHRTimeInterval> buildTimeIntervalList(int[] dayIds, int maxIntervalSize) {
		List<SHRTimeInterval> timeIntervals = new ArrayList<SHRTimeInterval>();
		if (dayIds != null) {
			// 0 means no day seen yet and -1 means no interval started, so ids should be positive;
			// an input of only [0] yields no interval.
			int lastDayId = 0;
			int startDayId = -1;
			for (int dayId : dayIds) {
				if (startDayId == -1) startDayId = dayId;
				// An interval ends at a gap of more than one day or once it reaches
				// maxIntervalSize. With max 60, days 1..61 give 1-60 and 61-61, and days 3,4,7
				// give 3-4 and 7-7. Ids must be ascending, since a step back is not treated as a
				// gap.
				if ((lastDayId > 0 && (dayId - lastDayId) > 1) ||
						((lastDayId - startDayId + 1) >= maxIntervalSize)) {
					timeIntervals.add(new SHRTimeInterval(startDayId, lastDayId));
					startDayId = dayId;
				}
				lastDayId = dayId;
			}
			// Closes the last open interval; a null or empty array gives an empty list.
			if (startDayId > -1 && lastDayId > 0) {
				timeIntervals.add(new SHRTimeInterval(startDayId, lastDayId));
			}
		}
		return timeIntervals;
	}
	
}
