/*
 * Grid element for a one-column tappable row with an optional tinted icon and a title, inflated
 * from link_row. populateViewHolder sets the icon, title and click listener on each bind. The
 * listener goes on the whole item view, so a tap anywhere in the row fires it.
 */
package com.quamelio.peak.ui.components.recyclerview.elements;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.ui.components.R;

public class LinkRow extends BaseGridElement<LinkRow.ViewHolder> {

    private int iconResID;
    private int iconColour;

    private String title;

    private View.OnClickListener onClickListener;

    /**
     * iconColour is a color int applied as the icon's color filter, and an iconResID of 0 means no
     * icon.
     */
    public LinkRow(int iconResID, int iconColour, String title, View.OnClickListener onClickListener) {
        super(R.layout.link_row, 1);

        this.iconResID = iconResID;
        this.iconColour = iconColour;
        this.title = title;

        this.onClickListener = onClickListener;
    }

    @Override
    public void populateViewHolder(Context context, ViewHolder holder) {
        // An iconResID of 0 clears the image view.
        if(iconResID != 0){
            holder.iconImageView.setImageResource(iconResID);
            holder.iconImageView.setColorFilter(iconColour);
        } else {
            holder.iconImageView.setImageDrawable(null);
            holder.iconImageView.clearColorFilter();
        }

        holder.titleTextView.setText(title);

        // Set on every bind, even when null, so a recycled holder does not keep the listener of
        // the row it showed before.
        holder.itemView.setOnClickListener(onClickListener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconImageView;
        public TextView titleTextView;

        public ViewHolder(View itemView) {
            super(itemView);

            iconImageView = (ImageView) itemView.findViewById(R.id.settings_link_row_icon_imageview);
            titleTextView = (TextView) itemView.findViewById(R.id.settings_link_row_title_textview);
        }
    }

}
