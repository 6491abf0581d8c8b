/*
 * Shows a grid card for advanced training games, reusing CategoryCard's fields, view holder and
 * adapter handling with its own layout, a fixed header string and one grey colour instead of a
 * category. The constructor counts the advanced cards once, and populateViewHolder fills the
 * header, count and icon tint, then creates or rebinds the shared GamesListAdapter.
 */
package com.quamelio.peak.app.ui.home.gridelement;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.core.content.ContextCompat;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.games.GamesListAdapter;
import com.quamelio.peak.app.ui.home.OnGameCardClickListener;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.ui.components.recyclerview.elements.GridElement;

import java.util.List;

public class AdvancedTrainingCategoryCard extends CategoryCard {

    public AdvancedTrainingCategoryCard(List<GridElement> advGameCards, OnGameCardClickListener gameCardListener) {
        super(advGameCards, R.layout.advanced_training_category_card, gameCardListener);


        // Only AdvancedTrainingCard elements are counted; other element types still go to the
        // adapter but add nothing to the number shown, and an empty list shows 0.
        gameCount = 0;
        for(GridElement element: gameCards) {
            if(element instanceof AdvancedTrainingCard){
                gameCount++;
            }
        }
    }


    @Override
    @SuppressWarnings("ConstantConditions")
    @SuppressLint("SetTextI18n")
    public void populateViewHolder(Context context, final CategoryCard.ViewHolder viewHolder) {
        // The base populateViewHolder is not called because it reads the category, which this
        // card's constructor never sets; one grey colour tints the header, count and icon instead.
        int color = ContextCompat.getColor(context, R.color.dark_grey_game_summary);

        viewHolder.nameTextView.setText(ResUtils.getStringResource(context, R.string.adv_games_list_header));
        viewHolder.nameTextView.setTextColor(color);

        viewHolder.numberTextView.setText(String.valueOf(gameCount));
        viewHolder.numberTextView.setTextColor(color);

        viewHolder.iconImageView.setColorFilter(color);

        // The adapter is created on the first bind; later binds hand it the current list and
        // attach it to the holder's list when that holder shows another adapter.
        if (adapter == null) {
            adapter = new GamesListAdapter(gameCards, gameCardListener);
            viewHolder.gamesRecyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(gameCards);
            if (viewHolder.gamesRecyclerView.getAdapter() != adapter) {
                viewHolder.gamesRecyclerView.setAdapter(adapter);
            }
        }
    }
}
