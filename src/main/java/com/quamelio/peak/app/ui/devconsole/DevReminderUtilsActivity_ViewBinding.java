/*
 * Binds sixteen views of DevReminderUtilsActivity's layout, twelve buttons and four text views,
 * into that activity's fields and clears them on unbind. Every lookup is optional, so a field is
 * left null when the layout has no view with that id, and code using these fields has to allow for
 * null. The one-argument constructor searches the activity window's decor view, so the content
 * view must be in place before it runs.
 */
package com.quamelio.peak.app.ui.devconsole;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public final class DevReminderUtilsActivity_ViewBinding implements Unbinder {
  private DevReminderUtilsActivity target;

  @UiThread
  public DevReminderUtilsActivity_ViewBinding(DevReminderUtilsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevReminderUtilsActivity_ViewBinding(DevReminderUtilsActivity target, View source) {
    this.target = target;

    // findOptionalViewAsType returns null for a missing id but still throws IllegalStateException
    // when a view exists under that id with a different type.
    target.buttonAddMinNext = Utils.findOptionalViewAsType(source, R.id.dev_button_Add_MinNext, "field 'buttonAddMinNext'", Button.class);
    target.buttonAddSecNext = Utils.findOptionalViewAsType(source, R.id.dev_button_Add_SecNext, "field 'buttonAddSecNext'", Button.class);
    target.buttonAddMinute = Utils.findOptionalViewAsType(source, R.id.dev_button_Add_Minute, "field 'buttonAddMinute'", Button.class);
    target.buttonAddSeconds = Utils.findOptionalViewAsType(source, R.id.dev_button_Add_Seconds, "field 'buttonAddSeconds'", Button.class);
    target.buttonCloseApp = Utils.findOptionalViewAsType(source, R.id.dev_button_close_app, "field 'buttonCloseApp'", Button.class);
    target.buttonCancelTimer = Utils.findOptionalViewAsType(source, R.id.dev_button_cancel_timer, "field 'buttonCancelTimer'", Button.class);
    target.buttonRefresh = Utils.findOptionalViewAsType(source, R.id.dev_button_refresh, "field 'buttonRefresh'", Button.class);
    target.buttonShowNotification = Utils.findOptionalViewAsType(source, R.id.dev_button_show_notification, "field 'buttonShowNotification'", Button.class);
    target.buttonPermissionCheck = Utils.findOptionalViewAsType(source, R.id.dev_button_permission_check, "field 'buttonPermissionCheck'", Button.class);
    target.buttonResetTime = Utils.findOptionalViewAsType(source, R.id.dev_button_reset_time, "field 'buttonResetTime'", Button.class);
    target.buttonAddReqCode = Utils.findOptionalViewAsType(source, R.id.dev_button_Add_ReqCode, "field 'buttonAddReqCode'", Button.class);
    target.buttonSubReqCode = Utils.findOptionalViewAsType(source, R.id.dev_button_Sub_ReqCode, "field 'buttonSubReqCode'", Button.class);
    // Field and id names differ here, for example textDays to card_days_value and reqText to
    // card_dayid_value; the id alone decides which view is bound, so match by id when editing the
    // layout.
    target.textDays = Utils.findOptionalViewAsType(source, R.id.card_days_value, "field 'textDays'", TextView.class);
    target.textTime = Utils.findOptionalViewAsType(source, R.id.card_time_value, "field 'textTime'", TextView.class);
    target.textOutput = Utils.findOptionalViewAsType(source, R.id.dev_text_output, "field 'textOutput'", TextView.class);
    target.reqText = Utils.findOptionalViewAsType(source, R.id.card_dayid_value, "field 'reqText'", TextView.class);
  }

  @Override
  public void unbind() {
    // Same single-use guard as a required binding: the target is taken and cleared before the
    // fields, so a second unbind throws.
    DevReminderUtilsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled whether or not its view was found, which releases the activity's hold
    // on its views.
    target.buttonAddMinNext = null;
    target.buttonAddSecNext = null;
    target.buttonAddMinute = null;
    target.buttonAddSeconds = null;
    target.buttonCloseApp = null;
    target.buttonCancelTimer = null;
    target.buttonRefresh = null;
    target.buttonShowNotification = null;
    target.buttonPermissionCheck = null;
    target.buttonResetTime = null;
    target.buttonAddReqCode = null;
    target.buttonSubReqCode = null;
    target.textDays = null;
    target.textTime = null;
    target.textOutput = null;
    target.reqText = null;
  }
}
