/*
 * Grid element for a one-column tappable row with an optional tinted icon, a title and a
 * description, inflated from link_row_two_lines. On each bind, populateViewHolder sets all three
 * views and puts the click listener on the whole item view, so a tap anywhere in the row fires it.
 * Because every view is set on each bind, a recycled holder keeps nothing from its previous row.
 */
package com.quamelio.peak.ui.components.recyclerview.elements;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.ui.components.R;

public class LinkRowTwoLines extends BaseGridElement<LinkRowTwoLines.ViewHolder> {

    private int iconResID;
    /**
     * A color int used as the icon's color filter, not a resource id.
     */
    private int iconColour;

    private String title;
    private String desc;

    private View.OnClickListener onClickListener;

    public LinkRowTwoLines(int iconResID, int iconColour, String title, String desc, View.OnClickListener onClickListener) {
        super(R.layout.link_row_two_lines, 1);

        this.iconResID = iconResID;
        this.iconColour = iconColour;

        this.title = title;
        this.desc = desc;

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
        holder.descTextView.setText(desc);

        // Set even when null, so a recycled holder drops the listener of the row it showed before.
        holder.itemView.setOnClickListener(onClickListener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconImageView;
        public TextView titleTextView;
        public TextView descTextView;

        public ViewHolder(View itemView) {
            super(itemView);

            // The layout must contain all three ids, or the matching setter fails on null at bind
            // time.
            iconImageView = (ImageView) itemView.findViewById(R.id.settings_link_row_two_lines_icon_imageview);
            titleTextView = (TextView) itemView.findViewById(R.id.settings_link_row_two_lines_title_textview);
            descTextView = (TextView) itemView.findViewById(R.id.settings_link_row_two_lines_desc_textview);
        }
    }

}
