/*
 * Binds a tip module to a card with a fixed title and a body text. The body is looked up by the
 * module's localisation key through a gender-aware string lookup.
 */
package com.quamelio.peak.app.ui.gamesummary.module.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.gamesummary.module.SHRBaseGameSummaryModule;
import com.quamelio.peak.app.model.gamesummary.module.SHRGameSummaryTipModule;
import com.quamelio.peak.common.games.utils.Gender;
import com.quamelio.peak.common.games.utils.ResUtils;

public class SHRGameSummaryTipModuleViewHolder extends SHRBaseGameSummaryModuleViewHolder {

    public TextView titleTextView;
    public TextView contentTextView;
    private Gender gender;

    public SHRGameSummaryTipModuleViewHolder(View itemView, String colorPrefix, Gender gender) {
        super(itemView, colorPrefix);
        this.gender = gender;
        titleTextView = itemView.findViewById(R.id.game_summary_include_card_title_textview);
        contentTextView = itemView.findViewById(R.id.game_summary_include_card_content_textview);
    }

    @Override
    public void setContent(SHRBaseGameSummaryModule gameSummaryModule) {
        Context context = contentTextView.getContext();

        // A null module, any other module type or a missing context leaves both text views
        // unchanged.
        if (context != null && gameSummaryModule != null && gameSummaryModule instanceof SHRGameSummaryTipModule) {
            SHRGameSummaryTipModule tipModule = (SHRGameSummaryTipModule) gameSummaryModule;
            // The title is the same string for every tip; only the body varies between modules.
            titleTextView.setText(context.getString(R.string.game_summary_tip_card_title));
            // Without a gender the body is never set, so a recycled card keeps whatever body text
            // it held before.
            if (gender != null) {
                String content = ResUtils.getGenderStringResource(context, context.getPackageName(), gender,
                        tipModule.getLocalisationKey());
                contentTextView.setText(content);
            }
        }
    }
}
