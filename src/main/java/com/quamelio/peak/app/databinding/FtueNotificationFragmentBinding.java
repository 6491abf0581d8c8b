/*
 * Inflates or wraps the notification-setup layout and exposes its six named child views as final
 * fields, so callers reach them without their own lookups. Both inflate overloads end in bind,
 * which looks up every required id under the root and builds the binding only when all six are
 * found; otherwise it throws with the missing resource name. The result holds the root and
 * children for as long as the caller keeps it, and it never changes which views it points to.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

/**
 * Each public field is fixed at construction and is non-null, because bind refuses to build an
 * instance when any lookup fails.
 */
public final class FtueNotificationFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout ftueNotificationActivityDaysLinearlayout;

  @NonNull
  public final TextViewWithFont ftueNotificationActivityDaysTextview;

  @NonNull
  public final LinearLayout ftueNotificationActivityHeaderLinearlayout;

  @NonNull
  public final TextViewWithFont ftueNotificationActivityHeaderMessageTextview;

  @NonNull
  public final ButtonWithFont ftueNotificationActivityTimeButton;

  @NonNull
  public final TextViewWithFont ftueNotificationActivityTimeTextview;

  /**
   * The constructor is private, so bind is the only way to get an instance, and every instance has
   * passed all six lookups.
   */
  private FtueNotificationFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout ftueNotificationActivityDaysLinearlayout,
      @NonNull TextViewWithFont ftueNotificationActivityDaysTextview,
      @NonNull LinearLayout ftueNotificationActivityHeaderLinearlayout,
      @NonNull TextViewWithFont ftueNotificationActivityHeaderMessageTextview,
      @NonNull ButtonWithFont ftueNotificationActivityTimeButton,
      @NonNull TextViewWithFont ftueNotificationActivityTimeTextview) {
    this.rootView = rootView;
    this.ftueNotificationActivityDaysLinearlayout = ftueNotificationActivityDaysLinearlayout;
    this.ftueNotificationActivityDaysTextview = ftueNotificationActivityDaysTextview;
    this.ftueNotificationActivityHeaderLinearlayout = ftueNotificationActivityHeaderLinearlayout;
    this.ftueNotificationActivityHeaderMessageTextview = ftueNotificationActivityHeaderMessageTextview;
    this.ftueNotificationActivityTimeButton = ftueNotificationActivityTimeButton;
    this.ftueNotificationActivityTimeTextview = ftueNotificationActivityTimeTextview;
  }

  /**
   * Returns RelativeLayout rather than View, so callers can use layout-specific methods on the
   * root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtueNotificationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached anywhere; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtueNotificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters that suit it, but attaching
    // is always false here and is done by hand below, so the root returned is the layout's own
    // root and not the parent.
    View root = inflater.inflate(R.layout.ftue_notification_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtueNotificationFragmentBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id whose
    // lookup failed, which the error message then names.
    int id;
    // Lookups run in a fixed order and the first null one breaks out, so only the first missing
    // view is reported even if several are absent.
    missingId: {
      id = R.id.ftue_notification_activity_days_linearlayout;
      LinearLayout ftueNotificationActivityDaysLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (ftueNotificationActivityDaysLinearlayout == null) {
        break missingId;
      }

      id = R.id.ftue_notification_activity_days_textview;
      TextViewWithFont ftueNotificationActivityDaysTextview = ViewBindings.findChildViewById(rootView, id);
      if (ftueNotificationActivityDaysTextview == null) {
        break missingId;
      }

      id = R.id.ftue_notification_activity_header_linearlayout;
      LinearLayout ftueNotificationActivityHeaderLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (ftueNotificationActivityHeaderLinearlayout == null) {
        break missingId;
      }

      id = R.id.ftue_notification_activity_header_message_textview;
      TextViewWithFont ftueNotificationActivityHeaderMessageTextview = ViewBindings.findChildViewById(rootView, id);
      if (ftueNotificationActivityHeaderMessageTextview == null) {
        break missingId;
      }

      id = R.id.ftue_notification_activity_time_button;
      ButtonWithFont ftueNotificationActivityTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (ftueNotificationActivityTimeButton == null) {
        break missingId;
      }

      id = R.id.ftue_notification_activity_time_textview;
      TextViewWithFont ftueNotificationActivityTimeTextview = ViewBindings.findChildViewById(rootView, id);
      if (ftueNotificationActivityTimeTextview == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so passing a view of another type fails here with a
      // ClassCastException after all lookups have succeeded.
      return new FtueNotificationFragmentBinding((RelativeLayout) rootView,
          ftueNotificationActivityDaysLinearlayout, ftueNotificationActivityDaysTextview,
          ftueNotificationActivityHeaderLinearlayout, ftueNotificationActivityHeaderMessageTextview,
          ftueNotificationActivityTimeButton, ftueNotificationActivityTimeTextview);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form, so the
    // message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
