package com.quamelio.peak.common.games.utils.asset.font;

import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * Loads fonts at sizes given in dp or by loader parameters, and hands back the loaded font nearest
 * to a size.
 */
public interface SHRFontLoadingManager {

    void loadFont(String fontFilePath, float... fontSizes);

    void loadFont(String fontFilePath, FreetypeFontLoader.FreeTypeFontLoaderParameter fontParameters);

    void loadFont(GameTypeface gameTypeface, float... fontSizesInDPs);

    void loadFont(GameTypeface gameTypeface, FreetypeFontLoader.FreeTypeFontLoaderParameter loaderParameters);

    BitmapFont getFont(String fontFilePath, float fontSizeInDps);
}
