/*
 * Binds ForceUpdateActivity's continueButton to the bt_update view and clears it again on unbind,
 * following butterknife's Unbinder contract.
 */
package com.quamelio.peak.app.ui.forceupdate;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

@SuppressWarnings("ALL") // Generated code
public class ForceUpdateActivity_ViewBinding implements Unbinder {
  private ForceUpdateActivity target;

  public ForceUpdateActivity_ViewBinding(ForceUpdateActivity target) {
    // With no explicit source view, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ForceUpdateActivity_ViewBinding(ForceUpdateActivity target, View source) {
    this.target = target;

    // The quoted field description names continueButton in the error raised if bt_update is
    // missing or is not a Button.
    target.continueButton = Utils.findRequiredViewAsType(source, R.id.bt_update, "field 'continueButton'", Button.class);
  }

  @Override
  public void unbind() {
    ForceUpdateActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.continueButton = null;
  }
}
