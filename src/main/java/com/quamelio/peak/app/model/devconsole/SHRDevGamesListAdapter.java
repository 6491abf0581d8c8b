/*
 * Shows each game's name above a second line, which holds the advanced game service's module data
 * for advanced games and the identifier for the rest. Only rows for games that are not advanced
 * react to taps, opening the difficulty screen for that game.
 */
package com.quamelio.peak.app.model.devconsole;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quamelio.peak.app.model.game.IAdvGameService;
import com.quamelio.peak.app.ui.devconsole.DevDifficultyActivity;
import com.quamelio.peak.common.games.model.advgame.SHRAdvGame;
import com.quamelio.peak.common.games.model.game.SHRBaseGame;
import com.quamelio.peak.common.games.model.game.SHRGame;

import java.util.List;

/**
 * Developer list of every game: a standard game's row opens its difficulty list; an advanced game's row
 * shows the module state that the advanced game service holds for it.
 */
public class SHRDevGamesListAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Positions map straight to indices of this list, for both items and ids.
     */
    private final List<SHRBaseGame> games;
    private final IAdvGameService advGameService;

    public SHRDevGamesListAdapter(Context context, List<SHRBaseGame> games, IAdvGameService advGameService) {
        this.context = context;
        this.games = games;
        this.advGameService = advGameService;
    }

    @Override
    public int getCount() {
        return games.size();
    }

    @Override
    public SHRBaseGame getItem(int position) {
        return games.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        SHRBaseGame game = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(game.getName());
        TextView detail = row.findViewById(android.R.id.text2);
        // The type check comes first because only advanced games can be passed to the module
        // lookup and given the cast.
        if (game instanceof SHRAdvGame) {
            detail.setText(advGameService.dataForModule((SHRAdvGame) game));
            // A recycled row may still hold a standard game's listener, so it is cleared here to
            // keep advanced rows inert.
            row.setOnClickListener(null);
        } else {
            detail.setText(game.getIdentifier());
            // Every game that is not advanced must be an SHRGame, or the cast fails when the row
            // is tapped.
            row.setOnClickListener(v -> context.startActivity(DevDifficultyActivity.getIntent(context, (SHRGame) game)));
        }
        return row;
    }
}
