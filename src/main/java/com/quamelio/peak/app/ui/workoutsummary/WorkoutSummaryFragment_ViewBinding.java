/*
 * Binds the fragment's content recycler view and loading progress bar from a given view tree, and
 * nulls both on unbind. Unlike the activity binding there is only the two-argument constructor, so
 * the caller always supplies the source view.
 */
package com.quamelio.peak.app.ui.workoutsummary;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public final class WorkoutSummaryFragment_ViewBinding implements Unbinder {
  private WorkoutSummaryFragment target;

  public WorkoutSummaryFragment_ViewBinding(WorkoutSummaryFragment target, View source) {
    this.target = target;

    target.contentRecyclerView = Utils.findRequiredViewAsType(source, R.id.workout_summary_content_recyclerview, "field 'contentRecyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.workout_summary_content_loading_progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WorkoutSummaryFragment target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentRecyclerView = null;
    target.progressBar = null;
  }
}
