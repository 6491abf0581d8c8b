/*
 * Binds a button, a guideline and two text views that inflate adds straight into a container
 * supplied by the caller. Unlike the other bindings here, inflate binds against the parent itself,
 * so getRoot returns that container rather than a view of the layout's own. There is no
 * parent-less inflate, because the views need a container to go into.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class MergeTodayWorkoutLowerHalfBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button cta;

  @NonNull
  public final Guideline guidelineV65;

  @NonNull
  public final AppCompatTextView heading;

  @NonNull
  public final AppCompatTextView subheading;

  private MergeTodayWorkoutLowerHalfBinding(@NonNull View rootView, @NonNull Button cta,
      @NonNull Guideline guidelineV65, @NonNull AppCompatTextView heading,
      @NonNull AppCompatTextView subheading) {
    this.rootView = rootView;
    this.cta = cta;
    this.guidelineV65 = guidelineV65;
    this.heading = heading;
    this.subheading = subheading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeTodayWorkoutLowerHalfBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at run time, so a null parent is rejected here, before the
    // inflater is used.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument form attaches the inflated views to parent because parent is non-null, so
    // no separate addView is needed.
    inflater.inflate(R.layout.merge_today_workout_lower_half, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeTodayWorkoutLowerHalfBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // Lookups run in field order, cta first; if several views are absent, only the first one
      // checked is named in the exception.
      id = R.id.cta;
      Button cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.guideline_v_65;
      Guideline guidelineV65 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV65 == null) {
        break missingId;
      }

      id = R.id.heading;
      AppCompatTextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.subheading;
      AppCompatTextView subheading = ViewBindings.findChildViewById(rootView, id);
      if (subheading == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so bind accepts any view that contains all
      // four ids.
      return new MergeTodayWorkoutLowerHalfBinding(rootView, cta, guidelineV65, heading,
          subheading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
