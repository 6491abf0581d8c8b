/*
 * Grid element for a one-column row with an optional tinted icon, a title, a subtitle and an
 * action button, inflated from info_two_lines_row_with_button. Until hideButton is called, each
 * bind shows the button with the stored label and listener; after the call, each later bind sets
 * it GONE. Visibility is set on every bind, so a recycled holder does not keep the previous row's
 * button state.
 */
package com.quamelio.peak.ui.components.recyclerview.elements;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.ui.components.R;

public class InfoTwoLinesWithButton extends BaseGridElement<InfoTwoLinesWithButton.ViewHolder> {

    private int iconResID;
    private int iconColour;

    private String title;
    private String subtitle;

    private String buttonLabel;
    private View.OnClickListener onClickListener;

    /**
     * Set only by hideButton, and nothing in this class sets it back to false.
     */
    private boolean hideButton = false;


    public InfoTwoLinesWithButton(int iconResID, int iconColour, String title, String subtitle, String buttonLabel, View.OnClickListener onClickListener) {
        super(R.layout.info_two_lines_row_with_button, 1);

        this.iconResID = iconResID;
        this.iconColour = iconColour;

        this.title = title;
        this.subtitle = subtitle;

        this.buttonLabel = buttonLabel;
        this.onClickListener = onClickListener;
    }

    @Override
    public void populateViewHolder(final Context context, ViewHolder holder) {
        // An iconResID of 0 clears the image view.
        if(iconResID != 0){
            holder.iconImageView.setImageResource(iconResID);
            holder.iconImageView.setColorFilter(iconColour);
        } else {
            holder.iconImageView.setImageDrawable(null);
            holder.iconImageView.clearColorFilter();
        }
        holder.titleTextView.setText(title);
        holder.subtitleTextView.setText(subtitle);

        if (!this.hideButton) {
            // Set back to VISIBLE explicitly because an earlier row bound to this holder may have
            // hidden the button.
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.actionButton.setText(buttonLabel);
            holder.actionButton.setOnClickListener(onClickListener);
        } else {
            // GONE removes the button from the layout instead of leaving a blank gap. Its old
            // label and listener stay on the view.
            holder.actionButton.setVisibility(View.GONE);
        }
    }

    /**
     * Affects only later binds. A row already on screen keeps its button until it is bound again.
     */
    public void hideButton() {
        this.hideButton = true;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconImageView;
        public TextView titleTextView;
        public TextView subtitleTextView;
        public Button actionButton;

        public ViewHolder(View itemView) {
            super(itemView);

            // These three ids are the same ones the plain two-line row holder looks up.
            iconImageView = (ImageView) itemView.findViewById(R.id.settings_info_two_lines_row_icon_imageview);
            titleTextView = (TextView) itemView.findViewById(R.id.settings_info_two_lines_row_title_textview);
            subtitleTextView = (TextView) itemView.findViewById(R.id.settings_info_two_lines_row_subtitle_textview);
            actionButton = (Button) itemView.findViewById(R.id.settings_info_two_lines_row_action_button);
        }
    }

}
