/*
 * Fills the dialog's two button fields by view id from the inflated view and clears them on
 * unbind. A binding can be unbound once; a second unbind throws IllegalStateException.
 */
package com.quamelio.peak.app.ui.billing.upsell.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public class SHRReplaysUpsellDialog_ViewBinding implements Unbinder {
    public SHRReplaysUpsellDialog target;

    public SHRReplaysUpsellDialog_ViewBinding(SHRReplaysUpsellDialog target2, View source) {
        this.target = target2;
        target2.notNowButton = Utils.findRequiredViewAsType(source, R.id.replays_locking_upsell_not_now_button, "field 'notNowButton'", Button.class);
        target2.buyNowButton = Utils.findRequiredViewAsType(source, R.id.replays_locking_upsell_buy_now_button, "field 'buyNowButton'", Button.class);
    }

    @Override
    public void unbind() {
        SHRReplaysUpsellDialog target2 = this.target;
        if (target2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what lets a repeated unbind hit the exception above.
        this.target = null;
        target2.notNowButton = null;
        target2.buyNowButton = null;
    }
}
