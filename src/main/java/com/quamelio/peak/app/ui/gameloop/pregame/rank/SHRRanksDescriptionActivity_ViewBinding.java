/*
 * Binds the ranks screen's toolbar and recycler view from an inflated view hierarchy into the
 * activity's fields, and clears them again on unbind.
 */
package com.quamelio.peak.app.ui.gameloop.pregame.rank;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quamelio.peak.app.R;

import butterknife.internal.Utils;

public class SHRRanksDescriptionActivity_ViewBinding implements Unbinder {
  public SHRRanksDescriptionActivity target;

  public SHRRanksDescriptionActivity_ViewBinding(SHRRanksDescriptionActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.include_pregame_ranks_actionbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ranks_recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SHRRanksDescriptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.recyclerView = null;

    // Clearing target makes a second unbind call throw.
    this.target = null;
  }
}
