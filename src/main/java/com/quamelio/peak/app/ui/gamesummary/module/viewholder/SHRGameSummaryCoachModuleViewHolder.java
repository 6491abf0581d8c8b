/*
 * Binds a coach module to a single text view. The text comes from a gender-aware string lookup
 * that takes the module's string id and its parameters.
 */
package com.quamelio.peak.app.ui.gamesummary.module.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.gamesummary.module.SHRBaseGameSummaryCoachModule;
import com.quamelio.peak.app.model.gamesummary.module.SHRBaseGameSummaryModule;
import com.quamelio.peak.common.games.utils.Gender;
import com.quamelio.peak.common.games.utils.ResUtils;

public class SHRGameSummaryCoachModuleViewHolder extends SHRBaseGameSummaryModuleViewHolder {

    private TextView contentTextView;
    private Gender gender;

    /**
     * Package-private, so only code in this package can create it; the gender may be null.
     */
    SHRGameSummaryCoachModuleViewHolder(View view, String colorPrefix, Gender gender) {
        super(view, colorPrefix);

        this.gender = gender;

        contentTextView = view.findViewById(R.id.game_summary_coach_module_content_textview);
    }

    @Override
    public void setContent(SHRBaseGameSummaryModule gameSummaryModule) {
        Context context = contentTextView.getContext();

        // A null module, any other module type or a missing context leaves the text view
        // unchanged, so a recycled holder keeps its previous text.
        if (context != null && gameSummaryModule != null &&
                gameSummaryModule instanceof SHRBaseGameSummaryCoachModule) {
            SHRBaseGameSummaryCoachModule coachModule = (SHRBaseGameSummaryCoachModule)
                    gameSummaryModule;

            // With no gender the text is never set, so the view shows nothing or whatever it held
            // before.
            if (gender != null) {
                String text = ResUtils.getGenderStringResource(context, context.getPackageName(),
                        gender, coachModule.getContentStringId(),
                        coachModule.getContentStringParams(context));
                contentTextView.setText(text);
            }
        }
    }
}
