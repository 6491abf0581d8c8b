/*
 * Binds the workout-overview layout, rooted in a CoordinatorLayout, to typed references: its app
 * bar, collapsing toolbar, scroll view, activity list, progress view, buttons and text views.
 * inflate builds R.layout.activity_workout_overview and passes its root to bind. bind looks up
 * nineteen children by id, one after another, and throws a NullPointerException naming the first
 * missing id. The constructor runs only after every lookup succeeds, so each field is non-null;
 * rootView and workoutOverviewCoordinatorLayout are the same root object.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.home.circularprogressview.CircularProgressView;
import com.quamelio.peak.ui.components.scrollview.SHRCustomNestedScrollView;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityWorkoutOverviewBinding implements ViewBinding {

    /**
     * The root is private and reached through getRoot(), which returns it as a CoordinatorLayout
     * rather than a plain View.
     */
    private final CoordinatorLayout rootView;
    public final FrameLayout bodyLinearLayout;
    public final ConstraintLayout footerLayout;
    /**
     * Typed as plain View, like workoutActivityTitle and workoutOverviewStatusbarPlaceholder. Any
     * view class the layout places under this id is accepted, but only View methods are available
     * without a cast.
     */
    public final View gameSummaryContinueButtonContainerFakeShadow;
    public final View gameSummaryWhiteBackgroundLayout;
    public final RelativeLayout opaqueMaskRelativeLayout;
    public final ButtonWithFont playWorkoutButton;
    public final SHRCustomNestedScrollView workoutActivityRootScrollview;
    public final View workoutActivityTitle;
    public final TextViewWithFont workoutCoachMessageTextview;
    public final ButtonWithFont workoutCompletedButton;
    public final RecyclerView workoutOverviewActivitiesRecyclerview;
    public final AppBarLayout workoutOverviewAppbarlayout;
    public final CollapsingToolbarLayout workoutOverviewCollapsingtoolbarlayout;
    /**
     * Refers to the root CoordinatorLayout, the same object getRoot() returns, not a separate
     * child.
     */
    public final CoordinatorLayout workoutOverviewCoordinatorLayout;
    public final ImageView workoutOverviewHeaderIconImageview;
    public final LinearLayout workoutOverviewNextWorkoutTitle;
    public final TextViewWithFont workoutOverviewProgressTextview;
    public final View workoutOverviewStatusbarPlaceholder;
    public final TextViewWithFont workoutOverviewTitleTextview;
    public final CircularProgressView workoutSegmentedProgressView;

    /**
     * The constructor is private so instances come only from bind, after all nineteen lookups have
     * passed their null checks.
     */
    private ActivityWorkoutOverviewBinding(CoordinatorLayout rootView,
            FrameLayout bodyLinearLayout, ConstraintLayout footerLayout,
            View gameSummaryContinueButtonContainerFakeShadow,
            View gameSummaryWhiteBackgroundLayout, RelativeLayout opaqueMaskRelativeLayout,
            ButtonWithFont playWorkoutButton, SHRCustomNestedScrollView workoutActivityRootScrollview,
            View workoutActivityTitle, TextViewWithFont workoutCoachMessageTextview,
            ButtonWithFont workoutCompletedButton, RecyclerView workoutOverviewActivitiesRecyclerview,
            AppBarLayout workoutOverviewAppbarlayout,
            CollapsingToolbarLayout workoutOverviewCollapsingtoolbarlayout,
            CoordinatorLayout workoutOverviewCoordinatorLayout,
            ImageView workoutOverviewHeaderIconImageview, LinearLayout workoutOverviewNextWorkoutTitle,
            TextViewWithFont workoutOverviewProgressTextview, View workoutOverviewStatusbarPlaceholder,
            TextViewWithFont workoutOverviewTitleTextview, CircularProgressView workoutSegmentedProgressView) {
        this.rootView = rootView;
        this.bodyLinearLayout = bodyLinearLayout;
        this.footerLayout = footerLayout;
        this.gameSummaryContinueButtonContainerFakeShadow = gameSummaryContinueButtonContainerFakeShadow;
        this.gameSummaryWhiteBackgroundLayout = gameSummaryWhiteBackgroundLayout;
        this.opaqueMaskRelativeLayout = opaqueMaskRelativeLayout;
        this.playWorkoutButton = playWorkoutButton;
        this.workoutActivityRootScrollview = workoutActivityRootScrollview;
        this.workoutActivityTitle = workoutActivityTitle;
        this.workoutCoachMessageTextview = workoutCoachMessageTextview;
        this.workoutCompletedButton = workoutCompletedButton;
        this.workoutOverviewActivitiesRecyclerview = workoutOverviewActivitiesRecyclerview;
        this.workoutOverviewAppbarlayout = workoutOverviewAppbarlayout;
        this.workoutOverviewCollapsingtoolbarlayout = workoutOverviewCollapsingtoolbarlayout;
        this.workoutOverviewCoordinatorLayout = workoutOverviewCoordinatorLayout;
        this.workoutOverviewHeaderIconImageview = workoutOverviewHeaderIconImageview;
        this.workoutOverviewNextWorkoutTitle = workoutOverviewNextWorkoutTitle;
        this.workoutOverviewProgressTextview = workoutOverviewProgressTextview;
        this.workoutOverviewStatusbarPlaceholder = workoutOverviewStatusbarPlaceholder;
        this.workoutOverviewTitleTextview = workoutOverviewTitleTextview;
        this.workoutSegmentedProgressView = workoutSegmentedProgressView;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached and without a parent, so the caller must attach getRoot() itself, for
     * example with setContentView.
     */
    public static ActivityWorkoutOverviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since parent.addView is called on it.
     */
    public static ActivityWorkoutOverviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // false is passed so that inflate returns the layout's own root rather than the parent.
        // The parent still supplies layout params, and addView performs the attachment.
        View root = inflater.inflate(R.layout.activity_workout_overview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a CoordinatorLayout. It is cast twice: once for
     * workoutOverviewCoordinatorLayout midway through the lookups, and again for the constructor.
     */
    public static ActivityWorkoutOverviewBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Lookups run in field order, and each sets id first, so a break leaves id naming the view
        // just searched for. For example, if footer_layout and play_workout_button are both
        // absent, the search stops at footer_layout, and only that id is reported.
        missingId: {
            id = R.id.body_linear_layout;
            // findChildViewById returns the type the receiving variable declares. A view of a
            // different class under this id therefore throws ClassCastException at this assignment
            // instead of being reported as missing.
            FrameLayout bodyLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (bodyLinearLayout == null) {
                break missingId;
            }

            id = R.id.footer_layout;
            ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.game_summary_continue_button_container_fake_shadow;
            View gameSummaryContinueButtonContainerFakeShadow = ViewBindings.findChildViewById(rootView, id);
            if (gameSummaryContinueButtonContainerFakeShadow == null) {
                break missingId;
            }

            id = R.id.game_summary_white_background_layout;
            View gameSummaryWhiteBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
            if (gameSummaryWhiteBackgroundLayout == null) {
                break missingId;
            }

            id = R.id.opaque_mask_relative_layout;
            RelativeLayout opaqueMaskRelativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (opaqueMaskRelativeLayout == null) {
                break missingId;
            }

            id = R.id.play_workout_button;
            ButtonWithFont playWorkoutButton = ViewBindings.findChildViewById(rootView, id);
            if (playWorkoutButton == null) {
                break missingId;
            }

            id = R.id.workout_activity_root_scrollview;
            SHRCustomNestedScrollView workoutActivityRootScrollview = ViewBindings.findChildViewById(rootView, id);
            if (workoutActivityRootScrollview == null) {
                break missingId;
            }

            id = R.id.workout_activity_title;
            View workoutActivityTitle = ViewBindings.findChildViewById(rootView, id);
            if (workoutActivityTitle == null) {
                break missingId;
            }

            id = R.id.workout_coach_message_textview;
            TextViewWithFont workoutCoachMessageTextview = ViewBindings.findChildViewById(rootView, id);
            if (workoutCoachMessageTextview == null) {
                break missingId;
            }

            id = R.id.workout_completed_button;
            ButtonWithFont workoutCompletedButton = ViewBindings.findChildViewById(rootView, id);
            if (workoutCompletedButton == null) {
                break missingId;
            }

            id = R.id.workout_overview_activities_recyclerview;
            RecyclerView workoutOverviewActivitiesRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (workoutOverviewActivitiesRecyclerview == null) {
                break missingId;
            }

            id = R.id.workout_overview_appbarlayout;
            AppBarLayout workoutOverviewAppbarlayout = ViewBindings.findChildViewById(rootView, id);
            if (workoutOverviewAppbarlayout == null) {
                break missingId;
            }

            id = R.id.workout_overview_collapsingtoolbarlayout;
            CollapsingToolbarLayout workoutOverviewCollapsingtoolbarlayout = ViewBindings.findChildViewById(rootView, id);
            if (workoutOverviewCollapsingtoolbarlayout == null) {
                break missingId;
            }

            // Between the collapsing-toolbar and header-icon lookups, the root itself is taken as
            // this field without a search, so no null check follows. A root that is not a
            // CoordinatorLayout throws ClassCastException here, after thirteen lookups have
            // already succeeded.
            CoordinatorLayout workoutOverviewCoordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.workout_overview_header_icon_imageview;
            ImageView workoutOverviewHeaderIconImageview = ViewBindings.findChildViewById(rootView, id);
            if (workoutOverviewHeaderIconImageview == null) {
                break missingId;
            }

            id = R.id.workout_overview_next_workout_title;
            LinearLayout workoutOverviewNextWorkoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (workoutOverviewNextWorkoutTitle == null) {
                break missingId;
            }

            id = R.id.workout_overview_progress_textview;
            TextViewWithFont workoutOverviewProgressTextview = ViewBindings.findChildViewById(rootView, id);
            if (workoutOverviewProgressTextview == null) {
                break missingId;
            }

            id = R.id.workout_overview_statusbar_placeholder;
            View workoutOverviewStatusbarPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (workoutOverviewStatusbarPlaceholder == null) {
                break missingId;
            }

            id = R.id.workout_overview_title_textview;
            TextViewWithFont workoutOverviewTitleTextview = ViewBindings.findChildViewById(rootView, id);
            if (workoutOverviewTitleTextview == null) {
                break missingId;
            }

            id = R.id.workout_segmented_progress_view;
            CircularProgressView workoutSegmentedProgressView = ViewBindings.findChildViewById(rootView, id);
            if (workoutSegmentedProgressView == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups found their views. The root appears twice in
            // the argument list, as rootView and as workoutOverviewCoordinatorLayout.
            return new ActivityWorkoutOverviewBinding((CoordinatorLayout) rootView, bodyLinearLayout,
                    footerLayout, gameSummaryContinueButtonContainerFakeShadow,
                    gameSummaryWhiteBackgroundLayout, opaqueMaskRelativeLayout, playWorkoutButton,
                    workoutActivityRootScrollview, workoutActivityTitle, workoutCoachMessageTextview,
                    workoutCompletedButton, workoutOverviewActivitiesRecyclerview,
                    workoutOverviewAppbarlayout, workoutOverviewCollapsingtoolbarlayout,
                    workoutOverviewCoordinatorLayout, workoutOverviewHeaderIconImageview,
                    workoutOverviewNextWorkoutTitle, workoutOverviewProgressTextview,
                    workoutOverviewStatusbarPlaceholder, workoutOverviewTitleTextview,
                    workoutSegmentedProgressView);
        }
        // getResourceName maps the int id back to its full package:type/entry name for the
        // message. It is called only on the failure path, so a successful bind never queries
        // Resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
