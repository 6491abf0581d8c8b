/*
 * Grid element for a one-column tappable row with an optional tinted icon, a title and a trailing
 * image, inflated from link_row_image. When imageResID is set, the trailing image is that resource
 * tinted with the icon colour. Otherwise it is the drawable from the layout, tinted light grey.
 * The holder saves that layout drawable once, when it is created, so any bind can restore it after
 * another row has replaced it.
 */
package com.quamelio.peak.ui.components.recyclerview.elements;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.ui.components.R;

public class LinkRowImage extends BaseGridElement<LinkRowImage.ViewHolder> {

    private int iconResID;
    private int iconColour;

    private String title;
    private int imageResID;

    private View.OnClickListener onClickListener;

    public LinkRowImage(int iconResID, int iconColour, String title, View.OnClickListener onClickListener){
        // Passes 0 as the image, which selects the layout's default trailing drawable.
        this(iconResID, iconColour, title, 0, onClickListener);
    }

    public LinkRowImage(int iconResID, int iconColour, String title, int imageResId, View.OnClickListener onClickListener) {
        super(R.layout.link_row_image, 1);

        this.iconResID = iconResID;
        this.iconColour = iconColour;
        this.title = title;
        this.imageResID = imageResId;

        this.onClickListener = onClickListener;
    }

    @Override
    public void populateViewHolder(Context context, ViewHolder holder) {
        // An iconResID of 0 clears the icon and its tint.
        if(iconResID != 0){
            holder.iconImageView.setImageResource(iconResID);
            holder.iconImageView.setColorFilter(iconColour);
        } else {
            holder.iconImageView.setImageDrawable(null);
            holder.iconImageView.clearColorFilter();
        }

        holder.titleTextView.setText(title);

        // Both branches set a drawable and a filter, so a recycled holder never keeps another
        // row's trailing image or tint.
        if(imageResID != 0){
            holder.arrowImageView.setImageResource(imageResID);
            holder.arrowImageView.setColorFilter(iconColour);
        }
        else {
            holder.arrowImageView.setImageDrawable(holder.defaultArrowDrawable);
            // The grey is looked up from resources through the passed context on each bind.
            holder.arrowImageView.setColorFilter(ContextCompat.getColor(context, R.color.light_grey));
        }

        holder.itemView.setOnClickListener(onClickListener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconImageView;
        public ImageView arrowImageView;
        public TextView titleTextView;
        private final Drawable defaultArrowDrawable;

        public ViewHolder(View itemView) {
            super(itemView);

            iconImageView = (ImageView) itemView.findViewById(R.id.link_row_icon_imageview);
            arrowImageView = (ImageView) itemView.findViewById(R.id.link_row_arrow_imageview);
            // Read straight after inflation, while the view still holds the layout's own drawable;
            // later binds may replace it.
            defaultArrowDrawable = arrowImageView.getDrawable();
            titleTextView = (TextView) itemView.findViewById(R.id.link_row_title_textview);
        }
    }

}
