/*
 * Binds the workout-list layout to typed fields: a ConstraintLayout root containing a TabLayout, a
 * Toolbar and a ViewPager2. inflate builds R.layout.activity_workout_list and hands its root to
 * bind. bind takes the root itself as one field, searches for the three children by id in order,
 * and throws a NullPointerException naming the first id it cannot find.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quamelio.peak.app.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityWorkoutListBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    /**
     * Holds the same ConstraintLayout object as rootView. bind fills it from the root itself
     * rather than from a lookup.
     */
    public final ConstraintLayout proWorkoutLayout;
    public final TabLayout workoutListTabsStrip;
    public final Toolbar workoutListToolbar;
    public final ViewPager2 workoutListViewpager;

    private ActivityWorkoutListBinding(ConstraintLayout rootView,
            ConstraintLayout proWorkoutLayout, TabLayout workoutListTabsStrip,
            Toolbar workoutListToolbar, ViewPager2 workoutListViewpager) {
        this.rootView = rootView;
        this.proWorkoutLayout = proWorkoutLayout;
        this.workoutListTabsStrip = workoutListTabsStrip;
        this.workoutListToolbar = workoutListToolbar;
        this.workoutListViewpager = workoutListViewpager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityWorkoutListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true. Inflation against parent only supplies
     * layout params; addView does the attaching, so bind gets the layout's root.
     */
    public static ActivityWorkoutListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_workout_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityWorkoutListBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException before any missing child could be reported. No null check follows
            // because this is the root itself. id is still unassigned here, which Java allows
            // because no break happens before the first lookup sets it.
            ConstraintLayout proWorkoutLayout = (ConstraintLayout) rootView;

            id = R.id.workout_list_tabs_strip;
            TabLayout workoutListTabsStrip = ViewBindings.findChildViewById(rootView, id);
            if (workoutListTabsStrip == null) {
                break missingId;
            }

            id = R.id.workout_list_toolbar;
            Toolbar workoutListToolbar = ViewBindings.findChildViewById(rootView, id);
            if (workoutListToolbar == null) {
                break missingId;
            }

            id = R.id.workout_list_viewpager;
            ViewPager2 workoutListViewpager = ViewBindings.findChildViewById(rootView, id);
            if (workoutListViewpager == null) {
                break missingId;
            }

            return new ActivityWorkoutListBinding((ConstraintLayout) rootView, proWorkoutLayout,
                    workoutListTabsStrip, workoutListToolbar, workoutListViewpager);
        }
        // id always holds the value set just before the failed lookup, so the message names the
        // view that was being searched for.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
