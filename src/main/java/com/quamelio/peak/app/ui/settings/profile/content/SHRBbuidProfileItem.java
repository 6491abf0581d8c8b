/*
 * Profile row that shows the user's bbuid and copies it to the clipboard on long press.
 */
package com.quamelio.peak.app.ui.settings.profile.content;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.quamelio.peak.app.R;
import com.quamelio.peak.common.games.utils.ResUtils;

import java.util.Locale;

public class SHRBbuidProfileItem extends SHRBaseProfileItem {

    private Context context;
    private String bbuid;

    public SHRBbuidProfileItem(Context context, String bbuid) {
        // Icon id 0 means hasIcon is false for this row.
        super(0);
        this.context = context;
        this.bbuid = bbuid;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.profile_bbuid_item;
    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    /**
     * Builds the title by inserting the bbuid into the localized format string from resources.
     */
    @Override
    public String getTitle() {
        String bbuidMessage = context.getString(R.string.settings_bbuid_info);

        // A fixed English locale keeps any number formatting in the template the same on every
        // device.
        return String.format(Locale.ENGLISH, bbuidMessage, bbuid);
    }

    @Override
    public int getSubtitleResId() {
        return 0;
    }

    /**
     * A tap does nothing; copying happens only on long press.
     */
    @Override
    public void executeOnClickAction() {

    }

    /**
     * Copies the bbuid as plain text with the label "bbuid", then shows a short toast. If the
     * clipboard service is unavailable, it does nothing.
     */
    @Override
    public boolean executeOnLongClickAction() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            ClipData clip = ClipData.newPlainText("bbuid", bbuid);
            clipboard.setPrimaryClip(clip);
            String message = ResUtils.getStringResource(context, R.string.settings_bbuid_clipboard_message);
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
        // Returns true even when nothing was copied, so the long click is always reported as
        // consumed.
        return true;
    }
}
