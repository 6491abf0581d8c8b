/*
 * Event with no fields, used only to signal that a workout finished.
 */
package com.quamelio.peak.app.flowcontroller.event.workout;

public class OnWorkoutFinishedEvent {
}
