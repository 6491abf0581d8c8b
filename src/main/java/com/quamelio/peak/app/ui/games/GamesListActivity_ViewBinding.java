/*
 * Looks up the toolbar in the given root view and stores it on the activity; unbind clears that
 * reference, and a second unbind fails.
 */
package com.quamelio.peak.app.ui.games;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.quamelio.peak.app.R;

import butterknife.internal.Utils;

public class GamesListActivity_ViewBinding implements Unbinder {
  public GamesListActivity target;

  public GamesListActivity_ViewBinding(GamesListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    GamesListActivity target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.toolbar = null;
  }
}
