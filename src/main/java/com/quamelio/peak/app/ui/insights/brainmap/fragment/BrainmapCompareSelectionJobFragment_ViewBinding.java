/*
 * Binds BrainmapCompareSelectionJobFragment's jobsListView to the list view in its layout and
 * nulls it on unbind.
 */
package com.quamelio.peak.app.ui.insights.brainmap.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public final class BrainmapCompareSelectionJobFragment_ViewBinding implements Unbinder {
    private BrainmapCompareSelectionJobFragment target;

    public BrainmapCompareSelectionJobFragment_ViewBinding(
            BrainmapCompareSelectionJobFragment target, View source) {
        this.target = target;

        // The lookup is required: a layout without this id, or with a non-ListView under it, makes
        // construction throw IllegalStateException.
        target.jobsListView = Utils.findRequiredViewAsType(source, R.id.activity_insights_jobs_listview, "field 'jobsListView'", ListView.class);
    }

    @Override
    public void unbind() {
        BrainmapCompareSelectionJobFragment target = this.target;
        // A second unbind throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.jobsListView = null;
    }
}
