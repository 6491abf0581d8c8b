/*
 * Binds the toolbar view of PercentileCompareSelectionActivity from a view hierarchy and clears it
 * again. The constructor stores the found view in the activity, and unbind drops both the activity
 * reference and that field.
 */
package com.quamelio.peak.app.ui.insights.percentile;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public class PercentileCompareSelectionActivity_ViewBinding implements Unbinder {
    public PercentileCompareSelectionActivity target;

    public PercentileCompareSelectionActivity_ViewBinding(PercentileCompareSelectionActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.insights_compare_selection_action_bar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        PercentileCompareSelectionActivity target = this.target;
        // The target is nulled before the field is cleared, so a second unbind throws instead of
        // touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
