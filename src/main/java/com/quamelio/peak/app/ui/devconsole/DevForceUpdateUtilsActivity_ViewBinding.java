/*
 * Attaches five buttons in a DevForceUpdateUtilsActivity layout to the activity's fields by
 * resource id, and unbind later sets those fields back to null. The binding stores the activity in
 * target so unbind can reach it, and it allows one unbind per binding.
 */
package com.quamelio.peak.app.ui.devconsole;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public final class DevForceUpdateUtilsActivity_ViewBinding implements Unbinder {
  private DevForceUpdateUtilsActivity target;

  /**
   * The lookup root is the window's decor view, so the content view must be set first or none of
   * the five buttons is found.
   */
  public DevForceUpdateUtilsActivity_ViewBinding(DevForceUpdateUtilsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DevForceUpdateUtilsActivity_ViewBinding(DevForceUpdateUtilsActivity target, View source) {
    this.target = target;

    // Optional lookups mean a layout that omits one of these ids leaves that button field null
    // rather than throwing.
    target.btnDisplayForceUpdateRequired = Utils.findOptionalViewAsType(source, R.id.dev_button_display_force_update_required, "field 'btnDisplayForceUpdateRequired'", Button.class);
    target.btnDisplayForceUpdateRequiredType2 = Utils.findOptionalViewAsType(source, R.id.dev_button_display_force_update_required_t2, "field 'btnDisplayForceUpdateRequiredType2'", Button.class);
    target.btnShowThanksForUpdatePopup = Utils.findOptionalViewAsType(source, R.id.dev_button_show_thanks_for_update_popup, "field 'btnShowThanksForUpdatePopup'", Button.class);
    target.btnCheckForceUpdate = Utils.findOptionalViewAsType(source, R.id.dev_button_check_force_update, "field 'btnCheckForceUpdate'", Button.class);
    target.btnShowForceUpdateLinkPopup = Utils.findOptionalViewAsType(source, R.id.dev_button_show_force_update_link_popup, "field 'btnShowForceUpdateLinkPopup'", Button.class);
  }

  @Override
  public void unbind() {
    DevForceUpdateUtilsActivity target = this.target;
    // Guards against a second unbind: target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no button references after teardown.
    target.btnDisplayForceUpdateRequired = null;
    target.btnDisplayForceUpdateRequiredType2 = null;
    target.btnShowThanksForUpdatePopup = null;
    target.btnCheckForceUpdate = null;
    target.btnShowForceUpdateLinkPopup = null;
  }
}
