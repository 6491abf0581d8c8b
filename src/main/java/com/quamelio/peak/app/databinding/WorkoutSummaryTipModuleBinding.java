/*
 * Binds the workout_summary_tip_module layout to typed fields. inflate builds the view tree, and
 * bind then looks up the container, description, icon and title views and passes them to the
 * private constructor. A failed lookup throws a NullPointerException that names the missing ID, so
 * an instance exists only when all four views were found. The fields are final and never change
 * after construction.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class WorkoutSummaryTipModuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout workoutSummaryTipContainerLinearlayout;

  @NonNull
  public final TextViewWithFont workoutSummaryTipDescTextview;

  @NonNull
  public final ImageView workoutSummaryTipIconImageview;

  @NonNull
  public final TextViewWithFont workoutSummaryTipTitleTextview;

  private WorkoutSummaryTipModuleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout workoutSummaryTipContainerLinearlayout,
      @NonNull TextViewWithFont workoutSummaryTipDescTextview,
      @NonNull ImageView workoutSummaryTipIconImageview,
      @NonNull TextViewWithFont workoutSummaryTipTitleTextview) {
    this.rootView = rootView;
    this.workoutSummaryTipContainerLinearlayout = workoutSummaryTipContainerLinearlayout;
    this.workoutSummaryTipDescTextview = workoutSummaryTipDescTextview;
    this.workoutSummaryTipIconImageview = workoutSummaryTipIconImageview;
    this.workoutSummaryTipTitleTextview = workoutSummaryTipTitleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutSummaryTipModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkoutSummaryTipModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns the inflated root rather than the
    // parent. The parent still supplies layout params, and the root is attached by hand below.
    View root = inflater.inflate(R.layout.workout_summary_tip_module, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutSummaryTipModuleBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the ID just tried.
    // For example, if the container is found but the description is not, the throw below reports
    // R.id.workout_summary_tip_desc_textview.
    missingId: {
      id = R.id.workout_summary_tip_container_linearlayout;
      LinearLayout workoutSummaryTipContainerLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryTipContainerLinearlayout == null) {
        break missingId;
      }

      id = R.id.workout_summary_tip_desc_textview;
      TextViewWithFont workoutSummaryTipDescTextview = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryTipDescTextview == null) {
        break missingId;
      }

      id = R.id.workout_summary_tip_icon_imageview;
      ImageView workoutSummaryTipIconImageview = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryTipIconImageview == null) {
        break missingId;
      }

      id = R.id.workout_summary_tip_title_textview;
      TextViewWithFont workoutSummaryTipTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryTipTitleTextview == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast with a ClassCastException, even
      // when all four views were found.
      return new WorkoutSummaryTipModuleBinding((LinearLayout) rootView,
          workoutSummaryTipContainerLinearlayout, workoutSummaryTipDescTextview,
          workoutSummaryTipIconImageview, workoutSummaryTipTitleTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
