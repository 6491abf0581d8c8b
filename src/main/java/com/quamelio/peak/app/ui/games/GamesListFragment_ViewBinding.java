/*
 * Finds the RecyclerView with id categories_list_recyclerview in the given root view and stores it
 * on the fragment as contentRecyclerView; unbind clears it again.
 */
package com.quamelio.peak.app.ui.games;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quamelio.peak.app.R;

import butterknife.internal.Utils;

public final class GamesListFragment_ViewBinding implements Unbinder {
  public GamesListFragment target;

  public GamesListFragment_ViewBinding(GamesListFragment target, View source) {
    this.target = target;

    target.contentRecyclerView = Utils.findRequiredViewAsType(source, R.id.categories_list_recyclerview, "field 'contentRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GamesListFragment target = this.target;
    // Unbinding twice throws, because the first call set target to null before clearing the field,
    // so the check fails on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.contentRecyclerView = null;
  }
}
