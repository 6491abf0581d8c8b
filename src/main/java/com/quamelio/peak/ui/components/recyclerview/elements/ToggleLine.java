/*
 * Binds one list row made of an optional tinted icon, a label and a switch, and keeps the row's
 * switch state between binds. ViewHolder looks up the three views once, and populateViewHolder
 * copies the stored fields onto whichever holder it is given. A user tap is written back into
 * switchState before it is passed to the caller's listener, so a row that scrolls away and is
 * rebound shows the latest position.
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
 * Toggle Line. A line of text with a toggle button to the right.
 */
public class ToggleLine extends BaseGridElement<ToggleLine.ViewHolder> {

    private int iconResID;
    private String label;
    private boolean switchState;
    private int iconColour;
    private CompoundButton.OnCheckedChangeListener listener;

    /**
     * Leaves iconResID at 0, which populateViewHolder treats as no icon; the 1 is the grid span
     * count passed to the base element.
     */
    public ToggleLine(String label, boolean switchState, CompoundButton.OnCheckedChangeListener listener) {
        super(R.layout.toggle_line, 1);

        this.label = label;
        this.switchState = switchState;
        this.listener = listener;
    }

    public ToggleLine(int iconResID, int iconColour, String label, boolean switchState, CompoundButton.OnCheckedChangeListener listener) {
        this(label, switchState, listener);
        this.iconResID = iconResID;
        this.iconColour = iconColour;
    }

    @Override
    public void populateViewHolder(Context context, ToggleLine.ViewHolder holder) {

        // Zero means no icon; GONE removes the image view from layout so it takes no space.
        if (iconResID != 0) {
            holder.iconImageView.setVisibility(View.VISIBLE);
            holder.iconImageView.setImageResource(iconResID);
            holder.iconImageView.setColorFilter(iconColour);
        } else {
            holder.iconImageView.setVisibility(View.GONE);
        }

        holder.labelTextView.setText(label);
        // Detach the listener before setChecked, because a recycled holder may still carry the
        // listener bound for another row, and it would otherwise fire for this row's programmatic
        // state.
        holder.toogleSwitchView.setOnCheckedChangeListener(null);
        holder.toogleSwitchView.setChecked(switchState);
        holder.toogleSwitchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Store the tap so the next bind restores it; listener may be null, hence the
                // check.
                switchState = isChecked;
                if (listener != null) {
                    listener.onCheckedChanged(buttonView, isChecked);
                }
            }
        });

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconImageView;
        public TextView labelTextView;
        public Switch toogleSwitchView;

        public ViewHolder(View v) {
            super(v);

            iconImageView = v.findViewById(R.id.toggle_line_icon_imageview);
            labelTextView = v.findViewById(R.id.toggle_line_label_textview);
            toogleSwitchView = v.findViewById(R.id.toggle_line_switch);
        }
    }

}
