/*
 * Connects the fragment's ageListView to the view with id age_compare_fragment_age_listview and
 * clears it on unbind. An instance keeps its target until unbind is called once.
 */
package com.quamelio.peak.app.ui.insights.percentile.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public class PercentileCompareSelectionAgeFragment_ViewBinding implements Unbinder {
  private PercentileCompareSelectionAgeFragment target;

  public PercentileCompareSelectionAgeFragment_ViewBinding(PercentileCompareSelectionAgeFragment target, View source) {
    this.target = target;

    // Fails with an error naming the field if the view is missing or is not a ListView.
    target.ageListView = Utils.findRequiredViewAsType(source, R.id.age_compare_fragment_age_listview, "field 'ageListView'", ListView.class);
  }

  @Override
  public void unbind() {
    PercentileCompareSelectionAgeFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ageListView = null;
  }
}
