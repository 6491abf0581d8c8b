/*
 * Binds three views of the brainmap first-run screen into its activity: the toolbar, the
 * compare-selection container and the next button. Each lookup is by ID from the source view.
 * unbind() clears the binding's own reference first and then nulls each bound field, so the
 * activity must treat those fields as null afterwards.
 */
package com.quamelio.peak.app.ui.ftue;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public class SHRFTUEBrainmapActivity_ViewBinding implements Unbinder {
    private SHRFTUEBrainmapActivity target;

    public SHRFTUEBrainmapActivity_ViewBinding(SHRFTUEBrainmapActivity target, View source) {
        this.target = target;

        // Each lookup throws if the ID is missing from source or the view has another type; the
        // quoted string only labels the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_ftue_brainmap_action_bar, "field 'toolbar'", Toolbar.class);
        target.brainmapCompareContainer = Utils.findRequiredViewAsType(source, R.id.ftue_brainmap_compare_selection_container_linearlayout, "field 'brainmapCompareContainer'", LinearLayout.class);
        target.nextButton = Utils.findRequiredViewAsType(source, R.id.activity_ftue_brainmap_next_button, "field 'nextButton'", Button.class);
    }

  @Override
  public void unbind() {
    SHRFTUEBrainmapActivity target = this.target;
    // A second unbind() finds target already null and throws IllegalStateException rather than
    // repeating the clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.toolbar = null;
    target.brainmapCompareContainer = null;
    target.nextButton = null;
  }
}
