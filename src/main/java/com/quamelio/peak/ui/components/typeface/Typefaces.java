/*
 * Loads typefaces from the assets "font" directory and caches them for the life of the process in
 * a shared map. All map access goes through synchronized blocks on that map. The cache key is the
 * name exactly as given, while the asset path is lowercased, so "A.ttf" and "a.ttf" load the same
 * file under two keys. A font that fails to load is cached as Typeface.DEFAULT and is not retried
 * until emptyCache is called.
 */
package com.quamelio.peak.ui.components.typeface;

import android.content.Context;
import android.graphics.Typeface;

import com.quamelio.peak.common.games.R;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.util.log.PeakLog;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Usage : Typeface nkanda = Typefaces.get(this, "Nkanda.ttf");
 * Then use Typeface instance where you want
 */
public abstract class Typefaces {

    private static final Map<String, Typeface> fonts = new HashMap<>();

    private static final String TAG = "Typefaces";

    private final static String FONTS_DIRECTORY = "font";

    public static Typeface get(Context context, int resourcesStringId) {
        // The string resource supplies the font file name, which is then looked up like any other.
        return get(context, ResUtils.getStringResource(context, resourcesStringId, new Object[0]));
    }

    public static Typeface get(Context context, String font) {

        synchronized (fonts) {
            if (!fonts.containsKey(font)) {
                String usedFond = FONTS_DIRECTORY + File.separator + font.toLowerCase(Locale.ENGLISH);
                Typeface tf;


                try {

                    tf = Typeface.createFromAsset(context.getAssets(), usedFond);
                } catch (RuntimeException e) {
                    tf = Typeface.DEFAULT;

                    PeakLog.warning(TAG, e, e.getMessage());
                }

                fonts.put(font, tf);
            }
            return fonts.get(font);
        }

    }

    public static boolean shouldIncludeFontPadding(Context context) {
        // With a null context this returns false instead of reading the boolean resource.
        return context != null ? context.getResources().getBoolean(R.bool.include_font_padding) : false;
    }

    public static void emptyCache() {
        synchronized (fonts) {
            fonts.clear();
        }

    }
}
