/*
 * Binds one list row with an optional tinted icon, a title, a subtitle and a switch. ViewHolder
 * finds the four views once per inflated layout, and populateViewHolder pushes the stored fields
 * onto the holder each time it is bound. The caller's listener is attached to the switch directly,
 * so a tap does not change switchState. The owner updates that value through setSwitchState;
 * otherwise the next bind sets the switch back to the stored value.
 */
package com.quamelio.peak.ui.components.recyclerview.elements;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.ui.components.R;

/**
 * Toggle Two Lines. Two lines of text with a toggle button to the right.
 */
public class ToggleTwoLines extends BaseGridElement<ToggleTwoLines.ViewHolder> {

    private int iconResID;
    private String title;
    private String subtitle;
    private CompoundButton.OnCheckedChangeListener listener;
    private boolean switchState;
    private int iconColour;

    /**
     * The icon fields stay at their defaults, so iconResID 0 makes populateViewHolder hide the
     * icon; 1 is the grid span count passed to the base element.
     */
    public ToggleTwoLines(String title, String subtitle, boolean switchState, CompoundButton.OnCheckedChangeListener listener) {
        super(R.layout.toggle_two_lines, 1);

        this.title = title;
        this.subtitle = subtitle;
        this.switchState = switchState;
        this.listener = listener;
    }

    public ToggleTwoLines(int iconResID, int iconColour, String title, String subtitle, boolean switchState, CompoundButton.OnCheckedChangeListener listener) {
        this(title, subtitle, switchState, listener);
        this.iconResID = iconResID;
        this.iconColour = iconColour;
    }

    @Override
    public void populateViewHolder(Context context, ToggleTwoLines.ViewHolder holder) {

        // Zero means no icon, so the view is set GONE and takes no layout space.
        if (iconResID != 0) {
            holder.iconImageView.setVisibility(View.VISIBLE);
            holder.iconImageView.setImageResource(iconResID);
            holder.iconImageView.setColorFilter(iconColour);
        } else {
            holder.iconImageView.setVisibility(View.GONE);
        }

        holder.titleTextView.setText(title);
        holder.subtitleTextView.setText(subtitle);
        // Clear the old listener first so that setChecked on a recycled holder cannot fire a
        // listener left from a previous bind; the caller's listener, which may be null, is
        // attached afterwards.
        holder.toogleSwitchView.setOnCheckedChangeListener(null);
        holder.toogleSwitchView.setChecked(switchState);
        holder.toogleSwitchView.setOnCheckedChangeListener(listener);

    }

    /**
     * Changes only the stored value; a switch already on screen shows it only after its next bind.
     */
    public void setSwitchState(boolean switchState) {
        this.switchState = switchState;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconImageView;
        public TextView titleTextView;
        public TextView subtitleTextView;
        public Switch toogleSwitchView;

        public ViewHolder(View v) {
            super(v);

            iconImageView = v.findViewById(R.id.toggle_two_lines_icon_imageview);
            titleTextView = v.findViewById(R.id.toggle_two_lines_title_textview);
            subtitleTextView = v.findViewById(R.id.toggle_two_lines_subtitle_textview);
            toogleSwitchView = v.findViewById(R.id.toggle_two_lines_switch);
        }
    }

}
