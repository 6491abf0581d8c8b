/*
 * Fills each of the dialog's view fields by finding its id under the given root view and casting
 * it to the field's type, and clears those fields again in unbind. The dialog's setupView and
 * click wiring read these fields, so binding must happen before they run.
 */
package com.quamelio.peak.app.ui.advertising.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public class SHRRewardVideoDialog_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which sets it to null.
     */
    private SHRRewardVideoDialog target;

    public SHRRewardVideoDialog_ViewBinding(SHRRewardVideoDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.parentFrameLayout = Utils.findRequiredViewAsType(source, R.id.parent_frame_layout, "field 'parentFrameLayout'", FrameLayout.class);
        target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.dialog_background_image_view, "field 'backgroundImageView'", ImageView.class);
        target.headerImageView = Utils.findRequiredViewAsType(source, R.id.header_image_view, "field 'headerImageView'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'title'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description_text_view, "field 'description'", TextView.class);
        target.upgradeToProButton = Utils.findRequiredViewAsType(source, R.id.upgrade_to_pro_button, "field 'upgradeToProButton'", TextView.class);
        target.watchVideoButton = Utils.findRequiredViewAsType(source, R.id.watch_video_button, "field 'watchVideoButton'", Button.class);
        target.continueVideoButton = Utils.findRequiredViewAsType(source, R.id.continue_button, "field 'continueVideoButton'", Button.class);
    }

    @Override
    public void unbind() {
        SHRRewardVideoDialog target = this.target;
        // Bindings can be cleared only once: the target reference is dropped first, so a second
        // call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.parentFrameLayout = null;
        target.backgroundImageView = null;
        target.headerImageView = null;
        target.title = null;
        target.description = null;
        target.upgradeToProButton = null;
        target.watchVideoButton = null;
        target.continueVideoButton = null;
    }
}
