/*
 * Binds the games list view of a DevGamesListActivity from its source view when constructed.
 * unbind only drops the stored target and leaves gamesListView set on the activity.
 */
package com.quamelio.peak.app.ui.devconsole;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import com.quamelio.peak.app.R;

import d.a.a_2;

public class DevGamesListActivity_ViewBinding implements Unbinder {
  public DevGamesListActivity target;

  public DevGamesListActivity_ViewBinding(DevGamesListActivity target, View source) {
    this.target = target;

    target.gamesListView = a_2.b(source, R.id.developer_games_list_view, "field 'gamesListView'", ListView.class);
  }

  @Override
  public void unbind() {
    this.target = null;
  }
}
