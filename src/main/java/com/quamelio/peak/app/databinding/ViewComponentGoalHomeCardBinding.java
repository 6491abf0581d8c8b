/*
 * Binds the goal home card layout under its CardView root: a chevron image, a heading, a
 * description and an illustration. The inflate overloads create the layout and pass it to bind.
 * bind looks up the four children by id in a fixed order and wraps them in one immutable holder,
 * or throws an exception naming the first id it cannot find.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class ViewComponentGoalHomeCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The AppCompat field types are enforced on assignment in bind. A plain ImageView or TextView
   * under these ids would throw ClassCastException, while goalsIllustration accepts any ImageView.
   */
  @NonNull
  public final AppCompatImageView goalsChevron;

  @NonNull
  public final AppCompatTextView goalsDescription;

  @NonNull
  public final AppCompatTextView goalsHeading;

  @NonNull
  public final ImageView goalsIllustration;

  private ViewComponentGoalHomeCardBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView goalsChevron, @NonNull AppCompatTextView goalsDescription,
      @NonNull AppCompatTextView goalsHeading, @NonNull ImageView goalsIllustration) {
    this.rootView = rootView;
    this.goalsChevron = goalsChevron;
    this.goalsDescription = goalsDescription;
    this.goalsHeading = goalsHeading;
    this.goalsIllustration = goalsIllustration;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewComponentGoalHomeCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the card gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewComponentGoalHomeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. attachToParent true with a null parent throws at the
    // addView call below.
    View root = inflater.inflate(R.layout.view_component_goal_home_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewComponentGoalHomeCardBinding bind(@NonNull View rootView) {
    // Remember the id being looked up so a missing view can be named in the error.
    int id;
    // Each step records its id before searching, so a break leaves id at the first view not found.
    // The chevron is checked first and is the one named if it and later views are all missing.
    missingId: {
      id = R.id.goals_chevron;
      AppCompatImageView goalsChevron = ViewBindings.findChildViewById(rootView, id);
      if (goalsChevron == null) {
        break missingId;
      }

      id = R.id.goals_description;
      AppCompatTextView goalsDescription = ViewBindings.findChildViewById(rootView, id);
      if (goalsDescription == null) {
        break missingId;
      }

      id = R.id.goals_heading;
      AppCompatTextView goalsHeading = ViewBindings.findChildViewById(rootView, id);
      if (goalsHeading == null) {
        break missingId;
      }

      id = R.id.goals_illustration;
      ImageView goalsIllustration = ViewBindings.findChildViewById(rootView, id);
      if (goalsIllustration == null) {
        break missingId;
      }

      // The CardView cast happens only after all four children are found. A different root type
      // throws ClassCastException here.
      return new ViewComponentGoalHomeCardBinding((CardView) rootView, goalsChevron,
          goalsDescription, goalsHeading, goalsIllustration);
    }
    // getResourceName turns the id into package:type/name text, so the exception message
    // identifies the resource instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
