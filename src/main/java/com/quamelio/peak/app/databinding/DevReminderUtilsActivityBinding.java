/*
 * Binds the views of the layout resource dev_reminder_utils_activity to typed, non-null fields.
 * These are three background Views with title text views, three value text views, a Guideline,
 * twelve Buttons, an output text view, a toolbar and a nested header LinearLayout. Either inflate
 * overload inflates the layout and hands the root to bind, or callers can pass an existing root to
 * bind directly. bind checks twenty-five child ids in a fixed order and throws
 * NullPointerException naming the first one not found, so every field of a returned instance is
 * set.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class DevReminderUtilsActivityBinding implements ViewBinding {
  /**
   * The root LinearLayout, the same object that bind received;
   * developerConsoleInfoHeaderLinearlayout is a separate LinearLayout found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three card backgrounds are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View cardDayidBackground;

  @NonNull
  public final AppCompatTextView cardDayidTitle;

  @NonNull
  public final AppCompatTextView cardDayidValue;

  @NonNull
  public final View cardDaysBackground;

  @NonNull
  public final AppCompatTextView cardDaysTitle;

  @NonNull
  public final AppCompatTextView cardDaysValue;

  /**
   * A ConstraintLayout Guideline; because it is a View subclass, findChildViewById returns it like
   * any other child.
   */
  @NonNull
  public final Guideline cardGuid;

  @NonNull
  public final View cardHoursBackground;

  @NonNull
  public final AppCompatTextView cardHoursTitle;

  /**
   * Follows cardHoursTitle in field order, but bind looks it up by the id card_time_value.
   */
  @NonNull
  public final AppCompatTextView cardTimeValue;

  /**
   * The twelve Button fields, sorted by id ignoring case, are checked in this same order by bind.
   */
  @NonNull
  public final Button devButtonAddMinNext;

  @NonNull
  public final Button devButtonAddMinute;

  @NonNull
  public final Button devButtonAddReqCode;

  @NonNull
  public final Button devButtonAddSecNext;

  @NonNull
  public final Button devButtonAddSeconds;

  @NonNull
  public final Button devButtonCancelTimer;

  @NonNull
  public final Button devButtonCloseApp;

  @NonNull
  public final Button devButtonPermissionCheck;

  @NonNull
  public final Button devButtonRefresh;

  @NonNull
  public final Button devButtonResetTime;

  @NonNull
  public final Button devButtonShowNotification;

  @NonNull
  public final Button devButtonSubReqCode;

  /**
   * The only AppCompatTextView that is not a card title or value; it is checked just before the
   * toolbar.
   */
  @NonNull
  public final AppCompatTextView devTextOutput;

  /**
   * Plain View, as in the other bindings, so callers need a cast to use the toolbar's concrete
   * class.
   */
  @NonNull
  public final View devToolbar;

  /**
   * A nested LinearLayout, found by id beneath rootView and distinct from it; it is the last id
   * that bind checks.
   */
  @NonNull
  public final LinearLayout developerConsoleInfoHeaderLinearlayout;

  /**
   * Private; bind is the only caller. It passes the root and then twenty-five non-null views in
   * field order, and the constructor just stores them.
   */
  private DevReminderUtilsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull View cardDayidBackground, @NonNull AppCompatTextView cardDayidTitle,
      @NonNull AppCompatTextView cardDayidValue, @NonNull View cardDaysBackground,
      @NonNull AppCompatTextView cardDaysTitle, @NonNull AppCompatTextView cardDaysValue,
      @NonNull Guideline cardGuid, @NonNull View cardHoursBackground,
      @NonNull AppCompatTextView cardHoursTitle, @NonNull AppCompatTextView cardTimeValue,
      @NonNull Button devButtonAddMinNext, @NonNull Button devButtonAddMinute,
      @NonNull Button devButtonAddReqCode, @NonNull Button devButtonAddSecNext,
      @NonNull Button devButtonAddSeconds, @NonNull Button devButtonCancelTimer,
      @NonNull Button devButtonCloseApp, @NonNull Button devButtonPermissionCheck,
      @NonNull Button devButtonRefresh, @NonNull Button devButtonResetTime,
      @NonNull Button devButtonShowNotification, @NonNull Button devButtonSubReqCode,
      @NonNull AppCompatTextView devTextOutput, @NonNull View devToolbar,
      @NonNull LinearLayout developerConsoleInfoHeaderLinearlayout) {
    this.rootView = rootView;
    this.cardDayidBackground = cardDayidBackground;
    this.cardDayidTitle = cardDayidTitle;
    this.cardDayidValue = cardDayidValue;
    this.cardDaysBackground = cardDaysBackground;
    this.cardDaysTitle = cardDaysTitle;
    this.cardDaysValue = cardDaysValue;
    this.cardGuid = cardGuid;
    this.cardHoursBackground = cardHoursBackground;
    this.cardHoursTitle = cardHoursTitle;
    this.cardTimeValue = cardTimeValue;
    this.devButtonAddMinNext = devButtonAddMinNext;
    this.devButtonAddMinute = devButtonAddMinute;
    this.devButtonAddReqCode = devButtonAddReqCode;
    this.devButtonAddSecNext = devButtonAddSecNext;
    this.devButtonAddSeconds = devButtonAddSeconds;
    this.devButtonCancelTimer = devButtonCancelTimer;
    this.devButtonCloseApp = devButtonCloseApp;
    this.devButtonPermissionCheck = devButtonPermissionCheck;
    this.devButtonRefresh = devButtonRefresh;
    this.devButtonResetTime = devButtonResetTime;
    this.devButtonShowNotification = devButtonShowNotification;
    this.devButtonSubReqCode = devButtonSubReqCode;
    this.devTextOutput = devTextOutput;
    this.devToolbar = devToolbar;
    this.developerConsoleInfoHeaderLinearlayout = developerConsoleInfoHeaderLinearlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind cast from its argument.
    return rootView;
  }

  @NonNull
  public static DevReminderUtilsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching means the root's layout_ attributes are not turned into
    // LayoutParams until a container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevReminderUtilsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root and not the parent;
    // the parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.dev_reminder_utils_activity, parent, false);
    // parent must be non-null when attachToParent is true; addView runs before bind, so a failed
    // bind leaves the root already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its id in id, so that a break leaves the failing id behind. A view
   * found with the wrong class throws ClassCastException at that local's assignment, not
   * NullPointerException.
   */
  @NonNull
  public static DevReminderUtilsActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block lets each null check jump to the shared failure code after it; success
    // leaves only through the return inside.
    missingId: {
      // This is checked first, so when several views are missing the error names
      // card_dayid_background before any later id.
      id = R.id.card_dayid_background;
      View cardDayidBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardDayidBackground == null) {
        break missingId;
      }

      id = R.id.card_dayid_title;
      AppCompatTextView cardDayidTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardDayidTitle == null) {
        break missingId;
      }

      id = R.id.card_dayid_value;
      AppCompatTextView cardDayidValue = ViewBindings.findChildViewById(rootView, id);
      if (cardDayidValue == null) {
        break missingId;
      }

      id = R.id.card_days_background;
      View cardDaysBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardDaysBackground == null) {
        break missingId;
      }

      id = R.id.card_days_title;
      AppCompatTextView cardDaysTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardDaysTitle == null) {
        break missingId;
      }

      id = R.id.card_days_value;
      AppCompatTextView cardDaysValue = ViewBindings.findChildViewById(rootView, id);
      if (cardDaysValue == null) {
        break missingId;
      }

      // The lookup succeeds only if the view with this id is a Guideline. Any other View type
      // throws ClassCastException at this assignment.
      id = R.id.card_guid;
      Guideline cardGuid = ViewBindings.findChildViewById(rootView, id);
      if (cardGuid == null) {
        break missingId;
      }

      id = R.id.card_hours_background;
      View cardHoursBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardHoursBackground == null) {
        break missingId;
      }

      id = R.id.card_hours_title;
      AppCompatTextView cardHoursTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardHoursTitle == null) {
        break missingId;
      }

      id = R.id.card_time_value;
      AppCompatTextView cardTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (cardTimeValue == null) {
        break missingId;
      }

      // These id names mix cases, such as Add_MinNext; the R.id constants must match them exactly
      // as written.
      id = R.id.dev_button_Add_MinNext;
      Button devButtonAddMinNext = ViewBindings.findChildViewById(rootView, id);
      if (devButtonAddMinNext == null) {
        break missingId;
      }

      id = R.id.dev_button_Add_Minute;
      Button devButtonAddMinute = ViewBindings.findChildViewById(rootView, id);
      if (devButtonAddMinute == null) {
        break missingId;
      }

      id = R.id.dev_button_Add_ReqCode;
      Button devButtonAddReqCode = ViewBindings.findChildViewById(rootView, id);
      if (devButtonAddReqCode == null) {
        break missingId;
      }

      id = R.id.dev_button_Add_SecNext;
      Button devButtonAddSecNext = ViewBindings.findChildViewById(rootView, id);
      if (devButtonAddSecNext == null) {
        break missingId;
      }

      id = R.id.dev_button_Add_Seconds;
      Button devButtonAddSeconds = ViewBindings.findChildViewById(rootView, id);
      if (devButtonAddSeconds == null) {
        break missingId;
      }

      id = R.id.dev_button_cancel_timer;
      Button devButtonCancelTimer = ViewBindings.findChildViewById(rootView, id);
      if (devButtonCancelTimer == null) {
        break missingId;
      }

      id = R.id.dev_button_close_app;
      Button devButtonCloseApp = ViewBindings.findChildViewById(rootView, id);
      if (devButtonCloseApp == null) {
        break missingId;
      }

      id = R.id.dev_button_permission_check;
      Button devButtonPermissionCheck = ViewBindings.findChildViewById(rootView, id);
      if (devButtonPermissionCheck == null) {
        break missingId;
      }

      id = R.id.dev_button_refresh;
      Button devButtonRefresh = ViewBindings.findChildViewById(rootView, id);
      if (devButtonRefresh == null) {
        break missingId;
      }

      id = R.id.dev_button_reset_time;
      Button devButtonResetTime = ViewBindings.findChildViewById(rootView, id);
      if (devButtonResetTime == null) {
        break missingId;
      }

      id = R.id.dev_button_show_notification;
      Button devButtonShowNotification = ViewBindings.findChildViewById(rootView, id);
      if (devButtonShowNotification == null) {
        break missingId;
      }

      id = R.id.dev_button_Sub_ReqCode;
      Button devButtonSubReqCode = ViewBindings.findChildViewById(rootView, id);
      if (devButtonSubReqCode == null) {
        break missingId;
      }

      id = R.id.dev_text_output;
      AppCompatTextView devTextOutput = ViewBindings.findChildViewById(rootView, id);
      if (devTextOutput == null) {
        break missingId;
      }

      id = R.id.dev_toolbar;
      View devToolbar = ViewBindings.findChildViewById(rootView, id);
      if (devToolbar == null) {
        break missingId;
      }

      // Last check. Passing it means all twenty-five lookups returned non-null.
      id = R.id.developer_console_info_header_linearlayout;
      LinearLayout developerConsoleInfoHeaderLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (developerConsoleInfoHeaderLinearlayout == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after every child was found. A root of any
      // other type throws ClassCastException at this point.
      return new DevReminderUtilsActivityBinding((LinearLayout) rootView, cardDayidBackground,
          cardDayidTitle, cardDayidValue, cardDaysBackground, cardDaysTitle, cardDaysValue, cardGuid,
          cardHoursBackground, cardHoursTitle, cardTimeValue, devButtonAddMinNext, devButtonAddMinute,
          devButtonAddReqCode, devButtonAddSecNext, devButtonAddSeconds, devButtonCancelTimer,
          devButtonCloseApp, devButtonPermissionCheck, devButtonRefresh, devButtonResetTime,
          devButtonShowNotification, devButtonSubReqCode, devTextOutput, devToolbar,
          developerConsoleInfoHeaderLinearlayout);
    }
    // Turns the failing id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
