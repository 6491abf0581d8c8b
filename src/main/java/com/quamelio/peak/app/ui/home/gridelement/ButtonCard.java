/*
 * Shows one button in the grid whose text and click handler are fixed at construction; each bind
 * copies both onto the holder's button.
 */
package com.quamelio.peak.app.ui.home.gridelement;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.recyclerview.elements.BaseGridElement;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;

public class ButtonCard extends BaseGridElement<ButtonCard.ViewHolder> {
    private String title;
    private View.OnClickListener clickListener;

    /**
     * The span is handed to the base element together with the button layout.
     */
    public ButtonCard(int span, String title, View.OnClickListener clickListener) {
        super(R.layout.home_button_card, span);
        this.title = title;
        this.clickListener = clickListener;
    }

    @Override
    public void populateViewHolder(Context context, final ButtonCard.ViewHolder viewHolder) {
        viewHolder.button.setText(title);
        viewHolder.button.setOnClickListener(clickListener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ButtonWithFont button;

        public ViewHolder(final View viewHolder) {
            super(viewHolder);

            // The cast assumes the view with this id in home_button_card is a ButtonWithFont; a
            // missing id leaves button null and the next bind would fail.
            button = (ButtonWithFont) viewHolder.findViewById(R.id.home_workout_games_list_button);

        }
    }
}
