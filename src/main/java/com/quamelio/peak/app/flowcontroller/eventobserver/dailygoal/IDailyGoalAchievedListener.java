/*
 * Single-callback contract for code that reacts to an OnDailyGoalAchievedEvent, which carries no
 * data.
 */
package com.quamelio.peak.app.flowcontroller.eventobserver.dailygoal;

import com.quamelio.peak.app.flowcontroller.event.dailygoal.OnDailyGoalAchievedEvent;

public interface IDailyGoalAchievedListener {
	void handleDailyGoalAchieved(OnDailyGoalAchievedEvent event);
}
