/*
 * Binds the card_advanced_workouts layout, a CardView holding a workout RecyclerView and a "more
 * workouts" call to action made of a view, an image and some text. inflate builds the tree and
 * passes its root to bind. bind resolves the four children by ID and fails on the first one that
 * is missing.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class CardAdvancedWorkoutsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as a plain View, so only View methods such as click listeners are available on it
   * without a cast.
   */
  @NonNull
  public final View workoutListCardMoreWorkoutsCta;

  @NonNull
  public final ImageView workoutListCardMoreWorkoutsImage;

  @NonNull
  public final AppCompatTextView workoutListCardMoreWorkoutsText;

  /**
   * Only the reference is provided; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView workoutListCardWorkouts;

  private CardAdvancedWorkoutsBinding(@NonNull CardView rootView,
      @NonNull View workoutListCardMoreWorkoutsCta,
      @NonNull ImageView workoutListCardMoreWorkoutsImage,
      @NonNull AppCompatTextView workoutListCardMoreWorkoutsText,
      @NonNull RecyclerView workoutListCardWorkouts) {
    this.rootView = rootView;
    this.workoutListCardMoreWorkoutsCta = workoutListCardMoreWorkoutsCta;
    this.workoutListCardMoreWorkoutsImage = workoutListCardMoreWorkoutsImage;
    this.workoutListCardMoreWorkoutsText = workoutListCardMoreWorkoutsText;
    this.workoutListCardWorkouts = workoutListCardWorkouts;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAdvancedWorkoutsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAdvancedWorkoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params but not for attachment, so the result is the card
    // root rather than the parent. Attachment, if requested, happens next and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.card_advanced_workouts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAdvancedWorkoutsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null breaks out with id naming that view, so later IDs
    // are not checked.
    missingId: {
      id = R.id.workout_list_card_more_workouts_cta;
      View workoutListCardMoreWorkoutsCta = ViewBindings.findChildViewById(rootView, id);
      if (workoutListCardMoreWorkoutsCta == null) {
        break missingId;
      }

      id = R.id.workout_list_card_more_workouts_image;
      ImageView workoutListCardMoreWorkoutsImage = ViewBindings.findChildViewById(rootView, id);
      if (workoutListCardMoreWorkoutsImage == null) {
        break missingId;
      }

      id = R.id.workout_list_card_more_workouts_text;
      AppCompatTextView workoutListCardMoreWorkoutsText = ViewBindings.findChildViewById(rootView, id);
      if (workoutListCardMoreWorkoutsText == null) {
        break missingId;
      }

      id = R.id.workout_list_card_workouts;
      RecyclerView workoutListCardWorkouts = ViewBindings.findChildViewById(rootView, id);
      if (workoutListCardWorkouts == null) {
        break missingId;
      }

      // The root is cast here, so binding a view of another type throws ClassCastException even
      // when all four children exist.
      return new CardAdvancedWorkoutsBinding((CardView) rootView, workoutListCardMoreWorkoutsCta,
          workoutListCardMoreWorkoutsImage, workoutListCardMoreWorkoutsText, workoutListCardWorkouts);
    }
    // Converts the failing ID into its full resource name, so the exception message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
