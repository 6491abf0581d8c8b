/*
 * Binds four views of the game summary screen from a root view onto the activity: the action bar
 * toolbar, the modules list, and the replay and continue buttons. On unbind it nulls all four
 * references so the activity no longer holds them.
 */
package com.quamelio.peak.app.ui.gamesummary;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quamelio.peak.app.R;

import butterknife.internal.Utils;

public class GameSummaryActivity_ViewBinding implements Unbinder {
  public GameSummaryActivity target;

  public GameSummaryActivity_ViewBinding(GameSummaryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view with the id is missing or has another type, so the
    // layout must contain all four views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.game_summary_action_bar, "field 'toolbar'", Toolbar.class);
    target.modulesRecyclerView = Utils.findRequiredViewAsType(source, R.id.game_summary_content_recyclerview, "field 'modulesRecyclerView'", RecyclerView.class);
    target.replayButton = Utils.findRequiredViewAsType(source, R.id.game_summary_replay_button, "field 'replayButton'", Button.class);
    target.continueButton = Utils.findRequiredViewAsType(source, R.id.game_summary_continue_button, "field 'continueButton'", Button.class);
  }

  @Override
  public void unbind() {
    GameSummaryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.toolbar = null;
    target.modulesRecyclerView = null;
    target.replayButton = null;
    target.continueButton = null;
  }
}
