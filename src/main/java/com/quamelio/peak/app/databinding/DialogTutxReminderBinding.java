/*
 * Binds the dialog_tutx_reminder layout, whose root is a ConstraintLayout, to fifteen typed
 * fields. They are a barrier; a label, a value text and a LinearLayout for each of hours, minutes
 * and seconds; two buttons; an illustration; a subtitle; and a title. The inflate overloads create
 * the tree and pass its root to bind, which looks up the fifteen IDs one at a time under the root.
 * It builds the binding only if every one resolves; the first ID that does not resolve stops the
 * rest and becomes the resource name in the exception. Fields are final, so the binding keeps
 * these references for its whole life.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class DialogTutxReminderBinding implements ViewBinding {
  /**
   * The root is kept private and typed as ConstraintLayout; getRoot returns it with that type so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper view; it is still bound like any other child and must
   * exist under the root.
   */
  @NonNull
  public final Barrier tutxReminderDialogCountdownBottomBarrier;

  @NonNull
  public final TextViewWithFont tutxReminderDialogCountdownHoursLabelTextview;

  /**
   * The three LinearLayout fields are found by ID just like the text views; the binding does not
   * record which views sit inside them.
   */
  @NonNull
  public final LinearLayout tutxReminderDialogCountdownHoursLinearlayout;

  @NonNull
  public final TextViewWithFont tutxReminderDialogCountdownHoursTextview;

  @NonNull
  public final TextViewWithFont tutxReminderDialogCountdownMinutesLabelTextview;

  @NonNull
  public final LinearLayout tutxReminderDialogCountdownMinutesLinearlayout;

  @NonNull
  public final TextViewWithFont tutxReminderDialogCountdownMinutesTextview;

  @NonNull
  public final TextViewWithFont tutxReminderDialogCountdownSecondsLabelTextview;

  @NonNull
  public final LinearLayout tutxReminderDialogCountdownSecondsLinearlayout;

  @NonNull
  public final TextViewWithFont tutxReminderDialogCountdownSecondsTextview;

  @NonNull
  public final ButtonWithFont tutxReminderDialogCtaButton;

  @NonNull
  public final ImageView tutxReminderDialogIllustrationImageview;

  @NonNull
  public final TextViewWithFont tutxReminderDialogSubtitleTextview;

  @NonNull
  public final TextViewWithFont tutxReminderDialogTitleTextview;

  @NonNull
  public final ButtonWithFont tutxReminderDialogUpgradeButton;

  /**
   * Sixteen positional parameters, eight of them TextViewWithFont and three LinearLayout. Swapping
   * two of the same type still compiles, so the call in bind must keep this exact order.
   */
  private DialogTutxReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier tutxReminderDialogCountdownBottomBarrier,
      @NonNull TextViewWithFont tutxReminderDialogCountdownHoursLabelTextview,
      @NonNull LinearLayout tutxReminderDialogCountdownHoursLinearlayout,
      @NonNull TextViewWithFont tutxReminderDialogCountdownHoursTextview,
      @NonNull TextViewWithFont tutxReminderDialogCountdownMinutesLabelTextview,
      @NonNull LinearLayout tutxReminderDialogCountdownMinutesLinearlayout,
      @NonNull TextViewWithFont tutxReminderDialogCountdownMinutesTextview,
      @NonNull TextViewWithFont tutxReminderDialogCountdownSecondsLabelTextview,
      @NonNull LinearLayout tutxReminderDialogCountdownSecondsLinearlayout,
      @NonNull TextViewWithFont tutxReminderDialogCountdownSecondsTextview,
      @NonNull ButtonWithFont tutxReminderDialogCtaButton,
      @NonNull ImageView tutxReminderDialogIllustrationImageview,
      @NonNull TextViewWithFont tutxReminderDialogSubtitleTextview,
      @NonNull TextViewWithFont tutxReminderDialogTitleTextview,
      @NonNull ButtonWithFont tutxReminderDialogUpgradeButton) {
    this.rootView = rootView;
    this.tutxReminderDialogCountdownBottomBarrier = tutxReminderDialogCountdownBottomBarrier;
    this.tutxReminderDialogCountdownHoursLabelTextview = tutxReminderDialogCountdownHoursLabelTextview;
    this.tutxReminderDialogCountdownHoursLinearlayout = tutxReminderDialogCountdownHoursLinearlayout;
    this.tutxReminderDialogCountdownHoursTextview = tutxReminderDialogCountdownHoursTextview;
    this.tutxReminderDialogCountdownMinutesLabelTextview = tutxReminderDialogCountdownMinutesLabelTextview;
    this.tutxReminderDialogCountdownMinutesLinearlayout = tutxReminderDialogCountdownMinutesLinearlayout;
    this.tutxReminderDialogCountdownMinutesTextview = tutxReminderDialogCountdownMinutesTextview;
    this.tutxReminderDialogCountdownSecondsLabelTextview = tutxReminderDialogCountdownSecondsLabelTextview;
    this.tutxReminderDialogCountdownSecondsLinearlayout = tutxReminderDialogCountdownSecondsLinearlayout;
    this.tutxReminderDialogCountdownSecondsTextview = tutxReminderDialogCountdownSecondsTextview;
    this.tutxReminderDialogCtaButton = tutxReminderDialogCtaButton;
    this.tutxReminderDialogIllustrationImageview = tutxReminderDialogIllustrationImageview;
    this.tutxReminderDialogSubtitleTextview = tutxReminderDialogSubtitleTextview;
    this.tutxReminderDialogTitleTextview = tutxReminderDialogTitleTextview;
    this.tutxReminderDialogUpgradeButton = tutxReminderDialogUpgradeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTutxReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no generated layout params and its XML layout_ attributes
    // are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTutxReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the ConstraintLayout root itself; a
    // supplied parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_tutx_reminder, parent, false);
    // When attachToParent is true, a null parent throws NullPointerException on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing child is only reported once the view is
    // already in the parent.
    return bind(root);
  }

  @NonNull
  public static DialogTutxReminderBinding bind(@NonNull View rootView) {
    // Any missing child view jumps out of the block to the error below, with its ID in "id".
    int id;
    missingId: {
      // Lookups follow this fixed order down to the upgrade button. The barrier is checked first,
      // so a layout without it fails here whatever else is missing.
      id = R.id.tutx_reminder_dialog_countdown_bottom_barrier;
      Barrier tutxReminderDialogCountdownBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (tutxReminderDialogCountdownBottomBarrier == null) {
        break missingId;
      }

      // Hours, minutes and seconds are each checked as label, container, value. With the minutes
      // label and the seconds value both absent, the error names the minutes label.
      id = R.id.tutx_reminder_dialog_countdown_hours_label_textview;
      TextViewWithFont tutxReminderDialogCountdownHoursLabelTextview = ViewBindings.findChildViewById(rootView, id);
      if (tutxReminderDialogCountdownHoursLabelTextview == null) {
        break missingId;
      }

      id = R.id.tutx_reminder_dialog_countdown_hours_linearlayout;
      LinearLayout tutxReminderDialogCountdownHoursLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (tutxReminderDialogCountdownHoursLinearlayout == null) {
        break missingId;
      }

      id = R.id.tutx_reminder_dialog_countdown_hours_textview;
      TextViewWithFont tutxReminderDialogCountdownHoursTextview = ViewBindings.findChildViewById(rootView, id);
      if (tutxReminderDialogCountdownHoursTextview == null) {
        break missingId;
      }

      id = R.id.tutx_reminder_dialog_countdown_minutes_label_textview;
      TextViewWithFont tutxReminderDialogCountdownMinutesLabelTextview = ViewBindings.findChildViewById(rootView, id);
      if (tutxReminderDialogCountdownMinutesLabelTextview == null) {
        break missingId;
      }

      id = R.id.tutx_reminder_dialog_countdown_minutes_linearlayout;
      LinearLayout tutxReminderDialogCountdownMinutesLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (tutxReminderDialogCountdownMinutesLinearlayout == null) {
        break missingId;
      }

      id = R.id.tutx_reminder_dialog_countdown_minutes_textview;
      TextViewWithFont tutxReminderDialogCountdownMinutesTextview = ViewBindings.findChildViewById(rootView, id);
      if (tutxReminderDialogCountdownMinutesTextview == null) {
        break missingId;
      }

      id = R.id.tutx_reminder_dialog_countdown_seconds_label_textview;
      TextViewWithFont tutxReminderDialogCountdownSecondsLabelTextview = ViewBindings.findChildViewById(rootView, id);
      if (tutxReminderDialogCountdownSecondsLabelTextview == null) {
        break missingId;
      }

      id = R.id.tutx_reminder_dialog_countdown_seconds_linearlayout;
      LinearLayout tutxReminderDialogCountdownSecondsLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (tutxReminderDialogCountdownSecondsLinearlayout == null) {
        break missingId;
      }

      id = R.id.tutx_reminder_dialog_countdown_seconds_textview;
      TextViewWithFont tutxReminderDialogCountdownSecondsTextview = ViewBindings.findChildViewById(rootView, id);
      if (tutxReminderDialogCountdownSecondsTextview == null) {
        break missingId;
      }

      // After the barrier and nine countdown views come the cta button, illustration, subtitle,
      // title and upgrade button, in that order.
      id = R.id.tutx_reminder_dialog_cta_button;
      ButtonWithFont tutxReminderDialogCtaButton = ViewBindings.findChildViewById(rootView, id);
      if (tutxReminderDialogCtaButton == null) {
        break missingId;
      }

      id = R.id.tutx_reminder_dialog_illustration_imageview;
      ImageView tutxReminderDialogIllustrationImageview = ViewBindings.findChildViewById(rootView, id);
      if (tutxReminderDialogIllustrationImageview == null) {
        break missingId;
      }

      id = R.id.tutx_reminder_dialog_subtitle_textview;
      TextViewWithFont tutxReminderDialogSubtitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (tutxReminderDialogSubtitleTextview == null) {
        break missingId;
      }

      id = R.id.tutx_reminder_dialog_title_textview;
      TextViewWithFont tutxReminderDialogTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (tutxReminderDialogTitleTextview == null) {
        break missingId;
      }

      // This is the last check; reaching the constructor means all fifteen lookups returned a
      // view.
      id = R.id.tutx_reminder_dialog_upgrade_button;
      ButtonWithFont tutxReminderDialogUpgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (tutxReminderDialogUpgradeButton == null) {
        break missingId;
      }

      // The root cast is unchecked: a root that is not a ConstraintLayout throws
      // ClassCastException here, after all fifteen lookups have succeeded.
      return new DialogTutxReminderBinding((ConstraintLayout) rootView,
          tutxReminderDialogCountdownBottomBarrier, tutxReminderDialogCountdownHoursLabelTextview,
          tutxReminderDialogCountdownHoursLinearlayout, tutxReminderDialogCountdownHoursTextview,
          tutxReminderDialogCountdownMinutesLabelTextview,
          tutxReminderDialogCountdownMinutesLinearlayout, tutxReminderDialogCountdownMinutesTextview,
          tutxReminderDialogCountdownSecondsLabelTextview,
          tutxReminderDialogCountdownSecondsLinearlayout, tutxReminderDialogCountdownSecondsTextview,
          tutxReminderDialogCtaButton, tutxReminderDialogIllustrationImageview,
          tutxReminderDialogSubtitleTextview, tutxReminderDialogTitleTextview,
          tutxReminderDialogUpgradeButton);
    }
    // id still holds the value of the failed lookup, which getResourceName turns into the
    // package-qualified name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so one missing child makes the whole bind call
    // throw and no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
