/*
 * Contract for a grid row: a view type, the number of columns it spans, and a method that fills a
 * holder of type T.
 */
package com.quamelio.peak.ui.components.recyclerview.elements;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public interface GridElement<T extends RecyclerView.ViewHolder> {
    public int getViewType();

    public int getSpan();

    public void populateViewHolder(Context context, T holder);
}
