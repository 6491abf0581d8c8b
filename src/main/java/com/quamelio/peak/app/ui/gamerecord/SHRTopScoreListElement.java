/*
 * List row for one best-score entry: it holds the game record, a tint colour and its rank number.
 * On binding it shows the rank followed by a dot in the tint colour, then the score and an
 * elapsed-time timestamp. Its holder caches the three text views of the best-scores layout.
 */
package com.quamelio.peak.app.ui.gamerecord;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.gamescorecard.gamerecord.SHRGameRecord;
import com.quamelio.peak.common.games.utils.view.Formatter;
import com.quamelio.peak.ui.components.recyclerview.elements.BaseGridElement;

public class SHRTopScoreListElement extends BaseGridElement<SHRTopScoreListElement.ViewHolder> {
    private SHRGameRecord gameRecord;
    private int tintColor;
    /**
     * Rank shown to the user, stored as given; no offset is applied, so the caller decides what
     * number the first rank gets.
     */
    private int position;

    public SHRTopScoreListElement(SHRGameRecord gameRecord, int tintColor, int position) {
        super(R.layout.pre_game_best_scores_list_item, 1);
        this.gameRecord = gameRecord;
        this.tintColor = tintColor;
        this.position = position;
    }

    @Override
    public void populateViewHolder(Context context, SHRTopScoreListElement.ViewHolder viewHolder) {
        // The label is the rank with a dot appended, so position 3 shows as "3."; this local hides
        // the field of the same name.
        String position = this.position + ".";
        viewHolder.positionTextView.setText(position);
        // tintColor goes straight to setTextColor, so it must already be a resolved colour int,
        // not a resource id.
        viewHolder.positionTextView.setTextColor(tintColor);
        viewHolder.scoreTextView.setText(String.valueOf(gameRecord.getScore()));
        viewHolder.timestampTextView.setText(Formatter.formatElapsedTime(context, gameRecord.getTimestamp()));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView positionTextView;
        public TextView scoreTextView;
        public TextView timestampTextView;

        public ViewHolder(View v) {
            super(v);

            positionTextView = (TextView) v.findViewById(R.id.pregame_score_item_position_textview);
            scoreTextView = (TextView) v.findViewById(R.id.pregame_score_item_score_textview);
            timestampTextView = (TextView) v.findViewById(R.id.pregame_score_item_timestamp_textview);
        }
    }

    public SHRGameRecord getGameRecord() {
        return gameRecord;
    }

    public int getPosition() {
        return position;
    }
}
