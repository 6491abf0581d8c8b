/*
 * Grid element that inflates rv_horizontal_spacer as an empty spacer, spanning one column or a
 * given count. Its holder keeps no views, and binding does nothing.
 */
package com.quamelio.peak.ui.components.recyclerview.elements;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.ui.components.R;

public class HorizontalSpacerElement extends BaseGridElement<HorizontalSpacerElement.ViewHolder> {

    public HorizontalSpacerElement() {
        super(R.layout.rv_horizontal_spacer);
    }

    /**
     * span sets how many grid columns the spacer covers.
     */
    public HorizontalSpacerElement(int span) {
        super(R.layout.rv_horizontal_spacer, span);
    }

    @Override
    public void populateViewHolder(Context context, ViewHolder holder) {
        // nothing
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
