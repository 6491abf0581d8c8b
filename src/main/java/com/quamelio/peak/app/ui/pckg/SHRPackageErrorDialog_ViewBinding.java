/*
 * Connects SHRPackageErrorDialog's four view fields to the views in an inflated layout and later
 * clears them. The constructor looks up each id in the source view and casts it to the field's
 * type; unbind nulls the fields and forgets the target.
 */
package com.quamelio.peak.app.ui.pckg;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public class SHRPackageErrorDialog_ViewBinding implements Unbinder {
    private SHRPackageErrorDialog target;

    public SHRPackageErrorDialog_ViewBinding(SHRPackageErrorDialog target, View source) {
        this.target = target;
        // findRequiredViewAsType fails if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.headerImageView = Utils.findRequiredViewAsType(source, R.id.package_error_dialog_header_imageview, "field 'headerImageView'", ImageView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.package_error_dialog_title_textview, "field 'titleTextView'", TextView.class);
        target.messageTextView = Utils.findRequiredViewAsType(source, R.id.package_error_dialog_message_textview, "field 'messageTextView'", TextView.class);
        target.mainActionButton = Utils.findRequiredViewAsType(source, R.id.package_error_dialog_main_button, "field 'mainActionButton'", Button.class);
    }

    @Override
    public void unbind() {
        SHRPackageErrorDialog target = this.target;
        // A second unbind call fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerImageView = null;
        target.titleTextView = null;
        target.messageTextView = null;
        target.mainActionButton = null;
    }
}
