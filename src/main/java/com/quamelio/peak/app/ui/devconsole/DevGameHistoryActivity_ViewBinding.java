/*
 * Binds a text view and a button in a DevGameHistoryActivity layout to the activity's fields, and
 * nulls both fields on unbind. A second unbind throws because target has already been cleared.
 */
package com.quamelio.peak.app.ui.devconsole;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public final class DevGameHistoryActivity_ViewBinding implements Unbinder {
  private DevGameHistoryActivity target;

  /**
   * Looks the views up under the window's decor view, so the layout has to be set before this
   * runs.
   */
  public DevGameHistoryActivity_ViewBinding(DevGameHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DevGameHistoryActivity_ViewBinding(DevGameHistoryActivity target, View source) {
    this.target = target;

    // Optional lookups leave totalGames or btnReloadAll null if their ids are absent from the
    // layout.
    target.totalGames = Utils.findOptionalViewAsType(source, R.id.dev_game_history_total, "field 'totalGames'", TextView.class);
    target.btnReloadAll = Utils.findOptionalViewAsType(source, R.id.btn_reload_all_games, "field 'btnReloadAll'", Button.class);
  }

  @Override
  public void unbind() {
    DevGameHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalGames = null;
    target.btnReloadAll = null;
  }
}
