package com.quamelio.peak.ui.components.recyclerview.elements;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.ui.components.R;

/**
 * Vertical Spacer Element is useful in order to add some margin to certain parts of your RecyclerView.
 */
public class VerticalSpacerElement extends BaseGridElement<VerticalSpacerElement.ViewHolder> {

    public VerticalSpacerElement() {
        super(R.layout.rv_vertical_spacer);
    }

    /**
     * Override the grid span count.
     * @param columns - Columns to span over.
     */
    public VerticalSpacerElement(int columns) {
        super(R.layout.rv_vertical_spacer, columns);
    }

    @Override
    public void populateViewHolder(Context context, ViewHolder holder) {

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View v) {
            super(v);
        }
    }
}
