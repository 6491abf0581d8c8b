/*
 * Summary entry for the points earned in a game, holding the current SHRPoints and the total
 * before the game. The subtitle reports either how many points are still missing to reach the
 * target or how far the target was passed. The detailed text shows the gain with a plus sign.
 */
package com.quamelio.peak.app.model.event;

import android.content.Context;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.dailydata.points.SHRPoints;
import com.quamelio.peak.common.games.utils.ResUtils;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@org.parceler.Parcel(Parcel.Serialization.BEAN)
public class SHRGameEventPeakPoints extends SHRGameEvent {

    private SHRPoints points;

    private int previousPoints;

    @ParcelConstructor
    public SHRGameEventPeakPoints(int titleResID, int subtitleResID, String detailedText, int badgeDrawableID, int priority,
                                  SHRPoints points, int previousPoints, boolean hasExtraData) {
        super(titleResID, subtitleResID, detailedText, badgeDrawableID, priority, hasExtraData);
        this.points = points;
        this.previousPoints = previousPoints;
    }

    public SHRGameEventPeakPoints(SHRPoints points, int previousPoints) {
        this.points = points;
        this.previousPoints = previousPoints;

        this.titleResID = R.string.gamesummary_event_peakpoints_title;
        this.subtitleResID = R.string.gamesummary_event_peakpoints_subtitle;
        // getDetailedText(Context) builds its own text and does not read this literal; only the
        // no-argument getter returns it.
        this.detailedText = "gamesummary_event_peakpoints_subtitle_done";
        this.badgeDrawableID = R.drawable.game_icon_points;
        this.priority = 50;
    }

    @Override
    public String getSubtitle(Context context) {
        // Switches subtitleResID as a side effect, e.g. value 70 with target 100 formats the
        // subtitle resource with 30, while value 120 formats the done resource with 20. A value
        // equal to the target counts as done and passes 0.
        if (points.getValue() < points.getTarget()) {
            this.subtitleResID = R.string.gamesummary_event_peakpoints_subtitle;
            return ResUtils.getStringResource(context, subtitleResID, points.getTarget() - points.getValue());
        }
        this.subtitleResID = R.string.gamesummary_event_peakpoints_subtitle_done;
        return ResUtils.getStringResource(context, subtitleResID, points.getValue() - points.getTarget());
    }

    @Override
    public String getDetailedText(Context context) {
        // E.g. a value of 150 after 120 points before gives "+30".
        return "+" + (points.getValue() - previousPoints);
    }

    public SHRPoints getPoints() {
        return points;
    }

    public void setPoints(SHRPoints points) {
        this.points = points;
    }

    public int getPreviousPoints() {
        return previousPoints;
    }

    public void setPreviousPoints(int previousPoints) {
        this.previousPoints = previousPoints;
    }
}
