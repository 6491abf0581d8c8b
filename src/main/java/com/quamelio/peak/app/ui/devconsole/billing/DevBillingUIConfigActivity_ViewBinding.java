/*
 * Connects eight views of the billing UI configuration screen to fields of
 * DevBillingUIConfigActivity, and later disconnects them. The one-argument constructor passes the
 * activity's window decor view to the two-argument one, which looks up each view by id and assigns
 * it to its field. Every lookup is optional, so an id missing from the layout leaves that field
 * null. unbind clears the stored activity first and then sets the same eight fields to null.
 */
package com.quamelio.peak.app.ui.devconsole.billing;

import android.view.View;
import android.widget.Button;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public final class DevBillingUIConfigActivity_ViewBinding implements Unbinder {
  private DevBillingUIConfigActivity target;

  /**
   * The lookups search the decor view tree, so the activity must have set its content view before
   * this runs.
   */
  public DevBillingUIConfigActivity_ViewBinding(DevBillingUIConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DevBillingUIConfigActivity_ViewBinding(DevBillingUIConfigActivity target, View source) {
    this.target = target;

    // findOptionalViewAsType returns null when the id is absent and casts a found view to the
    // given class; the quoted field name only appears in the cast error message.
    target.googleCheckBox = Utils.findOptionalViewAsType(source, R.id.payment_method_google_checkbox, "field 'googleCheckBox'", AppCompatCheckBox.class);
    target.paypalCheckBox = Utils.findOptionalViewAsType(source, R.id.payment_method_paypal_checkbox, "field 'paypalCheckBox'", AppCompatCheckBox.class);
    target.twoSkusCheckBox = Utils.findOptionalViewAsType(source, R.id.two_skus_checkbox, "field 'twoSkusCheckBox'", AppCompatCheckBox.class);
    target.ftueUpsellCheckbox = Utils.findOptionalViewAsType(source, R.id.ftue_upsell_checkbox, "field 'ftueUpsellCheckbox'", AppCompatCheckBox.class);
    target.newUpsellCheckbox = Utils.findOptionalViewAsType(source, R.id.new_upsell_checkbox, "field 'newUpsellCheckbox'", AppCompatCheckBox.class);
    target.discountedSkuSwitch = Utils.findOptionalViewAsType(source, R.id.show_discounted_sku_switch, "field 'discountedSkuSwitch'", Switch.class);
    target.saveButton = Utils.findOptionalViewAsType(source, R.id.developer_billing_save_button, "field 'saveButton'", Button.class);
    target.nextButton = Utils.findOptionalViewAsType(source, R.id.developer_billing_next_button, "field 'nextButton'", Button.class);
  }

  @Override
  public void unbind() {
    DevBillingUIConfigActivity target = this.target;
    // Only one unbind works per binding: the first call clears target, so a second call finds it
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.googleCheckBox = null;
    target.paypalCheckBox = null;
    target.twoSkusCheckBox = null;
    target.ftueUpsellCheckbox = null;
    target.newUpsellCheckbox = null;
    target.discountedSkuSwitch = null;
    target.saveButton = null;
    target.nextButton = null;
  }
}
