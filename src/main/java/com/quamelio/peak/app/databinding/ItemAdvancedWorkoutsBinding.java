/*
 * Binds the advanced workout item layout, a ConstraintLayout whose children are a completed icon,
 * an image, a separator and three AppCompat text views for label, title and description. Each
 * inflate overload builds the hierarchy and delegates to bind. bind fetches the six children by ID
 * in a fixed order. A complete set yields a binding whose public fields are final and non-null.
 * The first absent child aborts with a NullPointerException carrying its resource name.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class ItemAdvancedWorkoutsBinding implements ViewBinding {
  /**
   * Top view handed to bind and cast to ConstraintLayout there; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemAdvancedWorkoutCompletedIcon;

  @NonNull
  public final AppCompatTextView itemAdvancedWorkoutDescription;

  @NonNull
  public final ImageView itemAdvancedWorkoutImage;

  @NonNull
  public final AppCompatTextView itemAdvancedWorkoutLabel;

  /**
   * Declared as plain View, so the separator ID may sit on any widget type.
   */
  @NonNull
  public final View itemAdvancedWorkoutSeparator;

  @NonNull
  public final AppCompatTextView itemAdvancedWorkoutTitle;

  private ItemAdvancedWorkoutsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemAdvancedWorkoutCompletedIcon,
      @NonNull AppCompatTextView itemAdvancedWorkoutDescription,
      @NonNull ImageView itemAdvancedWorkoutImage,
      @NonNull AppCompatTextView itemAdvancedWorkoutLabel,
      @NonNull View itemAdvancedWorkoutSeparator,
      @NonNull AppCompatTextView itemAdvancedWorkoutTitle) {
    this.rootView = rootView;
    this.itemAdvancedWorkoutCompletedIcon = itemAdvancedWorkoutCompletedIcon;
    this.itemAdvancedWorkoutDescription = itemAdvancedWorkoutDescription;
    this.itemAdvancedWorkoutImage = itemAdvancedWorkoutImage;
    this.itemAdvancedWorkoutLabel = itemAdvancedWorkoutLabel;
    this.itemAdvancedWorkoutSeparator = itemAdvancedWorkoutSeparator;
    this.itemAdvancedWorkoutTitle = itemAdvancedWorkoutTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvancedWorkoutsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvancedWorkoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView lets the parent provide layout
    // parameters while the root is attached at most once. A true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_advanced_workouts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvancedWorkoutsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // Failure example: if the image ID is missing but the completed icon and description exist,
      // the first two lookups pass and the third breaks out. The message then names
      // item_advanced_workout_image.
      id = R.id.item_advanced_workout_completed_icon;
      ImageView itemAdvancedWorkoutCompletedIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemAdvancedWorkoutCompletedIcon == null) {
        break missingId;
      }

      id = R.id.item_advanced_workout_description;
      AppCompatTextView itemAdvancedWorkoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemAdvancedWorkoutDescription == null) {
        break missingId;
      }

      id = R.id.item_advanced_workout_image;
      ImageView itemAdvancedWorkoutImage = ViewBindings.findChildViewById(rootView, id);
      if (itemAdvancedWorkoutImage == null) {
        break missingId;
      }

      id = R.id.item_advanced_workout_label;
      AppCompatTextView itemAdvancedWorkoutLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemAdvancedWorkoutLabel == null) {
        break missingId;
      }

      id = R.id.item_advanced_workout_separator;
      View itemAdvancedWorkoutSeparator = ViewBindings.findChildViewById(rootView, id);
      if (itemAdvancedWorkoutSeparator == null) {
        break missingId;
      }

      id = R.id.item_advanced_workout_title;
      AppCompatTextView itemAdvancedWorkoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemAdvancedWorkoutTitle == null) {
        break missingId;
      }

      return new ItemAdvancedWorkoutsBinding((ConstraintLayout) rootView,
          itemAdvancedWorkoutCompletedIcon, itemAdvancedWorkoutDescription, itemAdvancedWorkoutImage,
          itemAdvancedWorkoutLabel, itemAdvancedWorkoutSeparator, itemAdvancedWorkoutTitle);
    }
    // id holds the last ID assigned before the break, which is always the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
