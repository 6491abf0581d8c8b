/*
 * Binds the brain-map compare selection screen by finding six required views under a
 * ConstraintLayout root and storing them in final fields. inflate builds the tree from the layout
 * and passes the root to bind. bind either returns a binding with every field set or throws
 * NullPointerException naming the first id it could not find, so a constructed instance never
 * holds a null view.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;
import com.google.android.material.tabs.TabLayout;

public final class ActivityInsightsBrainmapCompareSelectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextViewWithFont brainmapCompareSelectionDescription;

    @NonNull
    public final TabLayout brainmapCompareSelectionTabsStrip;

    @NonNull
    public final ViewPager2 brainmapCompareSelectionViewpager;

    /**
     * Kept as a plain View, so any layout-specific calls need a cast.
     */
    @NonNull
    public final View insightsCompareSelectionHeaderLinearlayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final FrameLayout userDetailsBottomSheetContainer;

    /**
     * Private, so bind is the only way to create an instance and its null checks cannot be
     * skipped.
     */
    private ActivityInsightsBrainmapCompareSelectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextViewWithFont brainmapCompareSelectionDescription,
            @NonNull TabLayout brainmapCompareSelectionTabsStrip,
            @NonNull ViewPager2 brainmapCompareSelectionViewpager,
            @NonNull View insightsCompareSelectionHeaderLinearlayout, @NonNull Toolbar toolbar,
            @NonNull FrameLayout userDetailsBottomSheetContainer) {
        this.rootView = rootView;
        this.brainmapCompareSelectionDescription = brainmapCompareSelectionDescription;
        this.brainmapCompareSelectionTabsStrip = brainmapCompareSelectionTabsStrip;
        this.brainmapCompareSelectionViewpager = brainmapCompareSelectionViewpager;
        this.insightsCompareSelectionHeaderLinearlayout = insightsCompareSelectionHeaderLinearlayout;
        this.toolbar = toolbar;
        this.userDetailsBottomSheetContainer = userDetailsBottomSheetContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInsightsBrainmapCompareSelectionBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no parent layout parameters and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInsightsBrainmapCompareSelectionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so the parent only supplies layout parameters; attaching
        // happens below.
        View root = inflater.inflate(R.layout.activity_insights_brainmap_compare_selection, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if parent is null while attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInsightsBrainmapCompareSelectionBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        // id is set before each lookup, so when a check breaks out it still holds the id that
        // failed; if the toolbar is absent, id is R.id.toolbar and the four lookups before it
        // succeeded.
        missingId: {
            id = R.id.brainmap_compare_selection_description;
            // Returns null rather than throwing when no child carries the id, which is what the
            // checks below rely on.
            TextViewWithFont brainmapCompareSelectionDescription = ViewBindings.findChildViewById(rootView, id);
            if (brainmapCompareSelectionDescription == null) {
                break missingId;
            }

            id = R.id.brainmap_compare_selection_tabs_strip;
            TabLayout brainmapCompareSelectionTabsStrip = ViewBindings.findChildViewById(rootView, id);
            if (brainmapCompareSelectionTabsStrip == null) {
                break missingId;
            }

            // Lookups run in a fixed order, so when several views are missing only the first one
            // in this order is reported.
            id = R.id.brainmap_compare_selection_viewpager;
            ViewPager2 brainmapCompareSelectionViewpager = ViewBindings.findChildViewById(rootView, id);
            if (brainmapCompareSelectionViewpager == null) {
                break missingId;
            }

            id = R.id.insights_compare_selection_header_linearlayout;
            View insightsCompareSelectionHeaderLinearlayout = ViewBindings.findChildViewById(rootView, id);
            if (insightsCompareSelectionHeaderLinearlayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.user_details_bottom_sheet_container;
            FrameLayout userDetailsBottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
            if (userDetailsBottomSheetContainer == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException
            // after all six lookups have passed.
            return new ActivityInsightsBrainmapCompareSelectionBinding((ConstraintLayout) rootView,
                    brainmapCompareSelectionDescription, brainmapCompareSelectionTabsStrip,
                    brainmapCompareSelectionViewpager, insightsCompareSelectionHeaderLinearlayout, toolbar,
                    userDetailsBottomSheetContainer);
        }
        // The message carries the full resource name, for example "Missing required view with ID:
        // com.quamelio.peak.app:id/toolbar".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
