/*
 * Binds a list row for an inactive reminder day, holding the day text view, an inner
 * RelativeLayout and a reminder text view. inflate creates the row and hands its root to bind,
 * which resolves the three views by id in that order and wraps them with the root. If a view is
 * not found, bind throws a NullPointerException naming the first id it could not find. The ids
 * match three of those in NotificationDaysActiveListItemBinding, so the same lookups apply to
 * either row.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class NotificationDaysUnactiveListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewWithFont notificationsDayItemTextview;

  /**
   * Distinct from the root even though both are RelativeLayouts; bind finds this one by id below
   * the root.
   */
  @NonNull
  public final RelativeLayout notificationsReminderItemLayout;

  @NonNull
  public final TextViewWithFont notificationsReminderItemTextview;

  private NotificationDaysUnactiveListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewWithFont notificationsDayItemTextview,
      @NonNull RelativeLayout notificationsReminderItemLayout,
      @NonNull TextViewWithFont notificationsReminderItemTextview) {
    this.rootView = rootView;
    this.notificationsDayItemTextview = notificationsDayItemTextview;
    this.notificationsReminderItemLayout = notificationsReminderItemLayout;
    this.notificationsReminderItemTextview = notificationsReminderItemTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationDaysUnactiveListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the row comes back detached, with no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationDaysUnactiveListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. If attachToParent is true, parent must be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.notification_days_unactive_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationDaysUnactiveListItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // If this first lookup fails, the exception names notifications_day_item_textview even when
      // the other two views are also absent.
      id = R.id.notifications_day_item_textview;
      TextViewWithFont notificationsDayItemTextview = ViewBindings.findChildViewById(rootView, id);
      if (notificationsDayItemTextview == null) {
        break missingId;
      }

      id = R.id.notifications_reminder_item_layout;
      RelativeLayout notificationsReminderItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationsReminderItemLayout == null) {
        break missingId;
      }

      id = R.id.notifications_reminder_item_textview;
      TextViewWithFont notificationsReminderItemTextview = ViewBindings.findChildViewById(rootView, id);
      if (notificationsReminderItemTextview == null) {
        break missingId;
      }

      return new NotificationDaysUnactiveListItemBinding((RelativeLayout) rootView,
          notificationsDayItemTextview, notificationsReminderItemLayout,
          notificationsReminderItemTextview);
    }
    // The id left set by the failed lookup becomes its full resource name, so the message
    // identifies which view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
