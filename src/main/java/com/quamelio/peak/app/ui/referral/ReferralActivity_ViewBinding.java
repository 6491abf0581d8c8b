/*
 * Fills the activity's toolbar field when constructed and clears it on unbind. The one-argument
 * constructor searches the window's whole decor view.
 */
package com.quamelio.peak.app.ui.referral;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

/**
 * Binds the toolbar of ReferralActivity.
 */
public class ReferralActivity_ViewBinding implements Unbinder {
  private ReferralActivity target;

  public ReferralActivity_ViewBinding(ReferralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReferralActivity_ViewBinding(ReferralActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the view is missing or has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ReferralActivity target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
