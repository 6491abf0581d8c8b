/*
 * Binds the card_todays_workout_completed layout, whose root CardView holds one ConstraintLayout
 * child, to typed final fields. The inflate overloads inflate the layout and pass its root to
 * bind, which throws a NullPointerException naming the child's id if it is absent.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class CardTodaysWorkoutCompletedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, taken by casting the root in bind.
   */
  @NonNull
  public final CardView todayWorkoutParent;

  @NonNull
  public final ConstraintLayout workoutCardGradientContainer;

  private CardTodaysWorkoutCompletedBinding(@NonNull CardView rootView,
      @NonNull CardView todayWorkoutParent,
      @NonNull ConstraintLayout workoutCardGradientContainer) {
    this.rootView = rootView;
    this.todayWorkoutParent = todayWorkoutParent;
    this.workoutCardGradientContainer = workoutCardGradientContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTodaysWorkoutCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardTodaysWorkoutCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the card's root; addView attaches it when requested and throws
    // if parent is null then.
    View root = inflater.inflate(R.layout.card_todays_workout_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTodaysWorkoutCompletedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before the only lookup, so a root that is not a CardView throws
      // ClassCastException even when the container is also missing.
      CardView todayWorkoutParent = (CardView) rootView;

      id = R.id.workout_card_gradient_container;
      ConstraintLayout workoutCardGradientContainer = ViewBindings.findChildViewById(rootView, id);
      if (workoutCardGradientContainer == null) {
        break missingId;
      }

      return new CardTodaysWorkoutCompletedBinding((CardView) rootView, todayWorkoutParent,
          workoutCardGradientContainer);
    }
    // Reachable only by the break above, so id here is always workout_card_gradient_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
