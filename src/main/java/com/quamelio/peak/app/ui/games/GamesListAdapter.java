/*
 * Adapter for a list of games made of game cards, advanced training cards and horizontal spacers,
 * each keyed by its layout id as view type. Both card holders receive the click listener given at
 * construction, and each element fills its own holder when bound.
 */
package com.quamelio.peak.app.ui.games;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.home.OnGameCardClickListener;
import com.quamelio.peak.app.ui.home.gridelement.AdvancedTrainingCard;
import com.quamelio.peak.app.ui.home.gridelement.GameCard;
import com.quamelio.peak.ui.components.recyclerview.elements.GridElement;
import com.quamelio.peak.ui.components.recyclerview.elements.HorizontalSpacerElement;

import java.util.List;

public class GamesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<GridElement> elements;
    private OnGameCardClickListener gameCardListener;

    public GamesListAdapter(List<GridElement> elements, OnGameCardClickListener gameCardListener){
        this.elements = elements;
        this.gameCardListener = gameCardListener;
        // Stable ids let RecyclerView keep holders matched to elements across
        // notifyDataSetChanged; the ids come from getItemId below.
        setHasStableIds(true);
    }

    public GridElement getItem(int position) {
        return elements.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    @Override
    public long getItemId(int position) {
        // The id is the element's hashCode, so elements with equal hash codes get equal ids, and
        // an id stays stable only while that hashCode does.
        return getItem(position).hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);

        // A layout id not matched below is still inflated but returns a null holder.
        if (viewType == R.layout.home_game_card) {
            viewHolder = new GameCard.ViewHolder(view, gameCardListener);
        } else if (viewType == R.layout.advanced_training_card) {
            viewHolder = new AdvancedTrainingCard.ViewHolder(view, gameCardListener);
        } else if (viewType == R.layout.horizontal_spacer_element) {
            viewHolder = new HorizontalSpacerElement.ViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        getItem(position).populateViewHolder(viewHolder.itemView.getContext(), viewHolder);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both report zero rows.
        return ((elements == null) || elements.isEmpty()) ? 0 : elements.size();
    }

    /**
     * Replaces the list by reference and redraws everything.
     */
    public void setItems(List<GridElement> items){
        this.elements = items;
        notifyDataSetChanged();
    }

    /**
     * Only the adapter's own reference is dropped; holders already created keep the listener they
     * were given in onCreateViewHolder.
     */
    public void onClear(){
        gameCardListener = null;
    }
}
