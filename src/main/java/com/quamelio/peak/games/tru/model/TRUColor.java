/*
 * Six colour constants, each with a numeric id from 1 to 6; getById scans them in order and
 * returns null for any other id.
 */
package com.quamelio.peak.games.tru.model;

public enum TRUColor {
	TRUColorGreen			(1), 
	TRUColorBlue			(2), 
	TRUColorPink			(3), 
	TRUColorYellow			(4), 
	TRUColorCyan			(5), 
	TRUColorGrey			(6); 
	
	public int id;
	private TRUColor(int id) {
		this.id = id;
	}
	
	public static TRUColor getById(int id) {
		TRUColor[] theColors = values();
		
		for (TRUColor color : theColors) {
			if (color.id == id) {
				return color;
			}
		}
		
		return null;
	}
}
