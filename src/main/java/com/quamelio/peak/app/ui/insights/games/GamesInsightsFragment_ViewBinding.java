/*
 * Connects a GamesInsightsFragment to its view: the constructor finds the required values
 * LinearLayout in the source view and stores it on the fragment, and unbind clears that field
 * again.
 */
package com.quamelio.peak.app.ui.insights.games;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public final class GamesInsightsFragment_ViewBinding implements Unbinder {
  private GamesInsightsFragment target;

  public GamesInsightsFragment_ViewBinding(GamesInsightsFragment target, View source) {
    this.target = target;

    target.valuesLinearLayout = Utils.findRequiredViewAsType(source, R.id.games_insights_values_linearlayout, "field 'valuesLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GamesInsightsFragment target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.valuesLinearLayout = null;
  }
}
