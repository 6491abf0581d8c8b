/*
 * Grid element for a one-column row with an optional tinted icon, a title and a subtitle, inflated
 * from info_two_lines_row. The holder looks up the three views once. populateViewHolder sets all
 * of them on each bind, so a recycled holder keeps nothing from the row it showed before.
 */
package com.quamelio.peak.ui.components.recyclerview.elements;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.ui.components.R;

public class InfoTwoLines extends BaseGridElement<InfoTwoLines.ViewHolder> {

    private int iconResID;
    /**
     * A color int used as the icon's color filter, not a resource id.
     */
    private int iconColour;

    private String title;
    private String subtitle;


    public InfoTwoLines(int iconResID, int iconColour, String title, String subtitle) {
        super(R.layout.info_two_lines_row, 1);

        this.iconResID = iconResID;
        this.iconColour = iconColour;

        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public void populateViewHolder(final Context context, ViewHolder holder) {
        // An iconResID of 0 means no icon is set, and the image view is cleared.
        if(iconResID != 0){
            holder.iconImageView.setImageResource(iconResID);
            // A single-color filter tints the icon's opaque pixels with iconColour in SRC_ATOP
            // mode.
            holder.iconImageView.setColorFilter(iconColour);
        } else {
            // Clearing both the drawable and the filter stops a recycled holder from showing the
            // previous row's icon or tint.
            holder.iconImageView.setImageDrawable(null);
            holder.iconImageView.clearColorFilter();
        }
        holder.titleTextView.setText(title);
        holder.subtitleTextView.setText(subtitle);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconImageView;

        public TextView titleTextView;
        public TextView subtitleTextView;


        public ViewHolder(View itemView) {
            super(itemView);

            iconImageView = (ImageView) itemView.findViewById(R.id.settings_info_two_lines_row_icon_imageview);
            titleTextView = (TextView) itemView.findViewById(R.id.settings_info_two_lines_row_title_textview);
            subtitleTextView = (TextView) itemView.findViewById(R.id.settings_info_two_lines_row_subtitle_textview);
        }
    }

}
