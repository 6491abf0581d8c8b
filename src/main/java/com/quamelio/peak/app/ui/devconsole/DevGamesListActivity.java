/*
 * Shows every standard and advanced game in one list sorted by name, each row handled by
 * SHRDevGamesListAdapter. The layout and list view are set up once in onCreate. The game list and
 * adapter are rebuilt in every onResume, so returning to this screen reflects the services'
 * current game sets.
 */
package com.quamelio.peak.app.ui.devconsole;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.devconsole.SHRDevGamesListAdapter;
import com.quamelio.peak.app.model.game.IAdvGameService;
import com.quamelio.peak.app.model.game.IGameService;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.game.SHRAdvGameFactory;
import com.quamelio.peak.common.games.model.game.SHRBaseGame;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

public class DevGamesListActivity extends SHRDevBaseActivity {

    /**
     * Builds an explicit intent for starting this screen. It carries no extras.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, DevGamesListActivity.class);
    }

    @Inject IGameService gameService;
    @Inject IAdvGameService advGameService;
    @Inject IAssetPackageResolver assetPackageResolver;
    @Inject SHRGameFactory gameFactory;
    @Inject SHRAdvGameFactory advGameFactory;

    private ListView gamesListView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer_games_list);
        // The list has no adapter until onResume runs.
        gamesListView = findViewById(R.id.developer_games_list_view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        List<SHRBaseGame> games = new ArrayList<>();
        games.addAll(gameService.allExistingGames());
        games.addAll(advGameService.allAdvancedGames());
        // Case-sensitive name order, so "Zeta" sorts before "alpha". Every game must have a
        // non-null name. The sort is stable, so games with equal names keep the
        // standard-before-advanced order from the two addAll calls.
        games.sort(Comparator.comparing(g -> g.getName()));
        // The advanced game service is passed along with the sorted list.
        SHRDevGamesListAdapter gamesListAdapter = new SHRDevGamesListAdapter(this, games, advGameService);
        gamesListView.setAdapter(gamesListAdapter);
    }
}
