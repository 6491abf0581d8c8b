/*
 * Binds the score edit text and OK button of DevInputScoreActivity by resource id under a root
 * view, and nulls them in unbind. Both lookups are required, so a layout lacking either id makes
 * construction throw instead of leaving a null field.
 */
package com.quamelio.peak.app.ui.devconsole;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public class DevInputScoreActivity_ViewBinding implements Unbinder {
  private DevInputScoreActivity target;

  public DevInputScoreActivity_ViewBinding(DevInputScoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DevInputScoreActivity_ViewBinding(DevInputScoreActivity target, View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.dialog_skip_game_score, "field 'editText'", EditText.class);
    target.okButton = Utils.findRequiredViewAsType(source, R.id.dialog_skip_game_ok, "field 'okButton'", Button.class);
  }

  @Override
  public void unbind() {
    DevInputScoreActivity target = this.target;
    // Guards against a second unbind; the target is cleared before the fields, so the binding
    // cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.okButton = null;
  }
}
