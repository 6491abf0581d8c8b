/*
 * Event with no fields, used only to signal that the daily goal was achieved.
 */
package com.quamelio.peak.app.flowcontroller.event.dailygoal;

public class OnDailyGoalAchievedEvent {
}
