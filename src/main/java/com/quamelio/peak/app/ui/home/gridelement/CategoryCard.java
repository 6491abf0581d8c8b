/*
 * Shows one game category as a grid card: a coloured header with the category name and a game
 * count, above a horizontal list of game cards served by a GamesListAdapter. The card keeps its
 * adapter across binds and remembers the last holder it was bound to, so callers can find a game's
 * index with getGamePosition and then fetch that item's icon view with getViewHolderForPosition.
 * onClear drops the holder, listener and adapter, and the next bind builds a new adapter.
 * Christmas lights are switched only in the Christmas season and only by category id.
 */
package com.quamelio.peak.app.ui.home.gridelement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.seasonal.SeasonalGameVariableProvider;
import com.quamelio.peak.app.ui.games.GamesListAdapter;
import com.quamelio.peak.app.ui.home.OnGameCardClickListener;
import com.quamelio.peak.common.games.model.category.SHRCategory;
import com.quamelio.peak.common.games.model.game.SHRBaseGame;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.ui.components.recyclerview.elements.BaseGridElement;
import com.quamelio.peak.ui.components.recyclerview.elements.GridElement;

import java.util.List;

public class CategoryCard extends BaseGridElement<CategoryCard.ViewHolder> {

    /**
     * Created on the first bind and reused by later binds; null again after onClear.
     */
    protected GamesListAdapter adapter;

    protected List<GridElement> gameCards;

    protected OnGameCardClickListener gameCardListener;

    private SHRCategory category;

    /**
     * Computed once in the constructor, so later changes to gameCards do not update the number
     * shown.
     */
    protected int gameCount;

    /**
     * Last holder passed to populateViewHolder; getViewHolderForPosition reads its inner list, and
     * onClear sets it back to null.
     */
    private ViewHolder viewHolder;

    /**
     * Read once at construction, so the season check stays fixed for the card's life.
     */
    private boolean shouldShowXmasDecorations;

    public CategoryCard(SHRCategory category, List<GridElement> gameCards,
                        OnGameCardClickListener gameCardListener,
                        SeasonalGameVariableProvider seasonalGameVariableProvider) {
        super(R.layout.home_category_card);


        this.gameCards = gameCards;
        this.gameCardListener = gameCardListener;
        this.category = category;

        // Only GameCard elements are counted: three GameCards plus one other element show 3.
        gameCount = 0;
        for(GridElement element: gameCards) {
            if(element instanceof GameCard){
                gameCount++;
            }
        }

        shouldShowXmasDecorations = seasonalGameVariableProvider.isXmasSeason();
    }

    /**
     * For subclasses with their own layout: category stays null, the Christmas flag stays false
     * and gameCount stays 0, so a subclass must set the count itself and override
     * populateViewHolder, which reads category.
     */
    protected CategoryCard(List<GridElement> gameCards, int layout, OnGameCardClickListener gameCardListener) {
        super(layout);

        this.gameCards = gameCards;
        this.gameCardListener = gameCardListener;
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    @SuppressLint("SetTextI18n")
    public void populateViewHolder(Context context, final CategoryCard.ViewHolder viewHolder) {
        // Kept so getViewHolderForPosition can reach the inner list of the holder this card was
        // last bound to.
        this.viewHolder = viewHolder;
        viewHolder.nameTextView.setText(ResUtils.getStringResource(context, category.getCategoryNameID()));
        viewHolder.nameTextView.setTextColor(category.getColor());

        viewHolder.numberTextView.setText(String.valueOf(gameCount));
        viewHolder.numberTextView.setTextColor(category.getColor());

        viewHolder.iconImageView.setColorFilter(category.getColor());

        if (adapter == null) {
            adapter = new GamesListAdapter(gameCards, gameCardListener);
            viewHolder.gamesRecyclerView.setAdapter(adapter);
        } else {
            // The kept adapter receives the current list, and swapAdapter with true recycles the
            // views the inner list already shows so items are rebuilt from the new data.
            adapter.setItems(gameCards);
            viewHolder.gamesRecyclerView.swapAdapter(adapter, true);
        }

        // Outside the season the lights are left as the layout or an earlier bind set them; in
        // season only the category with id CA_LA shows them and all others hide them.
        if(shouldShowXmasDecorations) {
            boolean alertness = category.getId().equals("CA_LA");
            viewHolder.xmasLightsLottie1.setVisibility(alertness ? View.VISIBLE : View.GONE);
            viewHolder.xmasLightsLottie2.setVisibility(alertness ? View.VISIBLE : View.GONE);
        }
    }

    public List<GridElement> getGameCards() {
        return gameCards;
    }

    /**
     * Returns the index in gameCards, which may also hold non-game elements, of the first GameCard
     * whose game equals selectedGame, or -1 if the list is null or nothing matches. selectedGame
     * must be non-null, since equals is called on it.
     */
    public int getGamePosition(SHRBaseGame selectedGame) {
        if (gameCards != null) {
            for (int position = 0; position < gameCards.size(); position++) {
                if (!(gameCards.get(position) instanceof GameCard)) continue;
                GameCard gameCard = (GameCard) gameCards.get(position);
                if (selectedGame.equals(gameCard.getGame())) {
                    return position;
                }
            }
        }
        return -1;
    }

    public GamesListAdapter getAdapter() {
        return adapter;
    }

    /**
     * Returns the icon view of the inner list item at that adapter position, or null if the card
     * was never bound, has been cleared, or no holder is laid out for that position.
     */
    public View getViewHolderForPosition(int position) {
        if (viewHolder != null && viewHolder.gamesRecyclerView != null) {
            RecyclerView.ViewHolder holder = this.viewHolder.gamesRecyclerView.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                return holder.itemView.findViewById(R.id.game_card_icon_imageview);
            }
        }

        return null;
    }

    /**
     * Lets the adapter clear itself before dropping it; the view holder's own onClear is a
     * separate call the owner has to make.
     */
    public void onClear() {
        viewHolder = null;
        gameCardListener = null;

        if (adapter != null) {
            adapter.onClear();
        }

        adapter = null;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameTextView;
        public TextView numberTextView;
        public ImageView iconImageView;
        public RecyclerView gamesRecyclerView;
        public LottieAnimationView xmasLightsLottie1;
        public LottieAnimationView xmasLightsLottie2;

        /**
         * The given pool becomes the inner list's recycled view pool, so item views can be reused
         * across category cards that receive the same pool.
         */
        public ViewHolder(final View viewHolder, RecyclerView.RecycledViewPool recycledViewPool) {
            super(viewHolder);

            nameTextView = (TextView) viewHolder.findViewById(R.id.category_card_name_textview);
            numberTextView = (TextView) viewHolder.findViewById(R.id.category_card_number_textview);
            iconImageView = (ImageView) viewHolder.findViewById(R.id.category_card_icon_imageview);
            gamesRecyclerView = (RecyclerView) viewHolder.findViewById(R.id.games_list_recyclerview);
            xmasLightsLottie1 = (LottieAnimationView) viewHolder.findViewById(R.id.xmas_lights_lottie_animation1);
            xmasLightsLottie2 = (LottieAnimationView) viewHolder.findViewById(R.id.xmas_lights_lottie_animation2);

            initRecyclerView(viewHolder, recycledViewPool);
        }

        private void initRecyclerView(View viewHolder, RecyclerView.RecycledViewPool recycledViewPool) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(viewHolder.getContext(),
                    LinearLayoutManager.HORIZONTAL, false);
            gamesRecyclerView.setLayoutManager(layoutManager);
            // Declares that adapter changes do not change the inner list's own size, which lets it
            // skip a full layout pass when items change.
            gamesRecyclerView.setHasFixedSize(true);
            gamesRecyclerView.setRecycledViewPool(recycledViewPool);
        }

        /**
         * Setting the adapter to null detaches it so the inner list releases its item views.
         */
        public void onClear() {
            gamesRecyclerView.setAdapter(null);
        }
    }
}
