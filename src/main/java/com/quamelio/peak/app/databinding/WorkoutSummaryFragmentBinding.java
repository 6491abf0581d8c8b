/*
 * Binds the workout_summary_fragment layout: a ConstraintLayout root holding a loading ProgressBar
 * and a RecyclerView for the content. Inflation goes through bind. bind checks that both children
 * exist and then builds the binding, throwing a NullPointerException with the missing id's
 * resource name when one does not.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class WorkoutSummaryFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar workoutSummaryContentLoadingProgressbar;

    @NonNull
    public final RecyclerView workoutSummaryContentRecyclerview;

    /**
     * Refers to the same object as rootView; it is filled from the root itself, not from a child
     * lookup.
     */
    @NonNull
    public final ConstraintLayout workoutSummaryRootLayout;

    private WorkoutSummaryFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar workoutSummaryContentLoadingProgressbar,
            @NonNull RecyclerView workoutSummaryContentRecyclerview,
            @NonNull ConstraintLayout workoutSummaryRootLayout) {
        this.rootView = rootView;
        this.workoutSummaryContentLoadingProgressbar = workoutSummaryContentLoadingProgressbar;
        this.workoutSummaryContentRecyclerview = workoutSummaryContentRecyclerview;
        this.workoutSummaryRootLayout = workoutSummaryRootLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WorkoutSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorkoutSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.workout_summary_fragment, parent, false);
        // Attaching is done here with addView instead of inside inflate, so with attachToParent
        // true the parent must not be null.
        if (attachToParent) {
            parent.addView(root);
        }
        // inflate was told not to attach, so it returned the layout's own ConstraintLayout root
        // and not the parent, and that root is what bind must receive.
        return bind(root);
    }

    @NonNull
    public static WorkoutSummaryFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.workout_summary_content_loading_progressbar;
            ProgressBar workoutSummaryContentLoadingProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (workoutSummaryContentLoadingProgressbar == null) {
                break missingId;
            }

            id = R.id.workout_summary_content_recyclerview;
            RecyclerView workoutSummaryContentRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (workoutSummaryContentRecyclerview == null) {
                break missingId;
            }

            // Taken by a cast, because findChildViewById searches only below rootView and would
            // never return the root itself.
            ConstraintLayout workoutSummaryRootLayout = (ConstraintLayout) rootView;

            return new WorkoutSummaryFragmentBinding((ConstraintLayout) rootView, workoutSummaryContentLoadingProgressbar, workoutSummaryContentRecyclerview, workoutSummaryRootLayout);
        }
        // Reached only through a break, when id holds the resource id of the first view that was
        // not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
