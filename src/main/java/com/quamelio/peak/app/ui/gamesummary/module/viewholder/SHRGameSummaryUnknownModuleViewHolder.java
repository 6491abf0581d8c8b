/*
 * Renders any module as one line of text built from its id and type.
 */
package com.quamelio.peak.app.ui.gamesummary.module.viewholder;

import android.view.View;
import android.widget.TextView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.gamesummary.module.SHRBaseGameSummaryModule;

/**
 * Fallback view holder that shows the id and type of a module
 */
public class SHRGameSummaryUnknownModuleViewHolder extends SHRBaseGameSummaryModuleViewHolder {

    public TextView contentTextView;

    public SHRGameSummaryUnknownModuleViewHolder(View view, String colorPrefix) {
        super(view, colorPrefix);
        contentTextView = view.findViewById(R.id.game_summary_unknown_module_content_textview);
    }

    @Override
    public void setContent(SHRBaseGameSummaryModule gameSummaryModule) {
        // A null module leaves the previous text in place.
        if (gameSummaryModule != null) {
            // For id abc and type X the text reads "Module abc (type: X)"; toString is called on
            // the type, so a null type throws here.
            String text = String.format("Module %s (type: %s)", gameSummaryModule.getId(), gameSummaryModule.getType().toString());
            contentTextView.setText(text);
        }
    }
}
