/*
 * Lets another component ask the workout summary screen to finish.
 */
package com.quamelio.peak.app.ui.workoutsummary

interface WorkoutSummaryActivityCallback {
    fun finishWorkoutSummaryActivity()
}
