/*
 * Butterknife binding that finds the upgrade fragment's title, message and image views in the
 * given root view by id and stores them in the fragment's fields. unbind clears those fields
 * again.
 */
package com.quamelio.peak.app.ui.billing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quamelio.peak.app.R;

import l2.ViewFinder;

public class SHRUpgradeToProFragment_ViewBinding implements Unbinder {
    private SHRUpgradeToProFragment target;

    public SHRUpgradeToProFragment_ViewBinding(SHRUpgradeToProFragment sHRUpgradeToProFragment, View view) {
        this.target = sHRUpgradeToProFragment;
        sHRUpgradeToProFragment.titleTextView = ViewFinder.findRequiredViewAsType(view, R.id.upgrade_to_pro_fragment_title, "field 'titleTextView'", TextView.class);
        sHRUpgradeToProFragment.messageTextView = ViewFinder.findRequiredViewAsType(view, R.id.upgrade_to_pro_fragment_text, "field 'messageTextView'", TextView.class);
        sHRUpgradeToProFragment.imageView = ViewFinder.findRequiredViewAsType(view, R.id.upgrade_to_pro_fragment_image, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local and then nulling it means a second unbind call finds null and
        // returns at once.
        SHRUpgradeToProFragment sHRUpgradeToProFragment = this.target;
        if (sHRUpgradeToProFragment == null) {
            return;
        }
        this.target = null;
        // Clearing the fields drops the fragment's references to these views once they are
        // unbound.
        sHRUpgradeToProFragment.titleTextView = null;
        sHRUpgradeToProFragment.messageTextView = null;
        sHRUpgradeToProFragment.imageView = null;
    }
}
