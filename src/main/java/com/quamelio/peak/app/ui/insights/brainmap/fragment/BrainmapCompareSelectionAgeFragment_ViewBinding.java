/*
 * Binds the age list view of BrainmapCompareSelectionAgeFragment and clears it again on unbind(),
 * which throws if called a second time.
 */
package com.quamelio.peak.app.ui.insights.brainmap.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import com.quamelio.peak.app.R;

import butterknife.internal.Utils;

public class BrainmapCompareSelectionAgeFragment_ViewBinding implements Unbinder {
    public BrainmapCompareSelectionAgeFragment ageFragment;

    public BrainmapCompareSelectionAgeFragment_ViewBinding(BrainmapCompareSelectionAgeFragment ageFragment2, View view) {
        this.ageFragment = ageFragment2;
        // A missing view or a view that is not a ListView throws IllegalStateException naming
        // 'ageListView'.
        ageFragment2.ageListView = Utils.findRequiredViewAsType(view, R.id.age_compare_fragment_age_listview, "field 'ageListView'", ListView.class);
    }

    @Override
    public void unbind() {
        BrainmapCompareSelectionAgeFragment ageFragment2 = this.ageFragment;
        // Nulling ageFragment first makes a repeated unbind() fall through to the exception.
        if (ageFragment2 != null) {
            this.ageFragment = null;
            ageFragment2.ageListView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
