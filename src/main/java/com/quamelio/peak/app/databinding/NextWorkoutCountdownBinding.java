/*
 * Binds the next-workout countdown layout. It shows hours, minutes and seconds, each as a
 * background view, a title and a value, framed by left and right guidelines. inflate creates the
 * layout and passes its root to bind, which looks up each child by id in a fixed order. bind then
 * builds the binding, or throws a NullPointerException naming the first id it could not find. The
 * root is exposed twice: as the private rootView returned by getRoot and as the public
 * nextWorkoutCountdown field.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class NextWorkoutCountdownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline leftGuideline;

  /**
   * Refers to the same object as rootView; bind fills both from the one root view.
   */
  @NonNull
  public final ConstraintLayout nextWorkoutCountdown;

  /**
   * Declared as a plain View, so bind places no narrower type requirement on the background views.
   */
  @NonNull
  public final View nextWorkoutHoursBackground;

  @NonNull
  public final TextViewWithFont nextWorkoutHoursTitle;

  @NonNull
  public final TextViewWithFont nextWorkoutHoursValue;

  @NonNull
  public final View nextWorkoutMinutesBackground;

  @NonNull
  public final TextViewWithFont nextWorkoutMinutesTitle;

  @NonNull
  public final TextViewWithFont nextWorkoutMinutesValue;

  @NonNull
  public final View nextWorkoutSecondsBackground;

  @NonNull
  public final TextViewWithFont nextWorkoutSecondsTitle;

  @NonNull
  public final TextViewWithFont nextWorkoutSecondsValue;

  @NonNull
  public final Guideline rightGuideline;

  private NextWorkoutCountdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline leftGuideline, @NonNull ConstraintLayout nextWorkoutCountdown,
      @NonNull View nextWorkoutHoursBackground, @NonNull TextViewWithFont nextWorkoutHoursTitle,
      @NonNull TextViewWithFont nextWorkoutHoursValue, @NonNull View nextWorkoutMinutesBackground,
      @NonNull TextViewWithFont nextWorkoutMinutesTitle,
      @NonNull TextViewWithFont nextWorkoutMinutesValue,
      @NonNull View nextWorkoutSecondsBackground, @NonNull TextViewWithFont nextWorkoutSecondsTitle,
      @NonNull TextViewWithFont nextWorkoutSecondsValue, @NonNull Guideline rightGuideline) {
    this.rootView = rootView;
    this.leftGuideline = leftGuideline;
    this.nextWorkoutCountdown = nextWorkoutCountdown;
    this.nextWorkoutHoursBackground = nextWorkoutHoursBackground;
    this.nextWorkoutHoursTitle = nextWorkoutHoursTitle;
    this.nextWorkoutHoursValue = nextWorkoutHoursValue;
    this.nextWorkoutMinutesBackground = nextWorkoutMinutesBackground;
    this.nextWorkoutMinutesTitle = nextWorkoutMinutesTitle;
    this.nextWorkoutMinutesValue = nextWorkoutMinutesValue;
    this.nextWorkoutSecondsBackground = nextWorkoutSecondsBackground;
    this.nextWorkoutSecondsTitle = nextWorkoutSecondsTitle;
    this.nextWorkoutSecondsValue = nextWorkoutSecondsValue;
    this.rightGuideline = rightGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextWorkoutCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated detached; it gets no layout params from a container and is not added to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextWorkoutCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. Attaching is done by the addView below, which
    // throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.next_workout_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextWorkoutCountdownBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // Each id is assigned before its lookup so that a break leaves id on the failed view;
      // swapping the two statements would make the error name the wrong view.
      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      // The countdown container is the root itself, so it is taken directly rather than searched
      // for by id. The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout nextWorkoutCountdown = (ConstraintLayout) rootView;

      // Each unit is checked as background, title, then value, and the units go hours, minutes,
      // seconds. For example, if both the minutes title and the seconds value are absent, the
      // error names next_workout_minutes_title.
      id = R.id.next_workout_hours_background;
      View nextWorkoutHoursBackground = ViewBindings.findChildViewById(rootView, id);
      if (nextWorkoutHoursBackground == null) {
        break missingId;
      }

      id = R.id.next_workout_hours_title;
      TextViewWithFont nextWorkoutHoursTitle = ViewBindings.findChildViewById(rootView, id);
      if (nextWorkoutHoursTitle == null) {
        break missingId;
      }

      id = R.id.next_workout_hours_value;
      TextViewWithFont nextWorkoutHoursValue = ViewBindings.findChildViewById(rootView, id);
      if (nextWorkoutHoursValue == null) {
        break missingId;
      }

      id = R.id.next_workout_minutes_background;
      View nextWorkoutMinutesBackground = ViewBindings.findChildViewById(rootView, id);
      if (nextWorkoutMinutesBackground == null) {
        break missingId;
      }

      id = R.id.next_workout_minutes_title;
      TextViewWithFont nextWorkoutMinutesTitle = ViewBindings.findChildViewById(rootView, id);
      if (nextWorkoutMinutesTitle == null) {
        break missingId;
      }

      id = R.id.next_workout_minutes_value;
      TextViewWithFont nextWorkoutMinutesValue = ViewBindings.findChildViewById(rootView, id);
      if (nextWorkoutMinutesValue == null) {
        break missingId;
      }

      id = R.id.next_workout_seconds_background;
      View nextWorkoutSecondsBackground = ViewBindings.findChildViewById(rootView, id);
      if (nextWorkoutSecondsBackground == null) {
        break missingId;
      }

      id = R.id.next_workout_seconds_title;
      TextViewWithFont nextWorkoutSecondsTitle = ViewBindings.findChildViewById(rootView, id);
      if (nextWorkoutSecondsTitle == null) {
        break missingId;
      }

      id = R.id.next_workout_seconds_value;
      TextViewWithFont nextWorkoutSecondsValue = ViewBindings.findChildViewById(rootView, id);
      if (nextWorkoutSecondsValue == null) {
        break missingId;
      }

      // right_guideline is checked last, so it is reported only when all ten earlier lookups
      // succeeded.
      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      // The root is cast again and passed as rootView, alongside the nextWorkoutCountdown
      // reference to the same object.
      return new NextWorkoutCountdownBinding((ConstraintLayout) rootView, leftGuideline,
          nextWorkoutCountdown, nextWorkoutHoursBackground, nextWorkoutHoursTitle,
          nextWorkoutHoursValue, nextWorkoutMinutesBackground, nextWorkoutMinutesTitle,
          nextWorkoutMinutesValue, nextWorkoutSecondsBackground, nextWorkoutSecondsTitle,
          nextWorkoutSecondsValue, rightGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
