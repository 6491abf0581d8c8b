package com.quamelio.peak.common.games.utils.asset.font;

import android.util.SparseArray;

/**
 * One font file and the pixel sizes generated from it so far: each size is a separate BitmapFont
 * asset, keyed by the name that buildOutputFilename gives it.
 */
public class GameTypeface {

    public final String fontFilePath;
    public final SparseArray<String> availableFontSizes = new SparseArray<String>();

    public GameTypeface(String fontFilePath) {
        this.fontFilePath = fontFilePath;
    }

    /**
     * The asset name of this font at the given pixel size, e.g. "fonts/Gotham-Book_32.ttf". It keeps
     * the font file's suffix, so the asset manager picks its FreeType loader; the size is recorded.
     */
    public String buildOutputFilename(int size) {
        int dot = fontFilePath.lastIndexOf('.');
        String base = dot > 0 ? fontFilePath.substring(0, dot) : fontFilePath;
        String suffix = dot > 0 ? fontFilePath.substring(dot) : "";
        String name = base + "_" + size + suffix;
        availableFontSizes.put(size, name);
        return name;
    }
}
