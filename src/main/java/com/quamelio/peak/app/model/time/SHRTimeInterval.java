/*
 * A range of day ids, with both ends included. Both ends can be changed after the object is built.
 */
package com.quamelio.peak.app.model.time;

public class SHRTimeInterval {

	private int startDayId;
	private int endDayId;

	public SHRTimeInterval(int startDayId, int endDayId) {
		this.startDayId = startDayId;
		this.endDayId = endDayId;
	}

	public int getStartDayId() {
		return startDayId;
	}

	public void setStartDayId(int startDayId) {
		this.startDayId = startDayId;
	}

	public int getEndDayId() {
		return endDayId;
	}

	public void setEndDayId(int endDayId) {
		this.endDayId = endDayId;
	}
	
	/**
	 * The +1 counts both ends; for example, days 5 to 9 give a length of 5.
	 */
	public int length() {
		return endDayId - startDayId + 1;
	}
}
