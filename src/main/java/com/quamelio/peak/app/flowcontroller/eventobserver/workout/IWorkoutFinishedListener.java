/*
 * Single-callback contract for code that reacts to an OnWorkoutFinishedEvent, which carries no
 * data.
 */
package com.quamelio.peak.app.flowcontroller.eventobserver.workout;

import com.quamelio.peak.app.flowcontroller.event.workout.OnWorkoutFinishedEvent;

public interface IWorkoutFinishedListener {
	public void handleWorkoutFinished(OnWorkoutFinishedEvent event);
}
