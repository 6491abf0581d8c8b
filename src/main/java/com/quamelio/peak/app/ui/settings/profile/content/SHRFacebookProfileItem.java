/*
 * A profile list row with the Facebook icon and help title. On a tap it appends the page name to
 * the Facebook base address and hands the result to Util.openUrl with the stored context.
 */
package com.quamelio.peak.app.ui.settings.profile.content;

import android.content.Context;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.Util;

/**
 * Social row that opens the app's Facebook page in the browser.
 */
public class SHRFacebookProfileItem extends SHRBaseProfileItem {

    /**
     * Holds only the page name; executeOnClickAction forms the full address.
     */
    private static final String facebookPage = "mindgamesapp";
    private Context context;

    public SHRFacebookProfileItem(Context context) {
        super(R.drawable.icon_facebook);
        this.context = context;
    }

    @Override
    public void executeOnClickAction() {
        Util.openUrl(context, "https://www.facebook.com/" + facebookPage);
    }

    @Override
    public int getSubtitleResId() {
        return 0;
    }

    @Override
    public int getTitleResId() {
        return R.string.help_facebook;
    }
}
