/*
 * Gives typed access to the views of R.layout.activity_registration_reminder, so a screen can
 * reach them without its own lookups. Both inflate overloads build the view tree and pass its root
 * to bind. bind finds seventeen child views by id, one after another, and hands them with the root
 * to the private constructor. If any id is not found, bind stops at the first gap and throws a
 * NullPointerException that names the missing id. A binding is therefore never returned with an
 * unresolved field.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.chart.circularmeter.CircularMeter;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class ActivityRegistrationReminderBinding implements ViewBinding {
  /**
   * The top-level ConstraintLayout of the inflated layout. It stays private and is reached only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView billingScreenBackgroundImageView;

  /**
   * This guideline and rightGuideline are looked up like any other child, so removing either from
   * the layout makes bind throw.
   */
  @NonNull
  public final Guideline leftGuideline;

  /**
   * Declared as plain View, so bind accepts any widget class at this id. It is also declared as
   * View in spaceAfterCoach and spaceBeforeCta.
   */
  @NonNull
  public final View registrationReminderBottomSpace;

  @NonNull
  public final TextViewWithFont registrationReminderCaption;

  @NonNull
  public final CircularMeter registrationReminderCircularMeter;

  @NonNull
  public final ImageView registrationReminderCircularMeterBackground;

  @NonNull
  public final TextViewWithFont registrationReminderCoachMessage;

  @NonNull
  public final ButtonWithFont registrationReminderCreateAccountButton;

  @NonNull
  public final TextViewWithFont registrationReminderDescription;

  @NonNull
  public final TextViewWithFont registrationReminderPbsMeterMaxValue;

  @NonNull
  public final TextViewWithFont registrationReminderPbsMeterPbsValue;

  @NonNull
  public final LinearLayout registrationReminderPbsMeterSeparatorLight;

  @NonNull
  public final ImageView registrationReminderPeakLogo;

  @NonNull
  public final ButtonWithFont registrationReminderSkipButton;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final View spaceAfterCoach;

  @NonNull
  public final View spaceBeforeCta;

  /**
   * Private, so instances come only from bind, which passes a view only after it has been found.
   * The argument order must match the field order used in bind's final call.
   */
  private ActivityRegistrationReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView billingScreenBackgroundImageView, @NonNull Guideline leftGuideline,
      @NonNull View registrationReminderBottomSpace,
      @NonNull TextViewWithFont registrationReminderCaption,
      @NonNull CircularMeter registrationReminderCircularMeter,
      @NonNull ImageView registrationReminderCircularMeterBackground,
      @NonNull TextViewWithFont registrationReminderCoachMessage,
      @NonNull ButtonWithFont registrationReminderCreateAccountButton,
      @NonNull TextViewWithFont registrationReminderDescription,
      @NonNull TextViewWithFont registrationReminderPbsMeterMaxValue,
      @NonNull TextViewWithFont registrationReminderPbsMeterPbsValue,
      @NonNull LinearLayout registrationReminderPbsMeterSeparatorLight,
      @NonNull ImageView registrationReminderPeakLogo,
      @NonNull ButtonWithFont registrationReminderSkipButton, @NonNull Guideline rightGuideline,
      @NonNull View spaceAfterCoach, @NonNull View spaceBeforeCta) {
    this.rootView = rootView;
    this.billingScreenBackgroundImageView = billingScreenBackgroundImageView;
    this.leftGuideline = leftGuideline;
    this.registrationReminderBottomSpace = registrationReminderBottomSpace;
    this.registrationReminderCaption = registrationReminderCaption;
    this.registrationReminderCircularMeter = registrationReminderCircularMeter;
    this.registrationReminderCircularMeterBackground = registrationReminderCircularMeterBackground;
    this.registrationReminderCoachMessage = registrationReminderCoachMessage;
    this.registrationReminderCreateAccountButton = registrationReminderCreateAccountButton;
    this.registrationReminderDescription = registrationReminderDescription;
    this.registrationReminderPbsMeterMaxValue = registrationReminderPbsMeterMaxValue;
    this.registrationReminderPbsMeterPbsValue = registrationReminderPbsMeterPbsValue;
    this.registrationReminderPbsMeterSeparatorLight = registrationReminderPbsMeterSeparatorLight;
    this.registrationReminderPeakLogo = registrationReminderPeakLogo;
    this.registrationReminderSkipButton = registrationReminderSkipButton;
    this.rightGuideline = rightGuideline;
    this.spaceAfterCoach = spaceAfterCoach;
    this.spaceBeforeCta = spaceBeforeCta;
  }

  /**
   * Returns the same object that bind received as rootView, now typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to resolve the root's layout_* attributes
   * against, and the root is not attached anywhere. The caller decides where it goes.
   */
  @NonNull
  public static ActivityRegistrationReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrationReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater: false is always passed here. The parent is
    // used only to build layout parameters for the root. Attaching happens below, because
    // inflating with attach set to true would return the parent instead of the inflated root, and
    // bind needs the root.
    View root = inflater.inflate(R.layout.activity_registration_reminder, parent, false);
    // A non-null parent is needed when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added. If a child is missing, the exception comes after
    // the root is already in the parent.
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order, and the first null result leaves the labelled block
   * before the return. A root that is not a ConstraintLayout can pass every lookup and then fail
   * with ClassCastException at the final cast.
   */
  @NonNull
  public static ActivityRegistrationReminderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The only normal way out of this block is the return at its end. Every break lands on the
    // error report, where id still holds the id whose lookup failed.
    missingId: {
      id = R.id.billing_screen_background_image_view;
      // findChildViewById searches the views below rootView, not rootView itself. If rootView is
      // not a ViewGroup, this first lookup returns null and the report names this id.
      ImageView billingScreenBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (billingScreenBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.registration_reminder_bottom_space;
      View registrationReminderBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (registrationReminderBottomSpace == null) {
        break missingId;
      }

      id = R.id.registration_reminder_caption;
      TextViewWithFont registrationReminderCaption = ViewBindings.findChildViewById(rootView, id);
      if (registrationReminderCaption == null) {
        break missingId;
      }

      id = R.id.registration_reminder_circular_meter;
      CircularMeter registrationReminderCircularMeter = ViewBindings.findChildViewById(rootView, id);
      if (registrationReminderCircularMeter == null) {
        break missingId;
      }

      id = R.id.registration_reminder_circular_meter_background;
      ImageView registrationReminderCircularMeterBackground = ViewBindings.findChildViewById(rootView, id);
      if (registrationReminderCircularMeterBackground == null) {
        break missingId;
      }

      id = R.id.registration_reminder_coach_message;
      TextViewWithFont registrationReminderCoachMessage = ViewBindings.findChildViewById(rootView, id);
      if (registrationReminderCoachMessage == null) {
        break missingId;
      }

      id = R.id.registration_reminder_create_account_button;
      ButtonWithFont registrationReminderCreateAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (registrationReminderCreateAccountButton == null) {
        break missingId;
      }

      id = R.id.registration_reminder_description;
      TextViewWithFont registrationReminderDescription = ViewBindings.findChildViewById(rootView, id);
      if (registrationReminderDescription == null) {
        break missingId;
      }

      id = R.id.registration_reminder_pbs_meter_max_value;
      TextViewWithFont registrationReminderPbsMeterMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (registrationReminderPbsMeterMaxValue == null) {
        break missingId;
      }

      id = R.id.registration_reminder_pbs_meter_pbs_value;
      TextViewWithFont registrationReminderPbsMeterPbsValue = ViewBindings.findChildViewById(rootView, id);
      if (registrationReminderPbsMeterPbsValue == null) {
        break missingId;
      }

      id = R.id.registration_reminder_pbs_meter_separator_light;
      LinearLayout registrationReminderPbsMeterSeparatorLight = ViewBindings.findChildViewById(rootView, id);
      if (registrationReminderPbsMeterSeparatorLight == null) {
        break missingId;
      }

      id = R.id.registration_reminder_peak_logo;
      ImageView registrationReminderPeakLogo = ViewBindings.findChildViewById(rootView, id);
      if (registrationReminderPeakLogo == null) {
        break missingId;
      }

      // For example, if the layout lacks registration_reminder_skip_button, the thirteen lookups
      // above succeed and id is set here. The lookup then returns null, and the message names this
      // id.
      id = R.id.registration_reminder_skip_button;
      ButtonWithFont registrationReminderSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (registrationReminderSkipButton == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.space_after_coach;
      View spaceAfterCoach = ViewBindings.findChildViewById(rootView, id);
      if (spaceAfterCoach == null) {
        break missingId;
      }

      id = R.id.space_before_cta;
      View spaceBeforeCta = ViewBindings.findChildViewById(rootView, id);
      if (spaceBeforeCta == null) {
        break missingId;
      }

      // Each argument is non-null here, because every check above passed.
      return new ActivityRegistrationReminderBinding((ConstraintLayout) rootView,
          billingScreenBackgroundImageView, leftGuideline, registrationReminderBottomSpace,
          registrationReminderCaption, registrationReminderCircularMeter,
          registrationReminderCircularMeterBackground, registrationReminderCoachMessage,
          registrationReminderCreateAccountButton, registrationReminderDescription,
          registrationReminderPbsMeterMaxValue, registrationReminderPbsMeterPbsValue,
          registrationReminderPbsMeterSeparatorLight, registrationReminderPeakLogo,
          registrationReminderSkipButton, rightGuideline, spaceAfterCoach, spaceBeforeCta);
    }
    // getResourceName turns the numeric id into its full "package:type/name" form for the message.
    // If the id is unknown to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown instead of returning null, which keeps the @NonNull contract on
    // bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
