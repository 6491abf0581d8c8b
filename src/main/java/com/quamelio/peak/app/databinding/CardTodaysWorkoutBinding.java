/*
 * Binds the card_todays_workout layout, a card with a CircularProgressView, an image, two
 * ConstraintLayout containers and four Guideline views, to typed final fields. The two inflate
 * overloads inflate the layout and hand its root to bind, and bind can also be called on a root
 * the caller inflated. bind looks up every child by id in a fixed order and either returns a
 * binding holding all of them or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.home.circularprogressview.CircularProgressView;

public final class CardTodaysWorkoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircularProgressView circularprogressview;

  @NonNull
  public final Guideline guidelineH36;

  @NonNull
  public final Guideline guidelineH60;

  @NonNull
  public final Guideline guidelineH78;

  @NonNull
  public final Guideline guidelineV72;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout todayWorkoutLowerHalf;

  /**
   * Same object as rootView; bind obtains it by casting the root, not by searching children.
   */
  @NonNull
  public final CardView todayWorkoutParent;

  @NonNull
  public final ConstraintLayout workoutCardGradientContainer;

  private CardTodaysWorkoutBinding(@NonNull CardView rootView,
      @NonNull CircularProgressView circularprogressview, @NonNull Guideline guidelineH36,
      @NonNull Guideline guidelineH60, @NonNull Guideline guidelineH78,
      @NonNull Guideline guidelineV72, @NonNull ImageView image,
      @NonNull ConstraintLayout todayWorkoutLowerHalf, @NonNull CardView todayWorkoutParent,
      @NonNull ConstraintLayout workoutCardGradientContainer) {
    this.rootView = rootView;
    this.circularprogressview = circularprogressview;
    this.guidelineH36 = guidelineH36;
    this.guidelineH60 = guidelineH60;
    this.guidelineH78 = guidelineH78;
    this.guidelineV72 = guidelineV72;
    this.image = image;
    this.todayWorkoutLowerHalf = todayWorkoutLowerHalf;
    this.todayWorkoutParent = todayWorkoutParent;
    this.workoutCardGradientContainer = workoutCardGradientContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTodaysWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the card comes back detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardTodaysWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the card's root instead of the parent; the optional attach
    // happens through addView, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.card_todays_workout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTodaysWorkoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so after a break it names the first missing view; with eight
    // children checked in this order, a layout missing both image and guideline_h_60 is reported
    // as guideline_h_60.
    missingId: {
      id = R.id.circularprogressview;
      CircularProgressView circularprogressview = ViewBindings.findChildViewById(rootView, id);
      if (circularprogressview == null) {
        break missingId;
      }

      id = R.id.guideline_h_36;
      Guideline guidelineH36 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineH36 == null) {
        break missingId;
      }

      id = R.id.guideline_h_60;
      Guideline guidelineH60 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineH60 == null) {
        break missingId;
      }

      id = R.id.guideline_h_78;
      Guideline guidelineH78 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineH78 == null) {
        break missingId;
      }

      id = R.id.guideline_v_72;
      Guideline guidelineV72 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV72 == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.today_workout_lower_half;
      ConstraintLayout todayWorkoutLowerHalf = ViewBindings.findChildViewById(rootView, id);
      if (todayWorkoutLowerHalf == null) {
        break missingId;
      }

      // The seven lookups above must all succeed before this cast runs, so a missing child is
      // reported ahead of a root that is not a CardView, which would throw ClassCastException
      // here.
      CardView todayWorkoutParent = (CardView) rootView;

      id = R.id.workout_card_gradient_container;
      ConstraintLayout workoutCardGradientContainer = ViewBindings.findChildViewById(rootView, id);
      if (workoutCardGradientContainer == null) {
        break missingId;
      }

      return new CardTodaysWorkoutBinding((CardView) rootView, circularprogressview, guidelineH36,
          guidelineH60, guidelineH78, guidelineV72, image, todayWorkoutLowerHalf, todayWorkoutParent,
          workoutCardGradientContainer);
    }
    // Only a break reaches this line; the resource name of the id, not its number, goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
