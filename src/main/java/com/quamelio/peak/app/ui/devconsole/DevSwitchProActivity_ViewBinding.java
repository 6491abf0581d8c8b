/*
 * Binds and clears the two view fields of a DevSwitchProActivity. The constructors look up the
 * text view and the button by id under a root view, which defaults to the window's decor view.
 * Both lookups are required, so a missing or wrongly typed view fails at binding time. unbind
 * nulls the fields once and throws on any later call.
 */
package com.quamelio.peak.app.ui.devconsole;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public class DevSwitchProActivity_ViewBinding implements Unbinder {
  private DevSwitchProActivity target;

  public DevSwitchProActivity_ViewBinding(DevSwitchProActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DevSwitchProActivity_ViewBinding(DevSwitchProActivity target, View source) {
    this.target = target;

    target.currentStatusTextView = Utils.findRequiredViewAsType(source, R.id.dev_switch_pro_current_status_textview, "field 'currentStatusTextView'", TextView.class);
    target.toggleStatusButton = Utils.findRequiredViewAsType(source, R.id.dev_switch_pro_toggle_button, "field 'toggleStatusButton'", Button.class);
  }

  @Override
  public void unbind() {
    DevSwitchProActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind hits the check above instead of
    // running again.
    this.target = null;

    target.currentStatusTextView = null;
    target.toggleStatusButton = null;
  }
}
