/*
 * Shared base for grid elements. It keeps a layout resource id, which also serves as the view
 * type, and a span that is 1 unless given. Subclasses supply populateViewHolder.
 */
package com.quamelio.peak.ui.components.recyclerview.elements;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseGridElement<T extends RecyclerView.ViewHolder> implements GridElement<T> {
    protected int layoutResID;
    protected int span;

    public BaseGridElement(int layoutResID) {
        this.layoutResID = layoutResID;
        this.span = 1;
    }

    public BaseGridElement(int layoutResID, int span) {
        this.layoutResID = layoutResID;
        this.span = span;
    }

    /**
     * Elements with the same layout report the same view type, so RecyclerView may reuse their
     * holders for one another.
     */
    public int getViewType() {
        return layoutResID;
    }

    public int getSpan() {
        return span;
    }
}
