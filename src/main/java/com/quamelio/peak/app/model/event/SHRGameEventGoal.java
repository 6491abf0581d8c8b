/*
 * Summary entry for a completed goal, carrying a goal id and a ready-made done string that is
 * shown as the subtitle instead of a formatted resource. It uses priority 30 and the challenge
 * badge, and never reports extra data.
 */
package com.quamelio.peak.app.model.event;

import android.content.Context;

import com.quamelio.peak.app.R;

import org.parceler.Parcel;

@org.parceler.Parcel(Parcel.Serialization.BEAN)
public class SHRGameEventGoal extends SHRGameEvent {
    private int goalId;
    private String goalDoneString;

    public SHRGameEventGoal() {
    }

    public SHRGameEventGoal(int goalId, String goalDoneString) {
        // Runs the empty constructor first; subtitleResID is set to 0 because getSubtitle here
        // never reads it.
        this();
        this.goalId = goalId;
        this.goalDoneString = goalDoneString;
        this.titleResID = R.string.gamesummary_event_goal_title;
        this.subtitleResID = 0;
        this.detailedText = "";
        this.badgeDrawableID = R.drawable.game_icon_challenge;
        this.priority = 30;
    }

    @Override
    public String getSubtitle(Context context) {
        return this.goalDoneString;
    }

    public int getGoalId() {
        return goalId;
    }

    public void setGoalId(int goalId) {
        this.goalId = goalId;
    }

    public String getGoalDoneString() {
        return goalDoneString;
    }

    public void setGoalDoneString(String goalDoneString) {
        this.goalDoneString = goalDoneString;
    }

    @Override
    public boolean hasExtraData() {
        return false;
    }
}
