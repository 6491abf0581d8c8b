/*
 * Binds one row of the workout_summary_ftue_results_table_row layout: a RelativeLayout root with
 * two required text views. Rows are created either by inflate, which builds the tree from the
 * resource and may attach it to a parent, or by bind on a tree that already exists. In both cases
 * bind finds the two text views by id, and fails with a NullPointerException naming the first one
 * it cannot find.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class WorkoutSummaryFtueResultsTableRowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextViewWithFont workoutSummaryFtueVariationTextview;

    @NonNull
    public final TextViewWithFont workoutSummaryVariationCategoryTitleTextview;

    /**
     * Private, so the only way to get an instance is through bind after both views were found.
     */
    private WorkoutSummaryFtueResultsTableRowBinding(@NonNull RelativeLayout rootView,
            @NonNull TextViewWithFont workoutSummaryFtueVariationTextview,
            @NonNull TextViewWithFont workoutSummaryVariationCategoryTitleTextview) {
        this.rootView = rootView;
        this.workoutSummaryFtueVariationTextview = workoutSummaryFtueVariationTextview;
        this.workoutSummaryVariationCategoryTitleTextview = workoutSummaryVariationCategoryTitleTextview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WorkoutSummaryFtueResultsTableRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorkoutSummaryFtueResultsTableRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is fixed at false so that inflate returns the row's own root rather
        // than the parent, which bind needs; attaching, when asked for, happens next and requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.workout_summary_ftue_results_table_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorkoutSummaryFtueResultsTableRowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The variation text view is checked first, so when both views are missing only this
            // id is reported.
            id = R.id.workout_summary_ftue_variation_textview;
            TextViewWithFont workoutSummaryFtueVariationTextview = ViewBindings.findChildViewById(rootView, id);
            if (workoutSummaryFtueVariationTextview == null) {
                break missingId;
            }

            id = R.id.workout_summary_variation_category_title_textview;
            TextViewWithFont workoutSummaryVariationCategoryTitleTextview = ViewBindings.findChildViewById(rootView, id);
            if (workoutSummaryVariationCategoryTitleTextview == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast to succeed; any other root type
            // throws ClassCastException.
            return new WorkoutSummaryFtueResultsTableRowBinding((RelativeLayout) rootView, workoutSummaryFtueVariationTextview, workoutSummaryVariationCategoryTitleTextview);
        }
        // With the variation text view present but the category title missing, id still holds
        // workout_summary_variation_category_title_textview here, and that name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
