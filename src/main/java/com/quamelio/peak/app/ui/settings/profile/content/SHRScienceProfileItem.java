/*
 * A profile list row with the science icon and title and no subtitle resource. A tap opens the
 * science screen from the context given at construction.
 */
package com.quamelio.peak.app.ui.settings.profile.content;

import android.content.Context;

import com.quamelio.peak.app.ui.science.ScienceActivity;
import com.quamelio.peak.app.R;

/**
 * Science row: opens the science behind the games.
 */
public class SHRScienceProfileItem extends SHRBaseProfileItem {

    private Context context;

    public SHRScienceProfileItem(Context context) {
        super(R.drawable.icon_science);
        this.context = context;
    }

    @Override
    public int getTitleResId() {
        return R.string.home_drawer_menu_science;
    }

    @Override
    public int getSubtitleResId() {
        return 0;
    }

    @Override
    public void executeOnClickAction() {
        // ScienceActivity.getIntent builds the intent, including any extras the screen needs.
        context.startActivity(ScienceActivity.getIntent(context));
    }
}
