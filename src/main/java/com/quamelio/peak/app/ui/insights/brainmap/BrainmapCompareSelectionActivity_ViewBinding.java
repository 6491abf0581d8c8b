/*
 * Connects BrainmapCompareSelectionActivity's tab strip and ViewPager2 fields to their views, and
 * nulls them on unbind so the activity no longer holds them.
 */
package com.quamelio.peak.app.ui.insights.brainmap;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;
import com.google.android.material.tabs.TabLayout;

public final class BrainmapCompareSelectionActivity_ViewBinding implements Unbinder {
    private BrainmapCompareSelectionActivity target;

    public BrainmapCompareSelectionActivity_ViewBinding(BrainmapCompareSelectionActivity target) {
        // Uses the window's decor view as the search root, so the ids are found anywhere in the
        // activity's content. The layout must already be in the window when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public BrainmapCompareSelectionActivity_ViewBinding(BrainmapCompareSelectionActivity target,
            View source) {
        this.target = target;

        target.tabsStrip = Utils.findRequiredViewAsType(source, R.id.brainmap_compare_selection_tabs_strip, "field 'tabsStrip'", TabLayout.class);
        target.tabsViewPager = Utils.findRequiredViewAsType(source, R.id.brainmap_compare_selection_viewpager, "field 'tabsViewPager'", ViewPager2.class);
    }

    @Override
    public void unbind() {
        BrainmapCompareSelectionActivity target = this.target;
        // Clearing target before the fields makes unbind work once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabsStrip = null;
        target.tabsViewPager = null;
    }
}
