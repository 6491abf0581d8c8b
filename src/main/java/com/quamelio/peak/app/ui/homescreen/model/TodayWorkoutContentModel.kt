package com.quamelio.peak.app.ui.homescreen.model

import com.quamelio.peak.app.model.workout.WorkoutIdHelper
import com.quamelio.peak.app.ui.workoutselection.view.SHRWorkoutViewInfo

/**
 * The workout card's content: its heading (the weekday, or the workout's name), the workout's
 * view info, and whether it is done and may be played again.
 */
data class TodayWorkoutContentModel(
    val day: String,
    val workoutViewInfo: SHRWorkoutViewInfo,
    val isCompleted: Boolean,
    val canReplay: Boolean
) {
    /** The FTUE assessment workout shows as an assessment rather than a brain workout. */
    val isAssessment: Boolean
        get() = WorkoutIdHelper.isAssessmentWorkout(workoutViewInfo.planId)

    /** Started once any of its activities is completed. */
    val isStarted: Boolean
        get() = workoutViewInfo.nbOfCompletedActivities > 0
}
