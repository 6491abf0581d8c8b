/*
 * Summary entry for finishing a workout, with no fields of its own. The no-argument constructor
 * sets the workout title, subtitle, badge and priority 40. The six-argument constructor is the one
 * the Parcelable wrapper calls when reading it back.
 */
package com.quamelio.peak.app.model.event;

import android.content.Context;

import com.quamelio.peak.app.R;
import com.quamelio.peak.common.games.utils.ResUtils;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@org.parceler.Parcel(Parcel.Serialization.BEAN)
public class SHRGameEventWorkout extends SHRGameEvent {

    public SHRGameEventWorkout() {
        this.titleResID = R.string.gamesummary_event_workout_title;
        this.subtitleResID = R.string.gamesummary_event_workout_subtitle;
        this.detailedText = "";
        this.badgeDrawableID = R.drawable.game_icon_workoutcomplete;
        this.priority = 40;
    }

    @ParcelConstructor
    public SHRGameEventWorkout(int titleResID, int subtitleResID, String detailedText, int badgeDrawableID,
                               int priority, boolean hasExtraData) {
        super(titleResID, subtitleResID, detailedText, badgeDrawableID, priority, hasExtraData);
    }

    @Override
    public String getSubtitle(Context context) {
        // Formats the subtitle resource with a constant 0 rather than any stored number.
        return ResUtils.getStringResource(context, subtitleResID, 0);
    }
}
