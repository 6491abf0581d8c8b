/*
 * List row for one recent game record. It binds to the recent-scores layout and, when bound,
 * writes the record's score as plain digits and its timestamp as elapsed time through Formatter.
 * The nested holder looks up both text views once, when it is created, so binding only sets text.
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

public class SHRRecentScoreListElement extends BaseGridElement<SHRRecentScoreListElement.ViewHolder> {
    private SHRGameRecord gameRecord;

    public SHRRecentScoreListElement(SHRGameRecord gameRecord) {
        // The layout id passed here doubles as the view type the adapter switches on to pick
        // SHRRecentScoreListElement.ViewHolder.
        super(R.layout.pre_game_recent_scores_list_item, 1);
        this.gameRecord = gameRecord;
    }

    @Override
    public void populateViewHolder(Context context, SHRRecentScoreListElement.ViewHolder viewHolder) {
        // String.valueOf gives the raw integer, so a score of 1250 shows as "1250" with no digit
        // grouping.
        viewHolder.scoreTextView.setText(String.valueOf(gameRecord.getScore()));
        viewHolder.timestampTextView.setText(Formatter.formatElapsedTime(context, gameRecord.getTimestamp()));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView scoreTextView;
        public TextView timestampTextView;

        public ViewHolder(View v) {
            super(v);

            scoreTextView = (TextView) v.findViewById(R.id.pregame_score_item_score_textview);
            timestampTextView = (TextView) v.findViewById(R.id.pregame_score_item_timestamp_textview);
        }
    }

    public SHRGameRecord getGameRecord() {
        return gameRecord;
    }
}
