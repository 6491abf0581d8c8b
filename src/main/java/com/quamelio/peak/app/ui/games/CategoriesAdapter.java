/*
 * RecyclerView adapter for the games category list, fed GridElement rows through setItems. The
 * rows are category cards, vertical spacers and a games list header, and each row's layout id is
 * its view type. Each row fills its own holder when it is bound. Category card holders share one
 * RecycledViewPool, and the header holder receives the click listener given at construction.
 */
package com.quamelio.peak.app.ui.games;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.games.gridelement.GamesListHeader;
import com.quamelio.peak.app.ui.home.gridelement.CategoryCard;
import com.quamelio.peak.common.games.model.game.SHRBaseGame;
import com.quamelio.peak.ui.components.recyclerview.elements.BigVerticalSpacerElement;
import com.quamelio.peak.ui.components.recyclerview.elements.GridElement;
import com.quamelio.peak.ui.components.recyclerview.elements.VerticalSpacerElement;

import java.util.List;

public class CategoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until setItems is first called; getItemCount treats null as an empty list.
     */
    private List<GridElement> items;
    /**
     * A single pool handed to every CategoryCard holder, so all card holders draw recycled views
     * from the same place.
     */
    private final RecyclerView.RecycledViewPool sharedPool = new RecyclerView.RecycledViewPool();
    private View.OnClickListener gamesHeaderOnClickListener;

    public CategoriesAdapter(View.OnClickListener gamesHeaderOnClickListener){
        this.gamesHeaderOnClickListener = gamesHeaderOnClickListener;
    }

    private GridElement getItem(int position) {
        return items.get(position);
    }

    public List<GridElement> getItems() {
        return items;
    }

    public void setItems(List<GridElement> items){
        this.items = items;
        // The whole list is redrawn. The list is kept by reference, so later changes the caller
        // makes to it appear after the next notify.
        notifyDataSetChanged();
    }

    /**
     * Returns the index of the first category card whose getGamePosition for the game is not -1.
     * For example, if rows 0 and 1 are a header and a spacer and row 2 is the first card holding
     * the game, the result is 2. Returns NO_POSITION when items are null or no card holds the
     * game.
     */
    public int getItemPosition(SHRBaseGame game) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof CategoryCard) {
                    CategoryCard card = (CategoryCard) items.get(i);
                    if (card.getGamePosition(game) != -1) {
                        return i;
                    }
                }
            }
        }
        return RecyclerView.NO_POSITION;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);

        // Both card layouts use the same holder class; a layout id not listed here is inflated but
        // leaves the holder null.
        if (viewType == R.layout.home_category_card) {
            viewHolder = new CategoryCard.ViewHolder(view, sharedPool);
        } else if (viewType == R.layout.advanced_training_category_card) {
            viewHolder = new CategoryCard.ViewHolder(view, sharedPool);
        } else if (viewType == R.layout.vertical_spacer_element) {
            viewHolder = new VerticalSpacerElement.ViewHolder(view);
        } else if (viewType == R.layout.big_vertical_spacer_element) {
            viewHolder = new BigVerticalSpacerElement.ViewHolder(view);
        } else if (viewType == R.layout.games_list_header) {
            viewHolder = new GamesListHeader.ViewHolder(view, gamesHeaderOnClickListener);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding uses the holder's own view context, so the adapter needs no Context of its own.
        getItem(position).populateViewHolder(holder.itemView.getContext(), holder);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the element's hashCode; RecyclerView uses it only if stable ids are
        // turned on, which this class does not do itself.
        return getItem(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Once nothing observes this adapter any more, release the category cards and drop the items
        if (!hasObservers()) {
            if (items != null){
                for (GridElement item : items){
                    if (item instanceof CategoryCard) ((CategoryCard) item).onClear();
                }
                // Clearing empties the same list object passed to setItems, so any other holder of
                // that list sees it empty too.
                items.clear();
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Card holders are released only when no observer remains, so views detached while
        // scrolling a live list keep their state.
        if (!hasObservers() && holder instanceof CategoryCard.ViewHolder) ((CategoryCard.ViewHolder) holder).onClear();
    }
}
