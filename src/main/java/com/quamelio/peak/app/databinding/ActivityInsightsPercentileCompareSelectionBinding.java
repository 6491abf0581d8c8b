/*
 * Binds the percentile compare selection screen, whose RelativeLayout root doubles as the
 * insightsCompareRootView field, and requires three child views: a fragment container, a subtitle
 * and a toolbar. inflate builds the tree from the layout and passes it to bind. bind returns a
 * fully set binding or throws NullPointerException with the resource name of the first missing id.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class ActivityInsightsPercentileCompareSelectionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Refers to the same object as rootView.
     */
    @NonNull
    public final RelativeLayout insightsCompareRootView;

    @NonNull
    public final LinearLayout insightsCompareSelectionFragmentContainerLinearlayout;

    @NonNull
    public final TextViewWithFont insightsCompareSelectionSubtitleTextview;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Reachable only through bind, which has checked every child view against null.
     */
    private ActivityInsightsPercentileCompareSelectionBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout insightsCompareRootView,
            @NonNull LinearLayout insightsCompareSelectionFragmentContainerLinearlayout,
            @NonNull TextViewWithFont insightsCompareSelectionSubtitleTextview,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.insightsCompareRootView = insightsCompareRootView;
        this.insightsCompareSelectionFragmentContainerLinearlayout = insightsCompareSelectionFragmentContainerLinearlayout;
        this.insightsCompareSelectionSubtitleTextview = insightsCompareSelectionSubtitleTextview;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInsightsPercentileCompareSelectionBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Convenience form with no parent; the result is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInsightsPercentileCompareSelectionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters; attaching is done separately
        // below and requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_insights_percentile_compare_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInsightsPercentileCompareSelectionBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            // The root itself is this view, so no lookup or id is needed; a root that is not a
            // RelativeLayout throws ClassCastException here, before any lookup.
            RelativeLayout insightsCompareRootView = (RelativeLayout) rootView;

            // From here on id is set before each search, so a break leaves the failing id for the
            // message.
            id = R.id.insights_compare_selection_fragment_container_linearlayout;
            LinearLayout insightsCompareSelectionFragmentContainerLinearlayout = ViewBindings.findChildViewById(rootView, id);
            if (insightsCompareSelectionFragmentContainerLinearlayout == null) {
                break missingId;
            }

            id = R.id.insights_compare_selection_subtitle_textview;
            TextViewWithFont insightsCompareSelectionSubtitleTextview = ViewBindings.findChildViewById(rootView, id);
            if (insightsCompareSelectionSubtitleTextview == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The same root is passed twice, once as rootView and once as insightsCompareRootView.
            return new ActivityInsightsPercentileCompareSelectionBinding((RelativeLayout) rootView,
                    insightsCompareRootView, insightsCompareSelectionFragmentContainerLinearlayout,
                    insightsCompareSelectionSubtitleTextview, toolbar);
        }
        // The message carries the full resource name, for example "Missing required view with ID:
        // com.quamelio.peak.app:id/toolbar".
        String missingId = rootView.getResources().getResourceName(id);
        // Only reached after a break, and every break follows an assignment to id, so id holds the
        // view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
