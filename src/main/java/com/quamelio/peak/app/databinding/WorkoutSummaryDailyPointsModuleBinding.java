/*
 * Gives typed access to the views of the workout_summary_daily_points_module layout, a
 * LinearLayout root with a dials container, two streak text views and a content card. inflate
 * builds the tree from the layout resource and passes it to bind; bind may also be called directly
 * on a tree inflated elsewhere. bind looks up the four children in the order the fields are
 * declared. It builds the binding only once all four are found, and otherwise throws a
 * NullPointerException that names the first id it could not find.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class WorkoutSummaryDailyPointsModuleBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, which returns it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout workoutSummaryDailyPointsModuleDialsLinearlayout;

    @NonNull
    public final TextViewWithFont workoutSummaryDailyPointsModuleStreakDescTextview;

    @NonNull
    public final TextViewWithFont workoutSummaryDailyPointsModuleStreakTextview;

    /**
     * Its id is also used by the FTUE module binding; bind searches only below the root it is
     * given, so the same id resolves to whichever layout this binding was built from.
     */
    @NonNull
    public final CardView workoutSummaryModuleContentCardview;

    private WorkoutSummaryDailyPointsModuleBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout workoutSummaryDailyPointsModuleDialsLinearlayout,
            @NonNull TextViewWithFont workoutSummaryDailyPointsModuleStreakDescTextview,
            @NonNull TextViewWithFont workoutSummaryDailyPointsModuleStreakTextview,
            @NonNull CardView workoutSummaryModuleContentCardview) {
        this.rootView = rootView;
        this.workoutSummaryDailyPointsModuleDialsLinearlayout = workoutSummaryDailyPointsModuleDialsLinearlayout;
        this.workoutSummaryDailyPointsModuleStreakDescTextview = workoutSummaryDailyPointsModuleStreakDescTextview;
        this.workoutSummaryDailyPointsModuleStreakTextview = workoutSummaryDailyPointsModuleStreakTextview;
        this.workoutSummaryModuleContentCardview = workoutSummaryModuleContentCardview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WorkoutSummaryDailyPointsModuleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and no container supplies layout
        // parameters for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorkoutSummaryDailyPointsModuleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.workout_summary_daily_points_module, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorkoutSummaryDailyPointsModuleBinding bind(@NonNull View rootView) {
        // id records which lookup is running, so that after a break out of the labelled block the
        // failure message can name exactly that view.
        int id;
        missingId: {
            id = R.id.workout_summary_daily_points_module_dials_linearlayout;
            LinearLayout workoutSummaryDailyPointsModuleDialsLinearlayout = ViewBindings.findChildViewById(rootView, id);
            if (workoutSummaryDailyPointsModuleDialsLinearlayout == null) {
                break missingId;
            }

            id = R.id.workout_summary_daily_points_module_streak_desc_textview;
            TextViewWithFont workoutSummaryDailyPointsModuleStreakDescTextview = ViewBindings.findChildViewById(rootView, id);
            if (workoutSummaryDailyPointsModuleStreakDescTextview == null) {
                break missingId;
            }

            id = R.id.workout_summary_daily_points_module_streak_textview;
            TextViewWithFont workoutSummaryDailyPointsModuleStreakTextview = ViewBindings.findChildViewById(rootView, id);
            if (workoutSummaryDailyPointsModuleStreakTextview == null) {
                break missingId;
            }

            id = R.id.workout_summary_module_content_cardview;
            CardView workoutSummaryModuleContentCardview = ViewBindings.findChildViewById(rootView, id);
            if (workoutSummaryModuleContentCardview == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; the root is cast to LinearLayout, so a
            // tree with a different root type fails with ClassCastException.
            return new WorkoutSummaryDailyPointsModuleBinding((LinearLayout) rootView, workoutSummaryDailyPointsModuleDialsLinearlayout, workoutSummaryDailyPointsModuleStreakDescTextview, workoutSummaryDailyPointsModuleStreakTextview, workoutSummaryModuleContentCardview);
        }
        // For example, if the streak text view is absent, id still holds
        // workout_summary_daily_points_module_streak_textview at the break, and its full resource
        // name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
