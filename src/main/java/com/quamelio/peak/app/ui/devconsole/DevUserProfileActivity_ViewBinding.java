/*
 * Binds and clears the two view fields of a DevUserProfileActivity under a root view that defaults
 * to the window's decor view. unbind nulls both fields once and throws on a second call.
 */
package com.quamelio.peak.app.ui.devconsole;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public final class DevUserProfileActivity_ViewBinding implements Unbinder {
  private DevUserProfileActivity target;

  public DevUserProfileActivity_ViewBinding(DevUserProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DevUserProfileActivity_ViewBinding(DevUserProfileActivity target, View source) {
    this.target = target;

    // saveRestart is an optional lookup and stays null when the layout lacks that id, so code
    // using it must allow for null.
    target.saveRestart = Utils.findOptionalViewAsType(source, R.id.developer_user_profile_saveButton, "field 'saveRestart'", Button.class);
    // newAdPlaceSwitch is required, so binding fails if the view is absent or not a SwitchCompat.
    target.newAdPlaceSwitch = Utils.findRequiredViewAsType(source, R.id.dev_new_ad_place_switch, "field 'newAdPlaceSwitch'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    DevUserProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saveRestart = null;
    target.newAdPlaceSwitch = null;
  }
}
