/*
 * Grid element that shows a title and a subtitle in the info_inline_row layout and spans one
 * column. The view holder finds both text views once when it is created. populateViewHolder writes
 * the stored strings into them on each bind, so a recycled holder has both texts replaced.
 */
package com.quamelio.peak.ui.components.recyclerview.elements;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.ui.components.R;

public class InfoInline extends BaseGridElement<InfoInline.ViewHolder> {

    private String title;
    private String subtitle;

    public InfoInline(String title, String subtitle) {
        super(R.layout.info_inline_row, 1);

        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public void populateViewHolder(final Context context, ViewHolder holder) {
        holder.titleTextView.setText(title);
        holder.subtitleTextView.setText(subtitle);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titleTextView;
        public TextView subtitleTextView;

        public ViewHolder(View itemView) {
            super(itemView);

            titleTextView = (TextView) itemView.findViewById(R.id.settings_info_inline_row_title_textview);
            subtitleTextView = (TextView) itemView.findViewById(R.id.settings_info_inline_row_subtitle_textview);
        }
    }
}
