/*
 * Binds the fragment_performance_brainmap layout to typed view references. The layout contains an
 * included sub-layout, which bind wraps in its own IncludePerformanceLockedPreviewBinding, so
 * callers reach that sub-layout's views through a nested binding rather than as a plain View.
 * Otherwise the flow is the usual one: inflate builds the tree, bind looks up each required child
 * by ID in a fixed order, and the first one missing stops the process with a NullPointerException
 * naming its resource. The root is cast to ConstraintLayout, and getRoot returns it.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class FragmentPerformanceBrainmapBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the nested binding for the included sub-layout, not the included view itself; the view
     * is reached through this binding.
     */
    @NonNull
    public final IncludePerformanceLockedPreviewBinding blurProUnlock;

    @NonNull
    public final ConstraintLayout childInsightsLayout;

    @NonNull
    public final Button performanceBrainmapCompareButton;

    /**
     * A Guideline only positions its siblings in the ConstraintLayout; it is still required, so a
     * layout without it fails bind.
     */
    @NonNull
    public final Guideline performanceBrainmapGuideline;

    @NonNull
    public final RecyclerView performanceBrainmapList;

    /**
     * Held as a plain View, so any view class with this ID satisfies the lookup.
     */
    @NonNull
    public final View performanceBrainmapShadow;

    @NonNull
    public final Button performanceBrainmapShareButton;

    private FragmentPerformanceBrainmapBinding(@NonNull ConstraintLayout rootView,
            @NonNull IncludePerformanceLockedPreviewBinding blurProUnlock,
            @NonNull ConstraintLayout childInsightsLayout, @NonNull Button performanceBrainmapCompareButton,
            @NonNull Guideline performanceBrainmapGuideline, @NonNull RecyclerView performanceBrainmapList,
            @NonNull View performanceBrainmapShadow, @NonNull Button performanceBrainmapShareButton) {
        this.rootView = rootView;
        this.blurProUnlock = blurProUnlock;
        this.childInsightsLayout = childInsightsLayout;
        this.performanceBrainmapCompareButton = performanceBrainmapCompareButton;
        this.performanceBrainmapGuideline = performanceBrainmapGuideline;
        this.performanceBrainmapList = performanceBrainmapList;
        this.performanceBrainmapShadow = performanceBrainmapShadow;
        this.performanceBrainmapShareButton = performanceBrainmapShareButton;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPerformanceBrainmapBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attaching; the caller adds the returned root to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPerformanceBrainmapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the layout's own root, which is what bind below
        // expects.
        View root = inflater.inflate(R.layout.fragment_performance_brainmap, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true; otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPerformanceBrainmapBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; the first missing one jumps to the error below.
        int id;
        // Leaving this block by break carries the failing ID in id to the throw below; only a full
        // set of lookups reaches the return.
        missingId: {
            id = R.id.blur_pro_unlock;
            // Looked up as a plain View first, so a null check can route a missing include to the
            // common error path before the nested bind runs.
            View blurProUnlock = ViewBindings.findChildViewById(rootView, id);
            if (blurProUnlock == null) {
                break missingId;
            }
            // The included view is passed to the nested binding's bind before the later lookups
            // run, so any exception it raises comes before theirs.
            IncludePerformanceLockedPreviewBinding binding_blurProUnlock = IncludePerformanceLockedPreviewBinding.bind(blurProUnlock);

            id = R.id.child_insights_layout;
            ConstraintLayout childInsightsLayout = ViewBindings.findChildViewById(rootView, id);
            if (childInsightsLayout == null) {
                break missingId;
            }

            id = R.id.performance_brainmap_compare_button;
            Button performanceBrainmapCompareButton = ViewBindings.findChildViewById(rootView, id);
            if (performanceBrainmapCompareButton == null) {
                break missingId;
            }

            id = R.id.performance_brainmap_guideline;
            Guideline performanceBrainmapGuideline = ViewBindings.findChildViewById(rootView, id);
            if (performanceBrainmapGuideline == null) {
                break missingId;
            }

            // This ID is in camel case, unlike the rest; the name here must match the ID in the
            // layout, or this lookup fails.
            id = R.id.performanceBrainmapList;
            RecyclerView performanceBrainmapList = ViewBindings.findChildViewById(rootView, id);
            if (performanceBrainmapList == null) {
                break missingId;
            }

            id = R.id.performance_brainmap_shadow;
            View performanceBrainmapShadow = ViewBindings.findChildViewById(rootView, id);
            if (performanceBrainmapShadow == null) {
                break missingId;
            }

            id = R.id.performance_brainmap_share_button;
            Button performanceBrainmapShareButton = ViewBindings.findChildViewById(rootView, id);
            if (performanceBrainmapShareButton == null) {
                break missingId;
            }

            // Casting rootView requires a ConstraintLayout root element; any other class throws
            // ClassCastException.
            return new FragmentPerformanceBrainmapBinding((ConstraintLayout) rootView,
                    binding_blurProUnlock, childInsightsLayout, performanceBrainmapCompareButton,
                    performanceBrainmapGuideline, performanceBrainmapList, performanceBrainmapShadow,
                    performanceBrainmapShareButton);
        }
        // Only reached after a break; getResourceName turns id into its package:type/entry name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
