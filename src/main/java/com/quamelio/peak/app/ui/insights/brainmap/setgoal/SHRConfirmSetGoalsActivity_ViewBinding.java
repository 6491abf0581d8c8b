/*
 * Connects SHRConfirmSetGoalsActivity's two view fields to the views with the matching ids in
 * source, and clears them again on unbind.
 */
package com.quamelio.peak.app.ui.insights.brainmap.setgoal;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quamelio.peak.app.R;

import butterknife.internal.Utils;

public class SHRConfirmSetGoalsActivity_ViewBinding implements Unbinder {
  public SHRConfirmSetGoalsActivity target;

  public SHRConfirmSetGoalsActivity_ViewBinding(SHRConfirmSetGoalsActivity target, View source) {
    this.target = target;

    // This throws if a required view is missing or of the wrong type; the quoted field name
    // appears in that error.
    target.goalSetTextView = Utils.findRequiredViewAsType(source, R.id.goal_set_label, "field 'goalSetTextView'", TextView.class);
    target.seeYourGoalButton = Utils.findRequiredViewAsType(source, R.id.see_your_goal_button, "field 'seeYourGoalButton'", Button.class);
  }

  @Override
  public void unbind() {
    SHRConfirmSetGoalsActivity target = this.target;
    // unbind may run only once, because the cleared target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goalSetTextView = null;
    target.seeYourGoalButton = null;
  }
}
