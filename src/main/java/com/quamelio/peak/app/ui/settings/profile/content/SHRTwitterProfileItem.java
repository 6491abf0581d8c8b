package com.quamelio.peak.app.ui.settings.profile.content;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.Util;

/**
 * Help row that opens the Twitter profile, preferring the app over the browser.
 */
public class SHRTwitterProfileItem extends SHRBaseProfileItem {

    private static final String twitterHandle = "mindgamesapp";
    private Context context;

    public SHRTwitterProfileItem(Context context) {
        super(R.drawable.icon_twitter);
        this.context = context;
    }

    @Override
    public void executeOnClickAction() {
        // Tries the Twitter app's URI scheme first. Any failure, including no app able to handle
        // it, falls back to opening the web profile through Util.openUrl.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=" + twitterHandle));
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                // Thrown on purpose so that the unresolved case takes the same browser fallback as
                // a failed startActivity.
                throw new ActivityNotFoundException();
            }
        } catch (Exception e) {
            Util.openUrl(context, "https://twitter.com/" + twitterHandle);
        }
    }

    @Override
    public int getSubtitleResId() {
        return 0;
    }

    @Override
    public int getTitleResId() {
        return R.string.help_twitter;
    }
}
