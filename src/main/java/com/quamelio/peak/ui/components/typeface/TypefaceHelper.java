package com.quamelio.peak.ui.components.typeface;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.quamelio.peak.common.games.utils.asset.SHRAssetSource;

import java.io.File;

/**
 * Loads a font: from the data folder when the assets come from there and the font file
 * (font/NAME.ttf, NAME being the resource's name) was downloaded, else the font bundled as res/font.
 */
public final class TypefaceHelper {

    private TypefaceHelper() {
    }

    public static Typeface loadTypeface(Context context, SHRAssetSource source, int fontResId) {
        if (source == SHRAssetSource.FromDataFolder) {
            File file = new File(context.getFilesDir(),
                    "font" + File.separator + context.getResources().getResourceEntryName(fontResId) + ".ttf");
            if (file.exists()) {
                return Typeface.createFromFile(file);
            }
        }
        return ResourcesCompat.getFont(context, fontResId);
    }
}
