/*
 * Binds the workout_summary_upgrade_to_pro_module layout, whose only looked-up view is a CardView.
 * inflate creates the tree and hands the root to bind, which finds the card and wraps it together
 * with the root. If the card is absent, bind throws a NullPointerException with the resource name
 * of the missing ID.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class WorkoutSummaryUpgradeToProModuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView workoutSummaryUpgradeToProCardview;

  private WorkoutSummaryUpgradeToProModuleBinding(@NonNull LinearLayout rootView,
      @NonNull CardView workoutSummaryUpgradeToProCardview) {
    this.rootView = rootView;
    this.workoutSummaryUpgradeToProCardview = workoutSummaryUpgradeToProCardview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutSummaryUpgradeToProModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkoutSummaryUpgradeToProModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes inflate return the layout's own root, which bind needs. Attachment
    // to parent, when requested, happens on the next lines.
    View root = inflater.inflate(R.layout.workout_summary_upgrade_to_pro_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutSummaryUpgradeToProModuleBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // With a single lookup, a break from this block always reports
    // R.id.workout_summary_upgrade_to_pro_cardview.
    missingId: {
      id = R.id.workout_summary_upgrade_to_pro_cardview;
      CardView workoutSummaryUpgradeToProCardview = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryUpgradeToProCardview == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws.
      return new WorkoutSummaryUpgradeToProModuleBinding((LinearLayout) rootView,
          workoutSummaryUpgradeToProCardview);
    }
    // getResourceName converts the numeric ID into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
