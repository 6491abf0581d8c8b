/*
 * A profile list row with the reset icon and title and no subtitle resource. A tap starts
 * ResetProgressActivity from the context given at construction.
 */
package com.quamelio.peak.app.ui.settings.profile.content;

import android.content.Context;
import android.content.Intent;

import com.quamelio.peak.app.ui.settings.profile.reset.ResetProgressActivity;
import com.quamelio.peak.app.R;

/**
 * Reset progress row, for registered users: opens the screen that resets the user's progress.
 */
public class ResetProgressProfileItem extends SHRBaseProfileItem {

    private Context context;

    public ResetProgressProfileItem(Context context) {
        super(R.drawable.ic_reset_progress);
        this.context = context;
    }

    @Override
    public int getTitleResId() {
        return R.string.reset_progress_screen_title;
    }

    @Override
    public int getSubtitleResId() {
        return 0;
    }

    @Override
    public void executeOnClickAction() {
        // Uses an explicit intent with no extras or flags.
        context.startActivity(new Intent(context, ResetProgressActivity.class));
    }
}
