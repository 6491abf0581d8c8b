/*
 * Binds the include_workout_game_card_content layout, so callers reach its nine child views
 * through typed final fields instead of repeated id lookups. Either inflate overload builds the
 * view tree and hands it to bind, and bind can also be called on a tree that is already inflated.
 * bind resolves every child by id and builds the instance. A lookup that returns null ends binding
 * with a NullPointerException naming that id, so an instance exists only when all nine children
 * were found.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.workout.NextDayWorkoutAnimationView;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class IncludeWorkoutGameCardContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewWithFont workoutCardProBadgeTextview;

  @NonNull
  public final TextViewWithFont workoutGameCardCategoryTextview;

  @NonNull
  public final TextViewWithFont workoutGameCardComeBackTomorrowTimer;

  @NonNull
  public final NextDayWorkoutAnimationView workoutGameCardComeBackTomorrowView;

  @NonNull
  public final ImageView workoutGameCardCompletedImageview;

  @NonNull
  public final ConstraintLayout workoutGameCardDescriptionView;

  @NonNull
  public final ImageView workoutGameCardIconImageview;

  @NonNull
  public final TextViewWithFont workoutGameCardNameTextview;

  @NonNull
  public final ImageView workoutGameCardStatusIconImageview;

  private IncludeWorkoutGameCardContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewWithFont workoutCardProBadgeTextview,
      @NonNull TextViewWithFont workoutGameCardCategoryTextview,
      @NonNull TextViewWithFont workoutGameCardComeBackTomorrowTimer,
      @NonNull NextDayWorkoutAnimationView workoutGameCardComeBackTomorrowView,
      @NonNull ImageView workoutGameCardCompletedImageview,
      @NonNull ConstraintLayout workoutGameCardDescriptionView,
      @NonNull ImageView workoutGameCardIconImageview,
      @NonNull TextViewWithFont workoutGameCardNameTextview,
      @NonNull ImageView workoutGameCardStatusIconImageview) {
    this.rootView = rootView;
    this.workoutCardProBadgeTextview = workoutCardProBadgeTextview;
    this.workoutGameCardCategoryTextview = workoutGameCardCategoryTextview;
    this.workoutGameCardComeBackTomorrowTimer = workoutGameCardComeBackTomorrowTimer;
    this.workoutGameCardComeBackTomorrowView = workoutGameCardComeBackTomorrowView;
    this.workoutGameCardCompletedImageview = workoutGameCardCompletedImageview;
    this.workoutGameCardDescriptionView = workoutGameCardDescriptionView;
    this.workoutGameCardIconImageview = workoutGameCardIconImageview;
    this.workoutGameCardNameTextview = workoutGameCardNameTextview;
    this.workoutGameCardStatusIconImageview = workoutGameCardStatusIconImageview;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWorkoutGameCardContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeWorkoutGameCardContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that match
    // parent's type, and attaching is left to addView below. If this call attached, inflate would
    // return parent rather than the layout's root, and bind would cast and search the wrong view.
    View root = inflater.inflate(R.layout.include_workout_game_card_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeWorkoutGameCardContentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // id is reassigned before each lookup, so at any break it holds exactly the id that failed,
      // which the code after the block relies on.
      id = R.id.workout_card_pro_badge_textview;
      TextViewWithFont workoutCardProBadgeTextview = ViewBindings.findChildViewById(rootView, id);
      if (workoutCardProBadgeTextview == null) {
        break missingId;
      }

      id = R.id.workout_game_card_category_textview;
      TextViewWithFont workoutGameCardCategoryTextview = ViewBindings.findChildViewById(rootView, id);
      if (workoutGameCardCategoryTextview == null) {
        break missingId;
      }

      id = R.id.workout_game_card_come_back_tomorrow_timer;
      TextViewWithFont workoutGameCardComeBackTomorrowTimer = ViewBindings.findChildViewById(rootView, id);
      if (workoutGameCardComeBackTomorrowTimer == null) {
        break missingId;
      }

      id = R.id.workout_game_card_come_back_tomorrow_view;
      NextDayWorkoutAnimationView workoutGameCardComeBackTomorrowView = ViewBindings.findChildViewById(rootView, id);
      if (workoutGameCardComeBackTomorrowView == null) {
        break missingId;
      }

      id = R.id.workout_game_card_completed_imageview;
      ImageView workoutGameCardCompletedImageview = ViewBindings.findChildViewById(rootView, id);
      if (workoutGameCardCompletedImageview == null) {
        break missingId;
      }

      id = R.id.workout_game_card_description_view;
      ConstraintLayout workoutGameCardDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (workoutGameCardDescriptionView == null) {
        break missingId;
      }

      id = R.id.workout_game_card_icon_imageview;
      ImageView workoutGameCardIconImageview = ViewBindings.findChildViewById(rootView, id);
      if (workoutGameCardIconImageview == null) {
        break missingId;
      }

      id = R.id.workout_game_card_name_textview;
      TextViewWithFont workoutGameCardNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (workoutGameCardNameTextview == null) {
        break missingId;
      }

      id = R.id.workout_game_card_status_icon_imageview;
      ImageView workoutGameCardStatusIconImageview = ViewBindings.findChildViewById(rootView, id);
      if (workoutGameCardStatusIconImageview == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed. A root of another type therefore
      // yields ClassCastException rather than the missing-id error.
      return new IncludeWorkoutGameCardContentBinding((ConstraintLayout) rootView,
          workoutCardProBadgeTextview, workoutGameCardCategoryTextview,
          workoutGameCardComeBackTomorrowTimer, workoutGameCardComeBackTomorrowView,
          workoutGameCardCompletedImageview, workoutGameCardDescriptionView,
          workoutGameCardIconImageview, workoutGameCardNameTextview,
          workoutGameCardStatusIconImageview);
    }
    // Turns the numeric id into its full resource name for the message. For example, if only the
    // status icon is absent, the first eight lookups pass and id holds
    // R.id.workout_game_card_status_icon_imageview. The message then ends with that entry in
    // package:id/workout_game_card_status_icon_imageview form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
