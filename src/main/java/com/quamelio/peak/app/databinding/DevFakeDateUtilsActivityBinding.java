/*
 * Binds a developer screen of day, hour, minute and second cards and nine buttons to typed fields,
 * so callers reach each view without their own id lookups. The static inflate methods build the
 * view tree from R.layout.dev_fake_date_utils_activity and hand it to bind. bind finds each child
 * by id in a fixed order and passes the results to the private constructor. If any lookup comes
 * back null it throws instead of returning a partial binding. Every field is final and set once,
 * so a binding always refers to the views found when it was created, and getRoot returns the
 * LinearLayout that contains them.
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

/**
 * The constructor is private, so instances come only from inflate or bind, and getRoot is the one
 * ViewBinding method it implements.
 */
public final class DevFakeDateUtilsActivityBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows it to LinearLayout instead of the
   * plain View that ViewBinding declares.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each card is a background View with a title and a value AppCompatTextView; the same three
   * fields repeat for days, hours, minutes and seconds, and bind looks them up in that order.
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
   * The generic lookup assigns straight to Guideline, so if the layout puts this id on another
   * view type, bind fails with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final Guideline cardGuid;

  @NonNull
  public final View cardHoursBackground;

  @NonNull
  public final AppCompatTextView cardHoursTitle;

  @NonNull
  public final AppCompatTextView cardHoursValue;

  @NonNull
  public final View cardMinutesBackground;

  @NonNull
  public final AppCompatTextView cardMinutesTitle;

  @NonNull
  public final AppCompatTextView cardMinutesValue;

  @NonNull
  public final View cardSecondsBackground;

  @NonNull
  public final AppCompatTextView cardSecondsTitle;

  @NonNull
  public final AppCompatTextView cardSecondsValue;

  /**
   * Nine buttons follow, each with its own id in bind; the binding attaches no listeners, so
   * wiring them is up to the code that holds it.
   */
  @NonNull
  public final Button devButtonAddDay;

  @NonNull
  public final Button devButtonAddHour;

  @NonNull
  public final Button devButtonAddMinute;

  @NonNull
  public final Button devButtonD0;

  @NonNull
  public final Button devButtonResetTimeForward;

  @NonNull
  public final Button devButtonSetItUserNew;

  @NonNull
  public final Button devButtonSubtractDay;

  @NonNull
  public final Button devButtonSubtractHour;

  @NonNull
  public final Button devButtonSubtractMinute;

  /**
   * Typed as a plain View, so toolbar-specific calls need a cast by the caller.
   */
  @NonNull
  public final View devToolbar;

  /**
   * A child found by id, separate from rootView even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout developerConsoleInfoHeaderLinearlayout;

  private DevFakeDateUtilsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull View cardDayidBackground, @NonNull AppCompatTextView cardDayidTitle,
      @NonNull AppCompatTextView cardDayidValue, @NonNull View cardDaysBackground,
      @NonNull AppCompatTextView cardDaysTitle, @NonNull AppCompatTextView cardDaysValue,
      @NonNull Guideline cardGuid, @NonNull View cardHoursBackground,
      @NonNull AppCompatTextView cardHoursTitle, @NonNull AppCompatTextView cardHoursValue,
      @NonNull View cardMinutesBackground, @NonNull AppCompatTextView cardMinutesTitle,
      @NonNull AppCompatTextView cardMinutesValue, @NonNull View cardSecondsBackground,
      @NonNull AppCompatTextView cardSecondsTitle, @NonNull AppCompatTextView cardSecondsValue,
      @NonNull Button devButtonAddDay, @NonNull Button devButtonAddHour,
      @NonNull Button devButtonAddMinute, @NonNull Button devButtonD0,
      @NonNull Button devButtonResetTimeForward, @NonNull Button devButtonSetItUserNew,
      @NonNull Button devButtonSubtractDay, @NonNull Button devButtonSubtractHour,
      @NonNull Button devButtonSubtractMinute, @NonNull View devToolbar,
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
    this.cardHoursValue = cardHoursValue;
    this.cardMinutesBackground = cardMinutesBackground;
    this.cardMinutesTitle = cardMinutesTitle;
    this.cardMinutesValue = cardMinutesValue;
    this.cardSecondsBackground = cardSecondsBackground;
    this.cardSecondsTitle = cardSecondsTitle;
    this.cardSecondsValue = cardSecondsValue;
    this.devButtonAddDay = devButtonAddDay;
    this.devButtonAddHour = devButtonAddHour;
    this.devButtonAddMinute = devButtonAddMinute;
    this.devButtonD0 = devButtonD0;
    this.devButtonResetTimeForward = devButtonResetTimeForward;
    this.devButtonSetItUserNew = devButtonSetItUserNew;
    this.devButtonSubtractDay = devButtonSubtractDay;
    this.devButtonSubtractHour = devButtonSubtractHour;
    this.devButtonSubtractMinute = devButtonSubtractMinute;
    this.devToolbar = devToolbar;
    this.developerConsoleInfoHeaderLinearlayout = developerConsoleInfoHeaderLinearlayout;
  }

  /**
   * Returns the same view that was given to bind, narrowed to LinearLayout by the cast made there.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the root's
   * layout_ attributes take effect only once a container adds it.
   */
  @NonNull
  public static DevFakeDateUtilsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevFakeDateUtilsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply, but attachToRoot stays false so the call
    // returns the layout root itself rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.dev_fake_date_utils_activity, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, as long as its root is a LinearLayout; lookups
   * run in field order and stop at the first miss.
   */
  @NonNull
  public static DevFakeDateUtilsActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when nothing carries the id.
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

      id = R.id.card_hours_value;
      AppCompatTextView cardHoursValue = ViewBindings.findChildViewById(rootView, id);
      if (cardHoursValue == null) {
        break missingId;
      }

      id = R.id.card_minutes_background;
      View cardMinutesBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardMinutesBackground == null) {
        break missingId;
      }

      id = R.id.card_minutes_title;
      AppCompatTextView cardMinutesTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardMinutesTitle == null) {
        break missingId;
      }

      id = R.id.card_minutes_value;
      AppCompatTextView cardMinutesValue = ViewBindings.findChildViewById(rootView, id);
      if (cardMinutesValue == null) {
        break missingId;
      }

      id = R.id.card_seconds_background;
      View cardSecondsBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardSecondsBackground == null) {
        break missingId;
      }

      id = R.id.card_seconds_title;
      AppCompatTextView cardSecondsTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardSecondsTitle == null) {
        break missingId;
      }

      id = R.id.card_seconds_value;
      AppCompatTextView cardSecondsValue = ViewBindings.findChildViewById(rootView, id);
      if (cardSecondsValue == null) {
        break missingId;
      }

      id = R.id.dev_button_Add_Day;
      Button devButtonAddDay = ViewBindings.findChildViewById(rootView, id);
      if (devButtonAddDay == null) {
        break missingId;
      }

      id = R.id.dev_button_Add_Hour;
      Button devButtonAddHour = ViewBindings.findChildViewById(rootView, id);
      if (devButtonAddHour == null) {
        break missingId;
      }

      id = R.id.dev_button_Add_Minute;
      Button devButtonAddMinute = ViewBindings.findChildViewById(rootView, id);
      if (devButtonAddMinute == null) {
        break missingId;
      }

      id = R.id.dev_button_D0;
      Button devButtonD0 = ViewBindings.findChildViewById(rootView, id);
      if (devButtonD0 == null) {
        break missingId;
      }

      id = R.id.dev_button_reset_time_forward;
      Button devButtonResetTimeForward = ViewBindings.findChildViewById(rootView, id);
      if (devButtonResetTimeForward == null) {
        break missingId;
      }

      id = R.id.dev_button_set_it_user_new;
      Button devButtonSetItUserNew = ViewBindings.findChildViewById(rootView, id);
      if (devButtonSetItUserNew == null) {
        break missingId;
      }

      id = R.id.dev_button_Subtract_Day;
      Button devButtonSubtractDay = ViewBindings.findChildViewById(rootView, id);
      if (devButtonSubtractDay == null) {
        break missingId;
      }

      id = R.id.dev_button_Subtract_Hour;
      Button devButtonSubtractHour = ViewBindings.findChildViewById(rootView, id);
      if (devButtonSubtractHour == null) {
        break missingId;
      }

      id = R.id.dev_button_Subtract_Minute;
      Button devButtonSubtractMinute = ViewBindings.findChildViewById(rootView, id);
      if (devButtonSubtractMinute == null) {
        break missingId;
      }

      id = R.id.dev_toolbar;
      View devToolbar = ViewBindings.findChildViewById(rootView, id);
      if (devToolbar == null) {
        break missingId;
      }

      id = R.id.developer_console_info_header_linearlayout;
      LinearLayout developerConsoleInfoHeaderLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (developerConsoleInfoHeaderLinearlayout == null) {
        break missingId;
      }

      // Reached only if no lookup broke out of the block; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new DevFakeDateUtilsActivityBinding((LinearLayout) rootView, cardDayidBackground,
          cardDayidTitle, cardDayidValue, cardDaysBackground, cardDaysTitle, cardDaysValue,
          cardGuid, cardHoursBackground, cardHoursTitle, cardHoursValue, cardMinutesBackground,
          cardMinutesTitle, cardMinutesValue, cardSecondsBackground, cardSecondsTitle,
          cardSecondsValue, devButtonAddDay, devButtonAddHour, devButtonAddMinute, devButtonD0,
          devButtonResetTimeForward, devButtonSetItUserNew, devButtonSubtractDay,
          devButtonSubtractHour, devButtonSubtractMinute, devToolbar,
          developerConsoleInfoHeaderLinearlayout);
    }
    // Reached only by a break, so id still holds the lookup that failed; getResourceName turns it
    // into the package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return promise; for example, if
    // card_days_title is absent, the first four lookups pass, id is set to card_days_title, the
    // block breaks, the message ends in id/card_days_title, and later views are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
