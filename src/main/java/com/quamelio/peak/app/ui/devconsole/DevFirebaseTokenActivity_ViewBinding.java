/*
 * Binds a text input and two buttons in a DevFirebaseTokenActivity layout to the activity's
 * fields, and clears them on unbind. The binding keeps the activity in target between binding and
 * unbind, and a second unbind throws.
 */
package com.quamelio.peak.app.ui.devconsole;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;
import com.google.android.material.textfield.TextInputEditText;

public final class DevFirebaseTokenActivity_ViewBinding implements Unbinder {
  private DevFirebaseTokenActivity target;

  /**
   * Uses the window's decor view as the lookup root, so it has to be called once the layout is in
   * place.
   */
  public DevFirebaseTokenActivity_ViewBinding(DevFirebaseTokenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DevFirebaseTokenActivity_ViewBinding(DevFirebaseTokenActivity target, View source) {
    this.target = target;

    // Each lookup is optional: a missing id leaves its field null instead of failing the binding.
    target.inputEditText = Utils.findOptionalViewAsType(source, R.id.developer_fcm_token_Edit, "field 'inputEditText'", TextInputEditText.class);
    target.copyAndClose = Utils.findOptionalViewAsType(source, R.id.developer_copy_token_button, "field 'copyAndClose'", Button.class);
    target.senditEmail = Utils.findOptionalViewAsType(source, R.id.developer_send_email_token_button, "field 'senditEmail'", Button.class);
  }

  @Override
  public void unbind() {
    DevFirebaseTokenActivity target = this.target;
    // target is null only after an earlier unbind, so this rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputEditText = null;
    target.copyAndClose = null;
    target.senditEmail = null;
  }
}
