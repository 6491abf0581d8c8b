/*
 * Connects SHRSetGoalsActivity's toolbar, category list and confirm button fields to the views
 * with the matching ids in source, and nulls them again on unbind.
 */
package com.quamelio.peak.app.ui.insights.brainmap.setgoal;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quamelio.peak.app.R;

import butterknife.internal.Utils;

public class SHRSetGoalsActivity_ViewBinding implements Unbinder {
  public SHRSetGoalsActivity target;

  public SHRSetGoalsActivity_ViewBinding(SHRSetGoalsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has another type, naming the field in the
    // message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.categoriesRecyclerView = Utils.findRequiredViewAsType(source, R.id.set_goal_categories_recycler_view, "field 'categoriesRecyclerView'", RecyclerView.class);
    target.confirmChangesButton = Utils.findRequiredViewAsType(source, R.id.set_goals_confirm_changes_button, "field 'confirmChangesButton'", Button.class);
  }

  @Override
  public void unbind() {
    SHRSetGoalsActivity target = this.target;
    // unbind may run only once, because the cleared target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.categoriesRecyclerView = null;
    target.confirmChangesButton = null;
  }
}
