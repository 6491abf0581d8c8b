/*
 * Gives the base asset manager the assets this game needs. loadTextures and loadSounds pass a
 * texture atlas path and a sound path to the inherited load call, and loadFonts chooses the
 * question font by copying a base-class font constant into a static field. Both constructors only
 * forward their arguments to the superclass; the second one also passes a file handle resolver.
 */
package com.quamelio.peak.games.spi.asset;

import android.content.Context;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;

public class SPIAssetManager extends SHRGeneralAssetManager {

    public static final String DRAWABLE_PATH = "drawable/";
    public static final String SOUND_PATH = "audio/";
    public static final String SPI_SHOW_SHAPE_SOUND = SOUND_PATH + "spi_showShape.wav";
    public static final String SPI_TEXTURE_ATLAS = DRAWABLE_PATH + "SPIAssets/SPIAssets.atlas";
    /**
     * This field is null until some instance's loadFonts has run. Because it is static, its value
     * is shared by every instance and every reader.
     */
    public static String SPI_QUESTION_FONT;

    public SPIAssetManager(Context context, IAssetLoadingConfig assetLoadingConfig, IAssetPackageResolver packageResolver, String language) {
        super(context, assetLoadingConfig, packageResolver, language);
    }

    public SPIAssetManager(Context context, FileHandleResolver fileHandleResolver, IAssetLoadingConfig assetLoadingConfig, IAssetPackageResolver packageResolver, String language) {
        super(context, fileHandleResolver, assetLoadingConfig, packageResolver, language);
    }

    @Override
    public void loadTextures() {
        load(SPI_TEXTURE_ATLAS, TextureAtlas.class);
    }

    @Override
    public void loadFonts() {
        SPI_QUESTION_FONT = GOTHAM_LIGHT_FONT_FILE;
    }

    @Override
    public void loadSounds() {
        load(SPI_SHOW_SHAPE_SOUND, Sound.class);
    }
}
