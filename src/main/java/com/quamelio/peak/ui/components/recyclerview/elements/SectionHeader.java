/*
 * Grid element for a section title spanning a given number of columns. The layout, home or
 * regular, is chosen at construction and also serves as the view type. The two header styles
 * therefore report different view types and do not share holders.
 */
package com.quamelio.peak.ui.components.recyclerview.elements;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.ui.components.R;

public class SectionHeader extends BaseGridElement<SectionHeader.ViewHolder> {

    private String title;

    public SectionHeader(String title, int span) {
        // The two-argument form always picks the home layout.
        this(title, span, true);
        this.title = title;
    }

    public SectionHeader(String title, int span, boolean home) {
        super(home ? R.layout.home_list_section_header : R.layout.list_section_header, span);
        this.title = title;
    }

    @Override
    public void populateViewHolder(Context context, ViewHolder holder) {
        holder.titleTextView.setText(title);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titleTextView;

        public ViewHolder(View itemView) {
            super(itemView);

            // Both header layouts must contain this id, since either can be inflated for this
            // holder.
            titleTextView = (TextView) itemView.findViewById(R.id.list_section_header_title_textview);
        }
    }

}
