/*
 * Binds the offline warning module, whose content is inflated directly into a caller-supplied
 * parent, so the binding's root is that parent rather than a view of its own. inflate requires a
 * parent, attaches the layout's content to it, and then runs bind on the parent. bind finds the
 * animation image view and the card view by id, or throws naming the first one that is absent.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class WorkoutSummaryModuleOfflineWarningBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView workoutSummaryModuleOfflineWarningAnimationImageview;

  @NonNull
  public final CardView workoutSummaryModuleOfflineWarningCardview;

  private WorkoutSummaryModuleOfflineWarningBinding(@NonNull View rootView,
      @NonNull ImageView workoutSummaryModuleOfflineWarningAnimationImageview,
      @NonNull CardView workoutSummaryModuleOfflineWarningCardview) {
    this.rootView = rootView;
    this.workoutSummaryModuleOfflineWarningAnimationImageview = workoutSummaryModuleOfflineWarningAnimationImageview;
    this.workoutSummaryModuleOfflineWarningCardview = workoutSummaryModuleOfflineWarningCardview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutSummaryModuleOfflineWarningBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is needed both as the attach target and as the root that bind searches, so a null is
    // rejected before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root this inflate call attaches the content to parent and returns parent
    // itself, so the result is not needed; bind searches parent directly.
    inflater.inflate(R.layout.workout_summary_module_offline_warning, parent);
    return bind(parent);
  }

  @NonNull
  public static WorkoutSummaryModuleOfflineWarningBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // The image view is looked up first, so if both views are missing, id holds
    // R.id.workout_summary_module_offline_warning_animation_imageview and the card view is never
    // searched.
    missingId: {
      id = R.id.workout_summary_module_offline_warning_animation_imageview;
      ImageView workoutSummaryModuleOfflineWarningAnimationImageview = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryModuleOfflineWarningAnimationImageview == null) {
        break missingId;
      }

      id = R.id.workout_summary_module_offline_warning_cardview;
      CardView workoutSummaryModuleOfflineWarningCardview = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryModuleOfflineWarningCardview == null) {
        break missingId;
      }

      return new WorkoutSummaryModuleOfflineWarningBinding(rootView,
          workoutSummaryModuleOfflineWarningAnimationImageview,
          workoutSummaryModuleOfflineWarningCardview);
    }
    // Reports the package-qualified name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
