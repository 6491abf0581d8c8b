/*
 * Shows the daily-goal card: a streak sentence, a row of up to seven daily dials and the longest
 * streak. The current streak comes from the server activity data when present; otherwise it is
 * counted from reached targets in the daily points list. That streak picks both the plural form
 * and a randomly varied message resource. Each day shows either a check icon, when its target was
 * reached, or a circular meter of value against target labeled with a short weekday name.
 */
package com.quamelio.peak.app.model.workoutsummary.module;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.game.message.response.ActivityResponse;
import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.dailydata.points.SHRPoints;
import com.quamelio.peak.app.ui.workoutsummary.module.dailypoints.SHRWorkoutSummaryDailyPointsModuleViewHolder;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.util.time.TimeUtils;
import com.quamelio.peak.ui.components.chart.circularmeter.CircularMeter;

import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class SHRWorkoutSummaryDailyPointsModule extends SHRBaseWorkoutSummaryModule {

    public final static int DAILY_GOAL_DISPLAY_RANGE = 7;

    /**
     * Maps a streak length in days to a message id, and lengths past the last entry use the final
     * id. For example, an 8-day streak reads entry 8, which is id 4, and any streak of 29 or more
     * uses id 10.
     */
    public final static int[] STREAK_MSG_DAYS_TO_INDEX = {
            0, 1, 1, 2, 2, 2, 2, 3, 4, 4, 4, 4,
            4, 5, 6, 6, 6, 6, 6, 7, 8, 8, 8, 8,
            8, 8, 8, 9, 9, 10
    };

    /**
     * One suffix is picked at random on each populateView, so the same streak can show either
     * message variant.
     */
    private static final String[] STREAK_MSG_VARIATIONS = { "a", "b" };

    private List<SHRPoints> dailyPoints;
    private ActivityResponse streakData;
    private int source;

    public SHRWorkoutSummaryDailyPointsModule(Context context, List<SHRPoints> dailyPoints, ActivityResponse streakData, int source) {
        super(context);

        this.layoutId = R.layout.workout_summary_daily_points_module;
        this.iconResId = R.drawable.game_icon_points;
        this.titleResId = R.string.workout_summary_daily_goal_module_title;
        this.dailyPoints = dailyPoints;
        this.streakData = streakData;
        this.source = source;
    }

    @Override
    public void populateView(RecyclerView.ViewHolder holder) {
        super.populateView(holder);

        // Without daily points nothing beyond the shared header is filled, even when server streak
        // data exists.
        if(this.dailyPoints != null && holder instanceof SHRWorkoutSummaryDailyPointsModuleViewHolder) {
            SHRWorkoutSummaryDailyPointsModuleViewHolder dpHolder = (SHRWorkoutSummaryDailyPointsModuleViewHolder)holder;

            int currentStreak = computeCurrentStreak();

            Random rand = new Random();
            String streakMsgVariation = STREAK_MSG_VARIATIONS[rand.nextInt(STREAK_MSG_VARIATIONS.length)];
            int streakMsgIndex = currentStreak;
            if (streakMsgIndex > STREAK_MSG_DAYS_TO_INDEX.length - 1) {
                streakMsgIndex = STREAK_MSG_DAYS_TO_INDEX.length - 1;
            }
            int streakMsgId = STREAK_MSG_DAYS_TO_INDEX[streakMsgIndex];

            // Builds the resource name from the id and the suffix; for example, a streak of 8 with
            // suffix "b" looks up workout_summary_daily_goal_streak_4_b.
            String streakMsg = ResUtils.getStringResource(this.context, "workout_summary_daily_goal_streak_" + streakMsgId + "_" + streakMsgVariation);
            // The streak count picks the plural form and is also the first format argument,
            // followed by the message text.
            String descMsg = this.context.getResources().getQuantityString(R.plurals.workout_summary_daily_goals_current_streak, currentStreak, currentStreak, streakMsg);
            dpHolder.descTextView.setText(descMsg);
            dpHolder.descTextView.setVisibility(View.VISIBLE);

            // convert dip sizes to pixels
            int totalSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34, this.context.getResources().getDisplayMetrics());
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, this.context.getResources().getDisplayMetrics());
            int strokeSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, this.context.getResources().getDisplayMetrics());
            // One LayoutParams instance is shared by every dial in the row.
            LinearLayout.LayoutParams dialsLayoutParams = new LinearLayout.LayoutParams(totalSize, totalSize);
            dialsLayoutParams.leftMargin = margin;
            dialsLayoutParams.rightMargin = margin;

            // cap display range
            int limitter = Math.min(DAILY_GOAL_DISPLAY_RANGE, this.dailyPoints.size());
            // Clears dials from an earlier bind, so a reused holder does not accumulate them.
            dpHolder.dialsLinearLayout.removeAllViews();
            // Walks backwards, so list element 0 is added last and ends up at the end of the row.
            // With ten points, only elements 6 down to 0 are shown.
            for(int i = limitter-1; i >= 0; i--) {
                SHRPoints dp = this.dailyPoints.get(i);

                if(dp.targetReached()) {
                    ImageView checkImageView = new ImageView(this.context);
                    checkImageView.setLayoutParams(dialsLayoutParams);
                    checkImageView.setImageResource(R.drawable.check_icon_daily_goal_workout_summary);

                    dpHolder.dialsLinearLayout.addView(checkImageView);
                }
                else {
                    CircularMeter meter = new CircularMeter(this.context);
                    meter.setLayoutParams(dialsLayoutParams);
                    meter.setStroke(strokeSize);
                    meter.setStartingAngle(270);

                    meter.setSectionValue(dp.getTarget() + 1);
                    meter.setEmptyColor(ContextCompat.getColor(this.context, R.color.workout_summary_meter_clear));

                    meter.setTotalValue(dp.getTarget());
                    meter.setValue(dp.getValue());

                    // calculates the day of week
                    long startTimeStamp = TimeUtils.getStartTimestamp(dp.getDayId());
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(startTimeStamp);
                    // Calendar numbers Sunday as 1 through Saturday as 7, so subtracting 2 gives
                    // Monday 0 through Saturday 5, and Sunday's -1 is moved to 6.
                    int dayIndex = cal.get(Calendar.DAY_OF_WEEK) - 2;
                    if (dayIndex < 0) {
                        dayIndex = 6;
                    }
                    meter.setText(ResUtils.getStringResource(this.context, "days_short_" + dayIndex));
                    dpHolder.dialsLinearLayout.addView(meter);
                }
            }

            int longestStreak = computeLongestStreak();
            // -1 means there is no server streak data; in that case both longest-streak views are
            // hidden.
            if (longestStreak > -1) {
                dpHolder.streakTextView.setText(context.getResources().getQuantityString(R.plurals.workout_summary_daily_goals_longest_streak_days, longestStreak, longestStreak));
            }
            else {
                dpHolder.streakTextView.setVisibility(View.GONE);
                dpHolder.streakDescTextView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Server data wins. Otherwise it counts reached targets from element 0 and stops at the first
     * miss, so reached, reached, missed gives 2, and an empty list gives 0.
     */
    private int computeCurrentStreak () {
        int currentStreak = 0;
        if (this.streakData == null) {
            if (this.dailyPoints != null) {
                for (SHRPoints point : this.dailyPoints) {
                    if (point.targetReached()) {
                        ++currentStreak;
                    } else {
                        break;
                    }
                }
            }
        }
        else {
            currentStreak = this.streakData.currentStreak;
        }
        return currentStreak;
    }

    /**
     * Returns -1 when there is no server data, because the points list alone is not used for the
     * longest streak.
     */
    private int computeLongestStreak () {
        int longestStreak = -1;
        if (this.streakData != null) {
            longestStreak = this.streakData.longestStreak;
        }
        return longestStreak;
    }

    @Override
    public boolean shouldShow() {
        return true;
    }
}
