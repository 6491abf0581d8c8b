/*
 * Holds a day's id, value and target; absent properties stay 0.
 */
package com.quamelio.game.message.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PointsDailyResponse extends Object {

	public int dayId;
	public int value;
	public int target;
}
