/*
 * Tells the shared asset-loading base class which atlas, font and sound files this game needs by
 * overriding its texture, font and sound hooks. Each hook only queues work through the inherited
 * load or loadFont calls. The public path and region-name constants are the same strings other
 * code can use to look those assets up once they are loaded.
 */
package com.quamelio.peak.games.pix.asset;

import android.content.Context;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;
import com.quamelio.peak.common.games.utils.asset.font.GameTypeface;

public class PIXAssetManager extends SHRGeneralAssetManager {

    private static final String SF_SQUARE_HEAD_BOLD_FONT_FILE = "font/sf-square-head-bold.ttf";

    public static final String PIX_ASSETS = "drawable/PIXAssets.atlas";
    /**
     * Public alias of the private font path, so the same file is exposed without the private name.
     */
    public static final String PIX_FONT = SF_SQUARE_HEAD_BOLD_FONT_FILE;

    //SFX
    public static final String PIX_BLOCK_SOUND = "audio/sfx_wordPath_placeTile.wav";
    public static final String PIX_PAINT_SOUND = "audio/sfx_wordPath_returnTile.wav";
    public static final String PIX_UNPAINT_SOUND = "audio/Button_Press.mp3";
    public static final String PIX_SLIDE_SOUND = "audio/sfx_gridSlide.wav";
    public static final String PIX_HINT_SOUND = "audio/sfx_gridShape.wav";
    public static final String PIX_SWITCH_SOUND = "audio/WOFDeselect.wav";
    public static final String PIX_REVEAL_SOUND = "audio/sfx_skySearch_sparkle.wav";
    public static final String PIX_SUNBURST_SOUND = "audio/sfx_wordPairs_correct.wav";

    //texture region names
    public static final String PIX_SUNBURST = "PIXSunburst";
    /**
     * These are region names inside the atlas at PIX_ASSETS, not file paths, so they resolve only
     * after that atlas is loaded.
     */
    public static final String PIX_ICON_HINT = "PIXIconHint";
    public static final String PIX_ICON_MARKER = "PIXIconMarker";
    public static final String PIX_ICON_PAINTBRUSH = "PIXIconPaintbrush";

    public PIXAssetManager(Context context, IAssetLoadingConfig config, IAssetPackageResolver resolver, String bundlePath) {
        super(context, config, resolver, bundlePath);
    }

    /**
     * Same as the other constructor, but it also hands the base class a FileHandleResolver for
     * turning paths into files.
     */
    public PIXAssetManager(Context context, FileHandleResolver fielHandleResolver, IAssetLoadingConfig config, IAssetPackageResolver resolver, String bundlePath) {
        super(context, fielHandleResolver, config, resolver, bundlePath);
    }

    @Override
    public void loadTextures() {
        load(PIX_ASSETS, TextureAtlas.class);
    }

    @Override
    public void loadFonts() {
        // The size array holds one entry, 32, so only that size is requested here.
        loadFont(new GameTypeface(PIX_FONT), new float[]{32});
    }

    @Override
    public void loadSounds() {
        // Queues each of the eight sound constants once; a new sound constant needs its own load
        // call here or this class never requests it.
        load(PIX_PAINT_SOUND, Sound.class);
        load(PIX_BLOCK_SOUND, Sound.class);
        load(PIX_HINT_SOUND, Sound.class);
        load(PIX_SWITCH_SOUND, Sound.class);
        load(PIX_UNPAINT_SOUND, Sound.class);
        load(PIX_REVEAL_SOUND, Sound.class);
        load(PIX_SUNBURST_SOUND, Sound.class);
        load(PIX_SLIDE_SOUND, Sound.class);
    }
}
