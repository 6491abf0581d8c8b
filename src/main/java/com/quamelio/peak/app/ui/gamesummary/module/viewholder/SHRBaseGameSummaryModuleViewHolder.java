/*
 * Common base for the summary module view holders: each subclass binds one kind of module in
 * setContent and may override the empty entry animation.
 */
package com.quamelio.peak.app.ui.gamesummary.module.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.model.gamesummary.module.SHRBaseGameSummaryModule;

public abstract class SHRBaseGameSummaryModuleViewHolder extends RecyclerView.ViewHolder {

    /**
     * Name prefix that the score holder joins with a suffix to look up a colour resource by name.
     */
    protected String colorPrefix;

    public SHRBaseGameSummaryModuleViewHolder(View itemView, String colorPrefix) {
        super(itemView);
        this.colorPrefix = colorPrefix;
    }

    public abstract void setContent(SHRBaseGameSummaryModule gameSummaryModule);

    public void runEntryAnimation() {
    }
}
