/*
 * Wraps an inflated LinearLayout tile in an object whose final fields give typed access to its
 * circular progress view and its progress text. Both inflate overloads build the view tree and
 * pass it to bind. bind finds each required child by id and either returns a filled binding or
 * throws. A view inflated elsewhere can be passed to bind directly.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.home.circularprogressview.CircularProgressView;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class FeaturedWorkoutTileViewstubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularProgressView featuredWorkoutCircularprogressview;

  @NonNull
  public final TextViewWithFont featuredWorkoutProgressTextview;

  private FeaturedWorkoutTileViewstubBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressView featuredWorkoutCircularprogressview,
      @NonNull TextViewWithFont featuredWorkoutProgressTextview) {
    this.rootView = rootView;
    this.featuredWorkoutCircularprogressview = featuredWorkoutCircularprogressview;
    this.featuredWorkoutProgressTextview = featuredWorkoutProgressTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedWorkoutTileViewstubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeaturedWorkoutTileViewstubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can derive layout params for the root. Attach stays
    // false because an attached inflate returns the parent, not the new root that bind needs. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.featured_workout_tile_viewstub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturedWorkoutTileViewstubBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the id that failed, so the error names the
    // first missing view in lookup order.
    missingId: {
      id = R.id.featured_workout_circularprogressview;
      CircularProgressView featuredWorkoutCircularprogressview = ViewBindings.findChildViewById(rootView, id);
      if (featuredWorkoutCircularprogressview == null) {
        break missingId;
      }

      id = R.id.featured_workout_progress_textview;
      TextViewWithFont featuredWorkoutProgressTextview = ViewBindings.findChildViewById(rootView, id);
      if (featuredWorkoutProgressTextview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even after both
      // children were found.
      return new FeaturedWorkoutTileViewstubBinding((LinearLayout) rootView,
          featuredWorkoutCircularprogressview, featuredWorkoutProgressTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
