/*
 * Immutable event that carries a play source and, optionally, a workout plan id and an activity
 * id. All three are set once by the constructor and are only read back through getters; either id
 * may be null.
 */
package com.quamelio.peak.app.model.advertising;

import com.quamelio.peak.app.util.annotations.Nullable;

import net.lorlanor.analytics.events.PlaySource;

public class SHROnRewardEventReceived {

    @Nullable
    private String workoutPlanId;
    @Nullable
    private String activityId;
    private PlaySource playSource;

    public SHROnRewardEventReceived(PlaySource playSource, @Nullable String workoutPlanId, @Nullable String activityId) {
        this.playSource = playSource;
        this.workoutPlanId = workoutPlanId;
        this.activityId = activityId;
    }

    public String getActivityId() {
        return activityId;
    }

    public PlaySource getPlaySource() {
        return playSource;
    }

    public String getWorkoutPlanId() {
        return workoutPlanId;
    }
}
