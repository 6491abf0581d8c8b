/*
 * A profile list row that passes 0 to the base instead of an icon drawable, with a title and no
 * subtitle resource. A tap opens the licences screen with an explicit intent on the stored
 * context.
 */
package com.quamelio.peak.app.ui.settings.profile.content;

import android.content.Context;
import android.content.Intent;

import com.quamelio.peak.app.R;

/**
 * Open source licences row: opens the list of the libraries' licences.
 */
public class OpenSourceLicensesProfileItem extends SHRBaseProfileItem {

    private Context context;

    public OpenSourceLicensesProfileItem(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public int getTitleResId() {
        return R.string.home_drawer_menu_open_source_licenses;
    }

    @Override
    public int getSubtitleResId() {
        // 0 is never a valid resource id, so no subtitle text is supplied.
        return 0;
    }

    @Override
    public void executeOnClickAction() {
        context.startActivity(new Intent(context, OssLicensesActivity.class));
    }
}
