/*
 * Binds a performance card layout whose root is a CardView. The card holds a custom outlined
 * progress bar, several text views for a title, subtitle, value, maximum and goal figures, and two
 * buttons. Both inflate overloads pass their root to bind. bind finds the nine children in a fixed
 * order and stores them in a binding that does not change afterwards. If any child is absent, bind
 * throws an exception naming the first missing id instead of returning a partial binding.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.progress.OutlinedProgressBar;

public final class ViewComponentPerformancePbsCardBinding implements ViewBinding {
  /**
   * Typed as CardView, unlike bindings rooted at a ConstraintLayout, because bind casts the root
   * to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button performanceTabExplainPbsButton;

  @NonNull
  public final TextView performanceTabPbsGoalDuration;

  @NonNull
  public final TextView performanceTabPbsGoalValue;

  @NonNull
  public final TextView performanceTabPbsItemMaxValue;

  /**
   * A custom progress view; bind looks it up by id like the standard widgets, so its class must
   * match this field's type.
   */
  @NonNull
  public final OutlinedProgressBar performanceTabPbsItemProgress;

  @NonNull
  public final TextView performanceTabPbsItemSubtitle;

  @NonNull
  public final TextView performanceTabPbsItemTitle;

  @NonNull
  public final TextView performanceTabPbsItemValue;

  @NonNull
  public final Button performanceTabSetGoalsButton;

  /**
   * Only bind calls this, after checking each view for null, so every field is non-null for the
   * life of the binding.
   */
  private ViewComponentPerformancePbsCardBinding(@NonNull CardView rootView,
      @NonNull Button performanceTabExplainPbsButton,
      @NonNull TextView performanceTabPbsGoalDuration, @NonNull TextView performanceTabPbsGoalValue,
      @NonNull TextView performanceTabPbsItemMaxValue,
      @NonNull OutlinedProgressBar performanceTabPbsItemProgress,
      @NonNull TextView performanceTabPbsItemSubtitle, @NonNull TextView performanceTabPbsItemTitle,
      @NonNull TextView performanceTabPbsItemValue, @NonNull Button performanceTabSetGoalsButton) {
    this.rootView = rootView;
    this.performanceTabExplainPbsButton = performanceTabExplainPbsButton;
    this.performanceTabPbsGoalDuration = performanceTabPbsGoalDuration;
    this.performanceTabPbsGoalValue = performanceTabPbsGoalValue;
    this.performanceTabPbsItemMaxValue = performanceTabPbsItemMaxValue;
    this.performanceTabPbsItemProgress = performanceTabPbsItemProgress;
    this.performanceTabPbsItemSubtitle = performanceTabPbsItemSubtitle;
    this.performanceTabPbsItemTitle = performanceTabPbsItemTitle;
    this.performanceTabPbsItemValue = performanceTabPbsItemValue;
    this.performanceTabSetGoalsButton = performanceTabSetGoalsButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewComponentPerformancePbsCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no container is given, so nothing is attached and the root gets no
    // parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewComponentPerformancePbsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attach set to false lets the inflater size the root for that parent
    // without adding it; adding happens only on the explicit branch below.
    View root = inflater.inflate(R.layout.view_component_performance_pbs_card, parent, false);
    // Callers must pass a non-null parent whenever attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind performs the lookups, so freshly inflated views and existing views follow the same null
    // checks.
    return bind(root);
  }

  @NonNull
  public static ViewComponentPerformancePbsCardBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming exactly the view that
    // failed. For example, if only the progress bar is absent, the four lookups before it succeed,
    // id equals R.id.performance_tab_pbs_item_progress, and the remaining lookups are skipped. If
    // a view with the right id has a different class, the assignment throws ClassCastException
    // rather than breaking.
    missingId: {
      id = R.id.performance_tab_explain_pbs_button;
      Button performanceTabExplainPbsButton = ViewBindings.findChildViewById(rootView, id);
      if (performanceTabExplainPbsButton == null) {
        break missingId;
      }

      id = R.id.performance_tab_pbs_goal_duration;
      TextView performanceTabPbsGoalDuration = ViewBindings.findChildViewById(rootView, id);
      if (performanceTabPbsGoalDuration == null) {
        break missingId;
      }

      id = R.id.performance_tab_pbs_goal_value;
      TextView performanceTabPbsGoalValue = ViewBindings.findChildViewById(rootView, id);
      if (performanceTabPbsGoalValue == null) {
        break missingId;
      }

      id = R.id.performance_tab_pbs_item_max_value;
      TextView performanceTabPbsItemMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (performanceTabPbsItemMaxValue == null) {
        break missingId;
      }

      id = R.id.performance_tab_pbs_item_progress;
      OutlinedProgressBar performanceTabPbsItemProgress = ViewBindings.findChildViewById(rootView, id);
      if (performanceTabPbsItemProgress == null) {
        break missingId;
      }

      id = R.id.performance_tab_pbs_item_subtitle;
      TextView performanceTabPbsItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (performanceTabPbsItemSubtitle == null) {
        break missingId;
      }

      id = R.id.performance_tab_pbs_item_title;
      TextView performanceTabPbsItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (performanceTabPbsItemTitle == null) {
        break missingId;
      }

      id = R.id.performance_tab_pbs_item_value;
      TextView performanceTabPbsItemValue = ViewBindings.findChildViewById(rootView, id);
      if (performanceTabPbsItemValue == null) {
        break missingId;
      }

      id = R.id.performance_tab_set_goals_button;
      Button performanceTabSetGoalsButton = ViewBindings.findChildViewById(rootView, id);
      if (performanceTabSetGoalsButton == null) {
        break missingId;
      }

      // The root must be a CardView; any other root type fails this cast even though all children
      // were found.
      return new ViewComponentPerformancePbsCardBinding((CardView) rootView,
          performanceTabExplainPbsButton, performanceTabPbsGoalDuration, performanceTabPbsGoalValue,
          performanceTabPbsItemMaxValue, performanceTabPbsItemProgress, performanceTabPbsItemSubtitle,
          performanceTabPbsItemTitle, performanceTabPbsItemValue, performanceTabSetGoalsButton);
    }
    // Only a break leads here; getResourceName converts the id into a readable package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
