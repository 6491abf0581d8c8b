/*
 * Lists a game's difficulty levels by index, with the count read once from the game's config when
 * the adapter is built. Tapping a row asks the game controller to start the game at that level
 * from the developer source, passing the current frozen flag.
 */
package com.quamelio.peak.app.model.devconsole;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.view.game.IGameController;

import net.lorlanor.peakalytics.enums.SHRGamePlaySource;

/**
 * Developer list of a game's difficulty levels, one row each; tapping a row starts the game at that level,
 * frozen there when the screen's checkbox is ticked.
 */
public class SHRDevDifficultyAdapter extends BaseAdapter {

    private final IGameController gameController;
    private final Context context;
    private final SHRGame game;
    private final int numberOfDifficulties;
    /**
     * False until the screen sets it. The click reads it when tapped, so a change also applies to
     * rows already drawn.
     */
    private boolean difficultyFrozen;

    public SHRDevDifficultyAdapter(IGameController gameController, Context context, SHRGame game) {
        this.gameController = gameController;
        this.context = context;
        this.game = game;
        this.numberOfDifficulties = game.getConfig(context).getNumberOfDifficulties(context);
    }

    public void setDifficultyFrozen(boolean difficultyFrozen) {
        this.difficultyFrozen = difficultyFrozen;
    }

    @Override
    public int getCount() {
        return numberOfDifficulties;
    }

    /**
     * The item is the position itself, which is the difficulty index counted from 0, so the first
     * row reads "Difficulty 0".
     */
    @Override
    public Integer getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, and the cast holds because the inflated built-in layout is a
        // single TextView.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        row.setText("Difficulty " + position);
        // The listener is set on every bind, so a recycled row starts the level of its current
        // position rather than an earlier one.
        row.setOnClickListener(v -> gameController.startGame(context, new Point(), game, true,
                SHRGamePlaySource.SHRGamePlaySourceDev, position, difficultyFrozen));
        return row;
    }
}
