/*
 * Binds the home_workout_card layout, whose CardView root holds a background view, an image, a
 * name text view and an info LinearLayout. bind looks these up in order inside a labeled block.
 * The first lookup that returns null records its ID and breaks to the throw. If all succeed, the
 * binding is built with the root passed twice: once as the root and once as the
 * homeWorkoutCardCardview field. Both inflate overloads end in bind.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class HomeWorkoutCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View homeWorkoutCardBackgroundView;

  /**
   * This is the same object as the root, because bind fills it by casting rootView rather than by
   * a lookup.
   */
  @NonNull
  public final CardView homeWorkoutCardCardview;

  @NonNull
  public final ImageView homeWorkoutCardImageview;

  @NonNull
  public final TextViewWithFont homeWorkoutCardNameTextview;

  @NonNull
  public final LinearLayout workoutInfoLinearlayout;

  private HomeWorkoutCardBinding(@NonNull CardView rootView,
      @NonNull View homeWorkoutCardBackgroundView, @NonNull CardView homeWorkoutCardCardview,
      @NonNull ImageView homeWorkoutCardImageview,
      @NonNull TextViewWithFont homeWorkoutCardNameTextview,
      @NonNull LinearLayout workoutInfoLinearlayout) {
    this.rootView = rootView;
    this.homeWorkoutCardBackgroundView = homeWorkoutCardBackgroundView;
    this.homeWorkoutCardCardview = homeWorkoutCardCardview;
    this.homeWorkoutCardImageview = homeWorkoutCardImageview;
    this.homeWorkoutCardNameTextview = homeWorkoutCardNameTextview;
    this.workoutInfoLinearlayout = workoutInfoLinearlayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeWorkoutCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeWorkoutCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent only when attachToParent is true, and a null parent in that
    // case throws.
    View root = inflater.inflate(R.layout.home_workout_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeWorkoutCardBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found.
    int id;
    missingId: {
      // Lookups run in declaration order. If several views are missing, only the first, here the
      // background view, is reported.
      View homeWorkoutCardBackgroundView = ViewBindings.findChildViewById(rootView, R.id.home_workout_card_background_view);
      if (homeWorkoutCardBackgroundView == null) {
        id = R.id.home_workout_card_background_view;
        break missingId;
      }

      // The root is cast here, before the remaining lookups. A non-CardView root therefore throws
      // ClassCastException even if a later child is missing.
      CardView homeWorkoutCardCardview = (CardView) rootView;

      // Typed as ImageView, so a view with this ID of an unrelated class would fail with a
      // ClassCastException rather than the missing-view message.
      ImageView homeWorkoutCardImageview = ViewBindings.findChildViewById(rootView, R.id.home_workout_card_imageview);
      if (homeWorkoutCardImageview == null) {
        id = R.id.home_workout_card_imageview;
        break missingId;
      }

      TextViewWithFont homeWorkoutCardNameTextview = ViewBindings.findChildViewById(rootView, R.id.home_workout_card_name_textview);
      if (homeWorkoutCardNameTextview == null) {
        id = R.id.home_workout_card_name_textview;
        break missingId;
      }

      // The info layout is the last required child. Reaching the return below means all four
      // lookups succeeded.
      LinearLayout workoutInfoLinearlayout = ViewBindings.findChildViewById(rootView, R.id.workout_info_linearlayout);
      if (workoutInfoLinearlayout == null) {
        id = R.id.workout_info_linearlayout;
        break missingId;
      }

      return new HomeWorkoutCardBinding((CardView) rootView, homeWorkoutCardBackgroundView,
          homeWorkoutCardCardview, homeWorkoutCardImageview, homeWorkoutCardNameTextview,
          workoutInfoLinearlayout);
    }
    // Reached only by a break, so id is always assigned here. It is turned into a resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
