/*
 * Holds typed references to the ten child views of the workout_summary_ftue_module layout. Among
 * them are a circular meter with its value and total labels, two title labels, a content card, and
 * a RecyclerView with a divider. Callers inflate the layout detached, inflate it into a parent, or
 * bind an existing tree, and every path ends in bind. bind looks the children up one by one in a
 * fixed order and returns a binding only when each one is present, so code using the fields never
 * has to check them for null. The first missing id stops the search and is reported in a
 * NullPointerException.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.chart.circularmeter.CircularMeter;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class WorkoutSummaryFtueModuleBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, which returns the LinearLayout root.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout circularMeterSeparatorLinearlayout;

    @NonNull
    public final RelativeLayout pbsGraphRelativeLayout;

    @NonNull
    public final CircularMeter workoutSummaryFtuePbsGraphCircularMeter;

    @NonNull
    public final TextViewWithFont workoutSummaryFtuePbsGraphTotalTextview;

    @NonNull
    public final TextViewWithFont workoutSummaryFtuePbsGraphValueTextview;

    @NonNull
    public final TextViewWithFont workoutSummaryFtueTableVariationTitleTextview;

    @NonNull
    public final TextViewWithFont workoutSummaryFtueVariationBrainmapTitleTextview;

    /**
     * Uses the same id as the content card in the daily points module binding; the lookup stays
     * unambiguous because bind searches only below the root it is given.
     */
    @NonNull
    public final CardView workoutSummaryModuleContentCardview;

    @NonNull
    public final RecyclerView workoutSummaryVariationModuleContentRecyclerview;

    /**
     * Declared as a plain View, so the lookup accepts a view of any class under this id.
     */
    @NonNull
    public final View workoutSummaryVariationModuleDividerView;

    /**
     * Private, so every instance comes from bind after all ten lookups have returned non-null
     * views.
     */
    private WorkoutSummaryFtueModuleBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout circularMeterSeparatorLinearlayout,
            @NonNull RelativeLayout pbsGraphRelativeLayout,
            @NonNull CircularMeter workoutSummaryFtuePbsGraphCircularMeter,
            @NonNull TextViewWithFont workoutSummaryFtuePbsGraphTotalTextview,
            @NonNull TextViewWithFont workoutSummaryFtuePbsGraphValueTextview,
            @NonNull TextViewWithFont workoutSummaryFtueTableVariationTitleTextview,
            @NonNull TextViewWithFont workoutSummaryFtueVariationBrainmapTitleTextview,
            @NonNull CardView workoutSummaryModuleContentCardview,
            @NonNull RecyclerView workoutSummaryVariationModuleContentRecyclerview,
            @NonNull View workoutSummaryVariationModuleDividerView) {
        this.rootView = rootView;
        this.circularMeterSeparatorLinearlayout = circularMeterSeparatorLinearlayout;
        this.pbsGraphRelativeLayout = pbsGraphRelativeLayout;
        this.workoutSummaryFtuePbsGraphCircularMeter = workoutSummaryFtuePbsGraphCircularMeter;
        this.workoutSummaryFtuePbsGraphTotalTextview = workoutSummaryFtuePbsGraphTotalTextview;
        this.workoutSummaryFtuePbsGraphValueTextview = workoutSummaryFtuePbsGraphValueTextview;
        this.workoutSummaryFtueTableVariationTitleTextview = workoutSummaryFtueTableVariationTitleTextview;
        this.workoutSummaryFtueVariationBrainmapTitleTextview = workoutSummaryFtueVariationBrainmapTitleTextview;
        this.workoutSummaryModuleContentCardview = workoutSummaryModuleContentCardview;
        this.workoutSummaryVariationModuleContentRecyclerview = workoutSummaryVariationModuleContentRecyclerview;
        this.workoutSummaryVariationModuleDividerView = workoutSummaryVariationModuleDividerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WorkoutSummaryFtueModuleBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so nothing is attached and the root's layout parameters from the
        // layout are not applied by a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorkoutSummaryFtueModuleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is fixed at false so that inflate returns this layout's root and not
        // the parent; attaching, if asked for, follows with addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.workout_summary_ftue_module, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorkoutSummaryFtueModuleBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block whose normal end is never reached on success, because the last step
        // returns; any break lands on the error path with id naming the failed lookup.
        missingId: {
            id = R.id.circular_meter_separator_linearlayout;
            LinearLayout circularMeterSeparatorLinearlayout = ViewBindings.findChildViewById(rootView, id);
            if (circularMeterSeparatorLinearlayout == null) {
                break missingId;
            }

            id = R.id.pbs_graph_relativeLayout;
            RelativeLayout pbsGraphRelativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (pbsGraphRelativeLayout == null) {
                break missingId;
            }

            id = R.id.workout_summary_ftue_pbs_graph_circular_meter;
            // CircularMeter must be the actual class of the view under this id; otherwise the
            // assignment fails with ClassCastException instead of the missing-view error.
            CircularMeter workoutSummaryFtuePbsGraphCircularMeter = ViewBindings.findChildViewById(rootView, id);
            if (workoutSummaryFtuePbsGraphCircularMeter == null) {
                break missingId;
            }

            id = R.id.workout_summary_ftue_pbs_graph_total_textview;
            TextViewWithFont workoutSummaryFtuePbsGraphTotalTextview = ViewBindings.findChildViewById(rootView, id);
            if (workoutSummaryFtuePbsGraphTotalTextview == null) {
                break missingId;
            }

            id = R.id.workout_summary_ftue_pbs_graph_value_textview;
            TextViewWithFont workoutSummaryFtuePbsGraphValueTextview = ViewBindings.findChildViewById(rootView, id);
            if (workoutSummaryFtuePbsGraphValueTextview == null) {
                break missingId;
            }

            id = R.id.workout_summary_ftue_table_variation_title_textview;
            TextViewWithFont workoutSummaryFtueTableVariationTitleTextview = ViewBindings.findChildViewById(rootView, id);
            if (workoutSummaryFtueTableVariationTitleTextview == null) {
                break missingId;
            }

            id = R.id.workout_summary_ftue_variation_brainmap_title_textview;
            TextViewWithFont workoutSummaryFtueVariationBrainmapTitleTextview = ViewBindings.findChildViewById(rootView, id);
            if (workoutSummaryFtueVariationBrainmapTitleTextview == null) {
                break missingId;
            }

            id = R.id.workout_summary_module_content_cardview;
            CardView workoutSummaryModuleContentCardview = ViewBindings.findChildViewById(rootView, id);
            if (workoutSummaryModuleContentCardview == null) {
                break missingId;
            }

            id = R.id.workout_summary_variation_module_content_recyclerview;
            RecyclerView workoutSummaryVariationModuleContentRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (workoutSummaryVariationModuleContentRecyclerview == null) {
                break missingId;
            }

            id = R.id.workout_summary_variation_module_divider_view;
            View workoutSummaryVariationModuleDividerView = ViewBindings.findChildViewById(rootView, id);
            if (workoutSummaryVariationModuleDividerView == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter order; the four
            // TextViewWithFont arguments share a type, so swapping two of them would still compile
            // but bind the wrong view to a field.
            return new WorkoutSummaryFtueModuleBinding((LinearLayout) rootView, circularMeterSeparatorLinearlayout, pbsGraphRelativeLayout, workoutSummaryFtuePbsGraphCircularMeter, workoutSummaryFtuePbsGraphTotalTextview, workoutSummaryFtuePbsGraphValueTextview, workoutSummaryFtueTableVariationTitleTextview, workoutSummaryFtueVariationBrainmapTitleTextview, workoutSummaryModuleContentCardview, workoutSummaryVariationModuleContentRecyclerview, workoutSummaryVariationModuleDividerView);
        }
        // For example, with every view present except the divider, id still holds
        // workout_summary_variation_module_divider_view here, and that resource name ends the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
