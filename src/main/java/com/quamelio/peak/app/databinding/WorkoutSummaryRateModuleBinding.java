/*
 * Gives typed access to the views of the workout_summary_rate_module layout: a LinearLayout root
 * plus a LinearLayout, a RelativeLayout, an image view, two text views and two buttons found
 * inside it. Instances come only from bind, which both inflate overloads call after inflating.
 * bind looks up the seven children in a fixed order and hands them to the private constructor, or
 * throws naming the first id it could not find. The fields are public and final, so callers read
 * views directly but cannot replace them.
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
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class WorkoutSummaryRateModuleBinding implements ViewBinding {
  /**
   * Private and typed LinearLayout; getRoot returns it and bind fills it by casting the view it
   * receives.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * If a view with this id exists but is not a LinearLayout, the assignment in bind throws
   * ClassCastException rather than reporting a missing view; each typed field behaves the same
   * way.
   */
  @NonNull
  public final LinearLayout workoutSummaryRateButtonsLinearlayout;

  @NonNull
  public final RelativeLayout workoutSummaryRateContainerRelativelayout;

  @NonNull
  public final ImageView workoutSummaryRateIconImageview;

  @NonNull
  public final ButtonWithFont workoutSummaryRateMainButton;

  @NonNull
  public final TextViewWithFont workoutSummaryRateMessageTextview;

  @NonNull
  public final ButtonWithFont workoutSummaryRateSecondaryButton;

  @NonNull
  public final TextViewWithFont workoutSummaryRateTitleTextview;

  /**
   * Private: the only caller is bind, which passes each view after its null check, so no field is
   * ever null.
   */
  private WorkoutSummaryRateModuleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout workoutSummaryRateButtonsLinearlayout,
      @NonNull RelativeLayout workoutSummaryRateContainerRelativelayout,
      @NonNull ImageView workoutSummaryRateIconImageview,
      @NonNull ButtonWithFont workoutSummaryRateMainButton,
      @NonNull TextViewWithFont workoutSummaryRateMessageTextview,
      @NonNull ButtonWithFont workoutSummaryRateSecondaryButton,
      @NonNull TextViewWithFont workoutSummaryRateTitleTextview) {
    this.rootView = rootView;
    this.workoutSummaryRateButtonsLinearlayout = workoutSummaryRateButtonsLinearlayout;
    this.workoutSummaryRateContainerRelativelayout = workoutSummaryRateContainerRelativelayout;
    this.workoutSummaryRateIconImageview = workoutSummaryRateIconImageview;
    this.workoutSummaryRateMainButton = workoutSummaryRateMainButton;
    this.workoutSummaryRateMessageTextview = workoutSummaryRateMessageTextview;
    this.workoutSummaryRateSecondaryButton = workoutSummaryRateSecondaryButton;
    this.workoutSummaryRateTitleTextview = workoutSummaryRateTitleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, leaving the root without container layout params.
   */
  @NonNull
  public static WorkoutSummaryRateModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so bind receives the module's own root; the parent only shapes
   * layout params. With attachToParent true, parent must be non-null because addView is called on
   * it.
   */
  @NonNull
  public static WorkoutSummaryRateModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.workout_summary_rate_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutSummaryRateModuleBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Example: with the icon present but the main button missing, the first three lookups pass, id
    // is set to R.id.workout_summary_rate_main_button, the null check breaks out, and the message
    // text, secondary button and title are never looked up.
    missingId: {
      id = R.id.workout_summary_rate_buttons_linearlayout;
      LinearLayout workoutSummaryRateButtonsLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryRateButtonsLinearlayout == null) {
        break missingId;
      }

      id = R.id.workout_summary_rate_container_relativelayout;
      RelativeLayout workoutSummaryRateContainerRelativelayout = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryRateContainerRelativelayout == null) {
        break missingId;
      }

      id = R.id.workout_summary_rate_icon_imageview;
      ImageView workoutSummaryRateIconImageview = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryRateIconImageview == null) {
        break missingId;
      }

      id = R.id.workout_summary_rate_main_button;
      ButtonWithFont workoutSummaryRateMainButton = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryRateMainButton == null) {
        break missingId;
      }

      id = R.id.workout_summary_rate_message_textview;
      TextViewWithFont workoutSummaryRateMessageTextview = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryRateMessageTextview == null) {
        break missingId;
      }

      id = R.id.workout_summary_rate_secondary_button;
      ButtonWithFont workoutSummaryRateSecondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryRateSecondaryButton == null) {
        break missingId;
      }

      id = R.id.workout_summary_rate_title_textview;
      TextViewWithFont workoutSummaryRateTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryRateTitleTextview == null) {
        break missingId;
      }

      // All seven children were found by now; the cast still throws ClassCastException if the root
      // is not a LinearLayout.
      return new WorkoutSummaryRateModuleBinding((LinearLayout) rootView,
          workoutSummaryRateButtonsLinearlayout, workoutSummaryRateContainerRelativelayout,
          workoutSummaryRateIconImageview, workoutSummaryRateMainButton,
          workoutSummaryRateMessageTextview, workoutSummaryRateSecondaryButton,
          workoutSummaryRateTitleTextview);
    }
    // The id left by the break is turned into its resource name, so the exception text identifies
    // the one view the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
