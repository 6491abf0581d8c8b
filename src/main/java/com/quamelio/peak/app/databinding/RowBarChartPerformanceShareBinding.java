/*
 * Binds the row of a shareable performance bar chart: a category label, a MilestoneProgressBar and
 * a value text, held as final fields over a ConstraintLayout root. Callers either inflate the row
 * or pass an existing view to bind. Bind looks up the three children in order and throws, naming
 * the first one missing.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.progress.MilestoneProgressBar;

public final class RowBarChartPerformanceShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryLabelTextView;

  @NonNull
  public final MilestoneProgressBar categoryProgress;

  @NonNull
  public final TextView categoryValueTextView;

  private RowBarChartPerformanceShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView categoryLabelTextView, @NonNull MilestoneProgressBar categoryProgress,
      @NonNull TextView categoryValueTextView) {
    this.rootView = rootView;
    this.categoryLabelTextView = categoryLabelTextView;
    this.categoryProgress = categoryProgress;
    this.categoryValueTextView = categoryValueTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBarChartPerformanceShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation with no parent, for building the row before it is placed;
    // whoever adds it assigns its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBarChartPerformanceShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params. Attachment is done by addView so bind gets the row
    // root, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.row_bar_chart_performance_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBarChartPerformanceShareBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is label, progress, value; id tracks the last tried ID so the exception after
    // the block names the first absent view.
    missingId: {
      id = R.id.category_label_text_view;
      TextView categoryLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryLabelTextView == null) {
        break missingId;
      }

      id = R.id.category_progress;
      MilestoneProgressBar categoryProgress = ViewBindings.findChildViewById(rootView, id);
      if (categoryProgress == null) {
        break missingId;
      }

      id = R.id.category_value_text_view;
      TextView categoryValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryValueTextView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new RowBarChartPerformanceShareBinding((ConstraintLayout) rootView,
          categoryLabelTextView, categoryProgress, categoryValueTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
