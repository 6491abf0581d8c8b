/*
 * Binds a list row for an active reminder day: a day text, a reminder text, an inner
 * RelativeLayout, and a delete icon with a LinearLayout for it. inflate creates the row and passes
 * its root to bind, which resolves five children by id in order and throws a NullPointerException
 * naming the first absent one. Otherwise the binding keeps the row root, typed as RelativeLayout,
 * plus the five views. It shares three ids with NotificationDaysUnactiveListItemBinding, which has
 * no delete views.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class NotificationDaysActiveListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView notificationDeleteImageview;

  @NonNull
  public final LinearLayout notificationDeleteLayout;

  @NonNull
  public final TextViewWithFont notificationsDayItemTextview;

  /**
   * A second RelativeLayout, found by id below the root; it is a separate field from the root even
   * though both have the same type.
   */
  @NonNull
  public final RelativeLayout notificationsReminderItemLayout;

  @NonNull
  public final TextViewWithFont notificationsReminderItemTextview;

  private NotificationDaysActiveListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView notificationDeleteImageview,
      @NonNull LinearLayout notificationDeleteLayout,
      @NonNull TextViewWithFont notificationsDayItemTextview,
      @NonNull RelativeLayout notificationsReminderItemLayout,
      @NonNull TextViewWithFont notificationsReminderItemTextview) {
    this.rootView = rootView;
    this.notificationDeleteImageview = notificationDeleteImageview;
    this.notificationDeleteLayout = notificationDeleteLayout;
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
  public static NotificationDaysActiveListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationDaysActiveListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params here. If attachToParent is true, parent must be non-null,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.notification_days_active_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationDaysActiveListItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // The delete views are checked before the text views, so a layout lacking both groups
      // reports notification_delete_imageview.
      id = R.id.notification_delete_imageview;
      ImageView notificationDeleteImageview = ViewBindings.findChildViewById(rootView, id);
      if (notificationDeleteImageview == null) {
        break missingId;
      }

      id = R.id.notification_delete_layout;
      LinearLayout notificationDeleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationDeleteLayout == null) {
        break missingId;
      }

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

      // The root must be a RelativeLayout; otherwise the cast throws ClassCastException, but only
      // after all five lookups have succeeded.
      return new NotificationDaysActiveListItemBinding((RelativeLayout) rootView,
          notificationDeleteImageview, notificationDeleteLayout, notificationsDayItemTextview,
          notificationsReminderItemLayout, notificationsReminderItemTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
