/*
 * Binds the three network test buttons of DevNetworkSecurityUtilsActivity by resource id under a
 * root view, and nulls them in unbind. Each lookup is optional, so a missing id leaves its field
 * null rather than throwing.
 */
package com.quamelio.peak.app.ui.devconsole;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public class DevNetworkSecurityUtilsActivity_ViewBinding implements Unbinder {
  private DevNetworkSecurityUtilsActivity target;

  public DevNetworkSecurityUtilsActivity_ViewBinding(DevNetworkSecurityUtilsActivity target) {
    // Falls back to the window decor view as the root, so the activity's content should be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source may be any view containing the buttons, not only the decor view used by the
   * one-argument constructor.
   */
  public DevNetworkSecurityUtilsActivity_ViewBinding(DevNetworkSecurityUtilsActivity target,
      View source) {
    this.target = target;

    target.btnTestPaypalConnect = Utils.findOptionalViewAsType(source, R.id.dev_button_test_network_security_paypal_connect, "field 'btnTestPaypalConnect'", Button.class);
    target.btnTestCheckProUser = Utils.findOptionalViewAsType(source, R.id.dev_button_test_network_security_check_pro_user, "field 'btnTestCheckProUser'", Button.class);
    target.btnTestGetUserActivity = Utils.findOptionalViewAsType(source, R.id.dev_button_test_network_security_get_user_activity, "field 'btnTestGetUserActivity'", Button.class);
  }

  @Override
  public void unbind() {
    DevNetworkSecurityUtilsActivity target = this.target;
    // Unbinding twice throws IllegalStateException, since the target is set to null on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTestPaypalConnect = null;
    target.btnTestCheckProUser = null;
    target.btnTestGetUserActivity = null;
  }
}
