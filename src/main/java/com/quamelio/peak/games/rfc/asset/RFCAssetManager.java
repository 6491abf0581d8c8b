/*
 * Registers the RFC game's texture atlas, card font and two feedback sounds with the shared asset
 * manager's loading hooks. loadFonts also publishes the chosen font path through a static field,
 * which card construction later reads, so loadFonts must have run before any card is built.
 */
package com.quamelio.peak.games.rfc.asset;

import android.content.Context;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;

/**
 * @Overview: Stores all the assets for the RFC game
 */
public class RFCAssetManager extends SHRGeneralAssetManager {
    public static final String DRAWABLE_PATH = "drawable/";
    public static final String SOUND_PATH = "audio/";

    public final static String REF_TEXTURE_ATLAS = DRAWABLE_PATH + "RFCAssets/RFCAssets.atlas";
    /**
     * Not final: it stays null until loadFonts assigns the shared bold font file, and RFCCard
     * looks its font up by this key.
     */
    public static String REF_CARD_FONT;
    public static final String REF_CORRECT_SOUND = SOUND_PATH + "RFCCorrect.wav";
    public static final String REF_WRONG_SOUND = SOUND_PATH + "RFCWrong.wav";

    public static final String REF_CARD_PREFIX = "RFCCard";

    public RFCAssetManager(Context context, FileHandleResolver fileHandleResolver,
                           IAssetLoadingConfig iAssetLoadingConfig, IAssetPackageResolver iAssetPackageResolver,
                           String hintMaskImagePrefix) {
        super(context, fileHandleResolver, iAssetLoadingConfig, iAssetPackageResolver, hintMaskImagePrefix);
    }
    public RFCAssetManager(Context context, IAssetLoadingConfig iAssetLoadingConfig,
                           IAssetPackageResolver iAssetPackageResolver, String stringtoCacheString) {
        super(context, iAssetLoadingConfig, iAssetPackageResolver, stringtoCacheString);
    }
    @Override
    public void loadTextures() {
        load(REF_TEXTURE_ATLAS, TextureAtlas.class);
    }
    @Override
    public void loadFonts() {
        REF_CARD_FONT = MONTSERRAT_BOLD_FONT_FILE;

        // The key passed here must match the one RFCCard passes to getFont, which is why the
        // static field is assigned on the line before.
        loadFont(REF_CARD_FONT, 16, 42, 84);

    }
    @Override
    public void loadSounds() {
        // Both feedback sounds are requested by their paths under the audio folder.
        load(REF_CORRECT_SOUND, Sound.class);
        load(REF_WRONG_SOUND, Sound.class);
    }
}
