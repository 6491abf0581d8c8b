/*
 * A profile list row with the Instagram icon and help title. On a tap it appends the profile name
 * to the Instagram base address and opens the result through Util.openUrl.
 */
package com.quamelio.peak.app.ui.settings.profile.content;

import android.content.Context;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.Util;

/**
 * Social row that opens the app's Instagram profile in the browser.
 */
public class SHRInstagramProfileItem extends SHRBaseProfileItem {

    /**
     * Holds only the profile name; the full address is built on click.
     */
    private static final String instagramProfile = "mindgamesapp";
    private Context context;

    public SHRInstagramProfileItem(Context context) {
        super(R.drawable.icon_instagram);
        this.context = context;
    }

    @Override
    public void executeOnClickAction() {
        Util.openUrl(context, "https://www.instagram.com/" + instagramProfile);
    }

    @Override
    public int getSubtitleResId() {
        return 0;
    }

    @Override
    public int getTitleResId() {
        return R.string.help_instagram;
    }
}
