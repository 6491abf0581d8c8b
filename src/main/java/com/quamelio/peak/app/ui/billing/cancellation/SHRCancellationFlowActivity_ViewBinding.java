/*
 * Binds the activity's step one background image and its toolbar from the content view, and clears
 * both fields in unbind.
 */
package com.quamelio.peak.app.ui.billing.cancellation;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public class SHRCancellationFlowActivity_ViewBinding implements Unbinder {
    private SHRCancellationFlowActivity target;

    public SHRCancellationFlowActivity_ViewBinding(SHRCancellationFlowActivity target, View source) {
        this.target = target;

        target.step1BackgroundImageView = Utils.findRequiredViewAsType(source, R.id.step_1_background_image_view, "field 'step1BackgroundImageView'", ImageView.class);
        // The toolbar is looked up under action_bar_transparent_align_left, so the activity layout
        // must contain a Toolbar with that id.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.action_bar_transparent_align_left, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        SHRCancellationFlowActivity target = this.target;
        // A second unbind call throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.step1BackgroundImageView = null;
        target.toolbar = null;
    }
}
