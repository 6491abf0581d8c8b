/*
 * Binds the activity's root layout, stats-button container and stats button from a view tree into
 * its fields, and nulls them on unbind. The one-argument constructor takes the window's decor view
 * as that tree.
 */
package com.quamelio.peak.app.ui.workoutsummary;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public final class WorkoutSummaryActivity_ViewBinding implements Unbinder {
  private WorkoutSummaryActivity target;

  public WorkoutSummaryActivity_ViewBinding(WorkoutSummaryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent or the view has another type, so the layout must
   * contain all three views.
   */
  public WorkoutSummaryActivity_ViewBinding(WorkoutSummaryActivity target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.workout_summary_root_content_linearlayout, "field 'rootLayout'", LinearLayout.class);
    target.statsButtonRootRelativeLayout = Utils.findRequiredViewAsType(source, R.id.workout_summary_stats_button_relativelayout, "field 'statsButtonRootRelativeLayout'", RelativeLayout.class);
    target.statsButton = Utils.findRequiredViewAsType(source, R.id.workout_summary_stats_button, "field 'statsButton'", Button.class);
  }

  @Override
  public void unbind() {
    WorkoutSummaryActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.statsButtonRootRelativeLayout = null;
    target.statsButton = null;
  }
}
