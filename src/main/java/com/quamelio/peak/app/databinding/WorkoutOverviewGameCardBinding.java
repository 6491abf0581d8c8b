/*
 * Wraps the workout_overview_game_card layout, whose FrameLayout root holds a single required
 * CardView. Both inflate overloads create the layout detached and hand it to bind. bind finds the
 * card by id, casts the root, and returns the binding, or throws a NullPointerException naming the
 * card's id when it is absent.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class WorkoutOverviewGameCardBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CardView workoutOverviewGameCardview;

    private WorkoutOverviewGameCardBinding(@NonNull FrameLayout rootView,
            @NonNull CardView workoutOverviewGameCardview) {
        this.rootView = rootView;
        this.workoutOverviewGameCardview = workoutOverviewGameCardview;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WorkoutOverviewGameCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorkoutOverviewGameCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is never attached during inflation; when attachToParent is true it is added
        // afterwards, which requires a non-null parent.
        View root = inflater.inflate(R.layout.workout_overview_game_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorkoutOverviewGameCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.workout_overview_game_cardview;
            // Returns null rather than throwing when the id is not found below the root, and that
            // null is what sends control to the error path.
            CardView workoutOverviewGameCardview = ViewBindings.findChildViewById(rootView, id);
            if (workoutOverviewGameCardview == null) {
                break missingId;
            }

            // The cast requires the root view to be a FrameLayout; binding a tree with another
            // root type throws ClassCastException.
            return new WorkoutOverviewGameCardBinding((FrameLayout) rootView, workoutOverviewGameCardview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
