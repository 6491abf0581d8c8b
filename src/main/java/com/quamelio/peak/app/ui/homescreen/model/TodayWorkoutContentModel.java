package com.quamelio.peak.app.ui.homescreen.model;

import com.quamelio.peak.app.model.workout.WorkoutIdHelper;
import com.quamelio.peak.app.ui.workoutselection.view.SHRWorkoutViewInfo;

/**
 * Today's workout card on the home list: the day (or workout name) shown as heading, the workout's
 * view info, whether it is completed and whether it may be replayed.
 */
public class TodayWorkoutContentModel {

    private final String day;
    private final SHRWorkoutViewInfo workoutViewInfo;
    private final boolean completed;
    private final boolean canReplay;

    public TodayWorkoutContentModel(String day, SHRWorkoutViewInfo workoutViewInfo, boolean completed, boolean canReplay) {
        this.day = day;
        this.workoutViewInfo = workoutViewInfo;
        this.completed = completed;
        this.canReplay = canReplay;
    }

    public String getDay() {
        return day;
    }

    public SHRWorkoutViewInfo getWorkoutViewInfo() {
        return workoutViewInfo;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean getCanReplay() {
        return canReplay;
    }

    public boolean isAssessment() {
        return WorkoutIdHelper.isAssessmentWorkout(workoutViewInfo.getPlanId());
    }

    public boolean isStarted() {
        return !completed && workoutViewInfo.getNbOfCompletedActivities() > 0;
    }
}
