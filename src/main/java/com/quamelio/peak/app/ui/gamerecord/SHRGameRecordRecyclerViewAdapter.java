/*
 * RecyclerView adapter for a pre-game score list made of mixed GridElement rows. Each element's
 * view type is a layout resource id. onCreateViewHolder inflates that layout and picks the holder
 * class that matches it. onBindViewHolder then lets the element fill the holder, using the context
 * given at construction rather than the parent's.
 */
package com.quamelio.peak.app.ui.gamerecord;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.recyclerview.elements.GridElement;
import com.quamelio.peak.ui.components.recyclerview.elements.SectionHeader;

import java.util.List;

public class SHRGameRecordRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<GridElement> items;

    public SHRGameRecordRecyclerViewAdapter(Context context, List<GridElement> items) {
        this.context = context;
        this.items = items;
    }

    public GridElement getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A layout id other than the three checked below is still inflated, but it leaves this
        // holder null.
        RecyclerView.ViewHolder viewHolder = null;

        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);

        if(viewType == R.layout.list_section_header) {
            viewHolder = new SectionHeader.ViewHolder(view);
        } else if(viewType == R.layout.pre_game_recent_scores_list_item) {
            viewHolder = new SHRRecentScoreListElement.ViewHolder(view);
        } else if(viewType == R.layout.pre_game_best_scores_list_item) {
            viewHolder = new SHRTopScoreListElement.ViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Element and holder match because the holder was built from the view type this same
        // element reported for the position.
        GridElement item = getItem(position);

        item.populateViewHolder(context, holder);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty; getItem has no such check and relies on being called only
        // for positions below this count.
        return ((items != null) ? items.size() : 0);
    }
}
