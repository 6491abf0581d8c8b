/*
 * Binds the fragment_ftue_set_reminder_new layout, exposing eleven child views (four text views,
 * two buttons, four linear layouts and one guideline) plus the root ConstraintLayout. inflate
 * produces the layout root and passes it to bind. bind is the sole caller of the private
 * constructor, so every binding holds eleven non-null children found under the same root. Lookups
 * run in field order and stop at the first missing view, which is reported by name in a
 * NullPointerException. Fields are final and never reassigned, so a binding stays tied to the one
 * view tree it was built from.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class FragmentFtueSetReminderNewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it already typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and llDaysContainer are both LinearLayouts found by separate ids, so each must exist in
   * the layout for bind to succeed.
   */
  @NonNull
  public final LinearLayout ftueNotificationActivityDaysLinearlayout;

  @NonNull
  public final TextView ftueNotificationActivityDaysTextview;

  @NonNull
  public final TextView ftueNotificationActivityHeaderMessageTextview;

  /**
   * findChildViewById's generic result is cast to Button at the assignment in bind, so a layout
   * that uses another view type under this id fails there with a ClassCastException.
   */
  @NonNull
  public final Button ftueNotificationActivityTimeButton;

  @NonNull
  public final TextView ftueNotificationActivityTimeTextview;

  @NonNull
  public final Button ftueRemindersContinueButton;

  @NonNull
  public final LinearLayout llDaysContainer;

  @NonNull
  public final LinearLayout llTimeContainer;

  @NonNull
  public final LinearLayout llTitleContainer;

  @NonNull
  public final Guideline topGuideline;

  /**
   * Uses the id tv_title, which the generating-workout binding also looks up; both use the same
   * R.id constant but search different roots.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * bind, the only caller, passes only views it has already null-checked.
   */
  private FragmentFtueSetReminderNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout ftueNotificationActivityDaysLinearlayout,
      @NonNull TextView ftueNotificationActivityDaysTextview,
      @NonNull TextView ftueNotificationActivityHeaderMessageTextview,
      @NonNull Button ftueNotificationActivityTimeButton,
      @NonNull TextView ftueNotificationActivityTimeTextview,
      @NonNull Button ftueRemindersContinueButton, @NonNull LinearLayout llDaysContainer,
      @NonNull LinearLayout llTimeContainer, @NonNull LinearLayout llTitleContainer,
      @NonNull Guideline topGuideline, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ftueNotificationActivityDaysLinearlayout = ftueNotificationActivityDaysLinearlayout;
    this.ftueNotificationActivityDaysTextview = ftueNotificationActivityDaysTextview;
    this.ftueNotificationActivityHeaderMessageTextview = ftueNotificationActivityHeaderMessageTextview;
    this.ftueNotificationActivityTimeButton = ftueNotificationActivityTimeButton;
    this.ftueNotificationActivityTimeTextview = ftueNotificationActivityTimeTextview;
    this.ftueRemindersContinueButton = ftueRemindersContinueButton;
    this.llDaysContainer = llDaysContainer;
    this.llTimeContainer = llTimeContainer;
    this.llTitleContainer = llTitleContainer;
    this.topGuideline = topGuideline;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFtueSetReminderNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, returning a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFtueSetReminderNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater returns the layout root; with true it would
    // return parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_ftue_set_reminder_new, parent, false);
    // When attaching, parent must be non-null. The view is added only after inflation, so it is
    // the layout root that joins parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFtueSetReminderNewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // Eleven lookups follow, one per field. For example, if both ll_time_container and tv_title
      // are absent, only ll_time_container is reported because it is checked first.
      id = R.id.ftue_notification_activity_days_linearlayout;
      LinearLayout ftueNotificationActivityDaysLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (ftueNotificationActivityDaysLinearlayout == null) {
        break missingId;
      }

      id = R.id.ftue_notification_activity_days_textview;
      TextView ftueNotificationActivityDaysTextview = ViewBindings.findChildViewById(rootView, id);
      if (ftueNotificationActivityDaysTextview == null) {
        break missingId;
      }

      id = R.id.ftue_notification_activity_header_message_textview;
      TextView ftueNotificationActivityHeaderMessageTextview = ViewBindings.findChildViewById(rootView, id);
      if (ftueNotificationActivityHeaderMessageTextview == null) {
        break missingId;
      }

      id = R.id.ftue_notification_activity_time_button;
      Button ftueNotificationActivityTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (ftueNotificationActivityTimeButton == null) {
        break missingId;
      }

      id = R.id.ftue_notification_activity_time_textview;
      TextView ftueNotificationActivityTimeTextview = ViewBindings.findChildViewById(rootView, id);
      if (ftueNotificationActivityTimeTextview == null) {
        break missingId;
      }

      id = R.id.ftue_reminders_continue_button;
      Button ftueRemindersContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (ftueRemindersContinueButton == null) {
        break missingId;
      }

      id = R.id.ll_days_container;
      LinearLayout llDaysContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDaysContainer == null) {
        break missingId;
      }

      id = R.id.ll_time_container;
      LinearLayout llTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTimeContainer == null) {
        break missingId;
      }

      id = R.id.ll_title_container;
      LinearLayout llTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTitleContainer == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every local here was null-checked above, but the cast of rootView is not, and it fails
      // with a ClassCastException for a root of another type.
      return new FragmentFtueSetReminderNewBinding((ConstraintLayout) rootView,
          ftueNotificationActivityDaysLinearlayout, ftueNotificationActivityDaysTextview,
          ftueNotificationActivityHeaderMessageTextview, ftueNotificationActivityTimeButton,
          ftueNotificationActivityTimeTextview, ftueRemindersContinueButton, llDaysContainer,
          llTimeContainer, llTitleContainer, topGuideline, tvTitle);
    }
    // getResourceName gives the full package:type/entry name, for example
    // com.quamelio.peak.app:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
