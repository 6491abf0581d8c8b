/*
 * Records which tooltips have been seen, keyed by tooltip tag, in a private SharedPreferences
 * file. The file is opened through the application context wrapped by LocaleContextWrapper, on
 * first use, and then reused. shouldShowTooltip stays true for a tag until showedTooltip stores
 * true for it. handleLogout clears every entry, but only if the preferences have already been
 * opened.
 */
package com.quamelio.peak.app.ui.tooltip;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.quamelio.peak.app.model.language.LocaleContextWrapper;

import javax.inject.Singleton;

@Singleton
public class SHRTooltipController {
    private final static String TAG = "SHRTooltipController";
    private final static String TOOLTIP_PREFERENCES = "PeakTooltipPreferences";

    private SharedPreferences preferences;

    private SharedPreferences getPreferences(Context context) {
        if (preferences == null) {
            // The application context is used, so the cached preferences do not keep the calling
            // activity alive.
            preferences = LocaleContextWrapper.wrap(context.getApplicationContext()).getSharedPreferences(TOOLTIP_PREFERENCES, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    private SharedPreferences.Editor getPreferencesEditor(Context context) {
        return getPreferences(context).edit();
    }

    public boolean shouldShowTooltip(Context context, String tooltipTag) {
        // Both a missing tag and a stored false mean the tooltip should be shown.
        return !getPreferences(context).contains(tooltipTag) || !getPreferences(context).getBoolean(tooltipTag, false);
    }

    public void showedTooltip(Activity activity, String tooltipTag) {
        getPreferencesEditor(activity)
                .putBoolean(tooltipTag, true).apply();
    }

    public void handleLogout() {
        if (preferences != null) {
            preferences.edit().clear().apply();
        }
    }
}
