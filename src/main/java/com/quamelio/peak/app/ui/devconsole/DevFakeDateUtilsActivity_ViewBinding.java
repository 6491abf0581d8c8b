/*
 * Connects views in a DevFakeDateUtilsActivity layout to the activity's fields, and later
 * disconnects them. A constructor looks up nine buttons and five text views by resource id under a
 * root view and writes them straight into the activity. unbind nulls the same fourteen fields. The
 * binding keeps the activity in target between these two calls, and unbind can succeed only once
 * per binding.
 */
package com.quamelio.peak.app.ui.devconsole;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public final class DevFakeDateUtilsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Its being null is the sign that the bindings were
   * already cleared.
   */
  private DevFakeDateUtilsActivity target;

  /**
   * The lookup root is the window's decor view, so this must run after the activity's content view
   * is set; otherwise no id is found and every field stays null.
   */
  public DevFakeDateUtilsActivity_ViewBinding(DevFakeDateUtilsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DevFakeDateUtilsActivity_ViewBinding(DevFakeDateUtilsActivity target, View source) {
    this.target = target;

    // An optional lookup leaves a field null when its id is not in the layout instead of throwing.
    // Code in the activity therefore has to cope with a null for any of these fourteen views.
    target.buttonD0 = Utils.findOptionalViewAsType(source, R.id.dev_button_D0, "field 'buttonD0'", Button.class);
    target.buttonAddDay = Utils.findOptionalViewAsType(source, R.id.dev_button_Add_Day, "field 'buttonAddDay'", Button.class);
    target.buttonSubtractDay = Utils.findOptionalViewAsType(source, R.id.dev_button_Subtract_Day, "field 'buttonSubtractDay'", Button.class);
    target.buttonAddHour = Utils.findOptionalViewAsType(source, R.id.dev_button_Add_Hour, "field 'buttonAddHour'", Button.class);
    target.buttonSubtractHour = Utils.findOptionalViewAsType(source, R.id.dev_button_Subtract_Hour, "field 'buttonSubtractHour'", Button.class);
    target.buttonAddMinute = Utils.findOptionalViewAsType(source, R.id.dev_button_Add_Minute, "field 'buttonAddMinute'", Button.class);
    target.buttonSubtractMinute = Utils.findOptionalViewAsType(source, R.id.dev_button_Subtract_Minute, "field 'buttonSubtractMinute'", Button.class);
    target.buttonResetTimeForward = Utils.findOptionalViewAsType(source, R.id.dev_button_reset_time_forward, "field 'buttonResetTimeForward'", Button.class);
    target.buttonSetItUserNew = Utils.findOptionalViewAsType(source, R.id.dev_button_set_it_user_new, "field 'buttonSetItUserNew'", Button.class);
    target.textDays = Utils.findOptionalViewAsType(source, R.id.card_days_value, "field 'textDays'", TextView.class);
    target.textHours = Utils.findOptionalViewAsType(source, R.id.card_hours_value, "field 'textHours'", TextView.class);
    target.textMinutes = Utils.findOptionalViewAsType(source, R.id.card_minutes_value, "field 'textMinutes'", TextView.class);
    target.textSecconds = Utils.findOptionalViewAsType(source, R.id.card_seconds_value, "field 'textSecconds'", TextView.class);
    target.textDayId = Utils.findOptionalViewAsType(source, R.id.card_dayid_value, "field 'textDayId'", TextView.class);
  }

  @Override
  public void unbind() {
    DevFakeDateUtilsActivity target = this.target;
    // A second unbind finds target already null and stops here, instead of nulling the fields of
    // an activity that may have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes the check above reject every later call.
    this.target = null;

    // Dropping these references leaves the activity holding no views after teardown, so code
    // reading the fields afterwards sees null.
    target.buttonD0 = null;
    target.buttonAddDay = null;
    target.buttonSubtractDay = null;
    target.buttonAddHour = null;
    target.buttonSubtractHour = null;
    target.buttonAddMinute = null;
    target.buttonSubtractMinute = null;
    target.buttonResetTimeForward = null;
    target.buttonSetItUserNew = null;
    target.textDays = null;
    target.textHours = null;
    target.textMinutes = null;
    target.textSecconds = null;
    target.textDayId = null;
  }
}
