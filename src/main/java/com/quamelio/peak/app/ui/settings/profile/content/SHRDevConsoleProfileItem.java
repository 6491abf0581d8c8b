/*
 * A profile list row with the developers icon and the developer console title. A tap opens the
 * console from the context given at construction. Only the context is kept from the constructor's
 * arguments.
 */
package com.quamelio.peak.app.ui.settings.profile.content;

import android.content.Context;

import com.quamelio.peak.app.flowcontroller.devconsole.IDevConsoleController;
import com.quamelio.peak.app.ui.devconsole.DevConsoleActivity;
import com.quamelio.peak.app.R;

/**
 * Developer console row, shown in dev mode: opens the developer console.
 */
public class SHRDevConsoleProfileItem extends SHRBaseProfileItem {

    private Context context;

    public SHRDevConsoleProfileItem(Context context, IDevConsoleController devConsoleController) {
        super(R.drawable.game_icon_developers);
        this.context = context;
    }

    @Override
    public int getTitleResId() {
        return R.string.developer_console;
    }

    @Override
    public int getSubtitleResId() {
        return 0;
    }

    @Override
    public void executeOnClickAction() {
        // The intent comes from DevConsoleActivity.getIntent, so any extras that screen needs are
        // set there.
        context.startActivity(DevConsoleActivity.getIntent(context));
    }
}
