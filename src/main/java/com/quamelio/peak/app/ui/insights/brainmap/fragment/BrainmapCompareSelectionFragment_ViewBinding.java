/*
 * Binds the tab strip and view pager of BrainmapCompareSelectionFragment and clears them in
 * unbind(). A repeated unbind() throws IllegalStateException.
 */
package com.quamelio.peak.app.ui.insights.brainmap.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.quamelio.peak.app.R;
import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

public class BrainmapCompareSelectionFragment_ViewBinding implements Unbinder {
    /**
     * A non-null value means the bindings are still live; unbind() nulls it to block a second
     * release.
     */
    public BrainmapCompareSelectionFragment compareFragment;

    public BrainmapCompareSelectionFragment_ViewBinding(BrainmapCompareSelectionFragment compareFragment2, View view) {
        this.compareFragment = compareFragment2;
        // Each lookup throws IllegalStateException naming the field if the id is missing or has
        // the wrong type. A failure on the pager leaves tabsStrip already set.
        compareFragment2.tabsStrip = Utils.findRequiredViewAsType(view, R.id.brainmap_compare_selection_tabs_strip, "field 'tabsStrip'", TabLayout.class);
        compareFragment2.tabsViewPager = Utils.findRequiredViewAsType(view, R.id.brainmap_compare_selection_viewpager, "field 'tabsViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // Read into a local so the field can be cleared before the fragment's views.
        BrainmapCompareSelectionFragment compareFragment2 = this.compareFragment;
        if (compareFragment2 != null) {
            this.compareFragment = null;
            compareFragment2.tabsStrip = null;
            compareFragment2.tabsViewPager = null;
            return;
        }
        // Reached when the bindings were already cleared by an earlier unbind().
        throw new IllegalStateException("Bindings already cleared.");
    }
}
