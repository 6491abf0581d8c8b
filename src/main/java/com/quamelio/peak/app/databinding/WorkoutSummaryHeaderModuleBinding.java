/*
 * Binds the workout summary header layout to typed final fields: a RelativeLayout root holding a
 * separator, a Lottie animation view, and a LinearLayout with title and description text views.
 * Both inflate methods build the view tree and end in bind, and bind can also wrap a tree that
 * already exists. bind looks up each required child by id in a fixed order. It either builds the
 * binding with every child reference non-null or throws, naming the first id it could not find.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class WorkoutSummaryHeaderModuleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextViewWithFont workoutSummaryHeaderDescTextview;

  @NonNull
  public final LottieAnimationView workoutSummaryHeaderLottieAnimationView;

  @NonNull
  public final LinearLayout workoutSummaryHeaderTextLinearlayout;

  @NonNull
  public final TextViewWithFont workoutSummaryHeaderTitleTextview;

  /**
   * Private, so an instance only comes from bind, after each child has been found.
   */
  private WorkoutSummaryHeaderModuleBinding(@NonNull RelativeLayout rootView,
      @NonNull View separatorView, @NonNull TextViewWithFont workoutSummaryHeaderDescTextview,
      @NonNull LottieAnimationView workoutSummaryHeaderLottieAnimationView,
      @NonNull LinearLayout workoutSummaryHeaderTextLinearlayout,
      @NonNull TextViewWithFont workoutSummaryHeaderTitleTextview) {
    this.rootView = rootView;
    this.separatorView = separatorView;
    this.workoutSummaryHeaderDescTextview = workoutSummaryHeaderDescTextview;
    this.workoutSummaryHeaderLottieAnimationView = workoutSummaryHeaderLottieAnimationView;
    this.workoutSummaryHeaderTextLinearlayout = workoutSummaryHeaderTextLinearlayout;
    this.workoutSummaryHeaderTitleTextview = workoutSummaryHeaderTitleTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutSummaryHeaderModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout_* attributes on the root get no parent to build LayoutParams
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkoutSummaryHeaderModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams for that parent type, while attachToRoot
    // false makes inflate return the layout's own root rather than parent. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.workout_summary_header_module, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutSummaryHeaderModuleBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Each step sets id before searching, so a break leaves id naming the absent view. For
    // example, if only the title text view is missing, the first four lookups succeed, id ends as
    // R.id.workout_summary_header_title_textview, and the throw below names it.
    missingId: {
      id = R.id.separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.workout_summary_header_desc_textview;
      TextViewWithFont workoutSummaryHeaderDescTextview = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryHeaderDescTextview == null) {
        break missingId;
      }

      id = R.id.workout_summary_header_lottie_animation_view;
      LottieAnimationView workoutSummaryHeaderLottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryHeaderLottieAnimationView == null) {
        break missingId;
      }

      id = R.id.workout_summary_header_text_linearlayout;
      LinearLayout workoutSummaryHeaderTextLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryHeaderTextLinearlayout == null) {
        break missingId;
      }

      id = R.id.workout_summary_header_title_textview;
      TextViewWithFont workoutSummaryHeaderTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryHeaderTitleTextview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when all five
      // children were found.
      return new WorkoutSummaryHeaderModuleBinding((RelativeLayout) rootView, separatorView,
          workoutSummaryHeaderDescTextview, workoutSummaryHeaderLottieAnimationView,
          workoutSummaryHeaderTextLinearlayout, workoutSummaryHeaderTitleTextview);
    }
    // getResourceName gives a package-qualified name such as "<package>:id/separator_view". Only
    // the first missing id in lookup order is reported, even if later ones are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
