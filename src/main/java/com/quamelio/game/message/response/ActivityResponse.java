/*
 * Carries a user's activity summary: per-day point entries, a most-active day, current and longest
 * streaks, and id-only target entries. Only the two lists can be null and left out; the int fields
 * are always written.
 */
package com.quamelio.game.message.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ActivityResponse extends Response {
	
	public List<ActiveDayResponse> activeDays;
	public int mostActiveDay;
	public int currentStreak;
	public int longestStreak;
	public List<DayTargetAchievedResponse> dayTargetAchieved;
	
	public static class ActiveDayResponse {
		
		public int day;
		public int pts;
		
	}
	
	public static class DayTargetAchievedResponse {
		
		public int id;
		
	}
	
}
