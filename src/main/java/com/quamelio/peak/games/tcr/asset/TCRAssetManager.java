/*
 * Registers this game's assets on the shared asset manager base: the card texture atlas, one bold
 * font at three sizes and the card slide sound, each queued by its own load hook. TCRCard and
 * TCRGameNode later fetch them with get and getFont using the path constants declared here.
 */
package com.quamelio.peak.games.tcr.asset;

import android.content.Context;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;

public class TCRAssetManager extends SHRGeneralAssetManager {
    public static final String TCR_CARD = "TRCCard";
    public static final String TCR_TEXTURE_ATLAS = "drawable/TCRAssets/TCRAssets.atlas";
    public static final String DRAWABLE_PATH = "drawable/";
    public static final String SOUND_PATH = "audio/";
    /**
     * Not final: it stays null until loadFonts assigns it, so cards must only be built after the
     * fonts are loaded.
     */
    public static String TCR_CARD_FONT;
    public static final String TCR_CARD_MOVE_SOUND = SOUND_PATH + "TCRPanelFlyin.wav";


    public TCRAssetManager(Context context, IAssetLoadingConfig loadingConfig, IAssetPackageResolver assetPackageResolver, String game) {
        super(context, loadingConfig, assetPackageResolver, game);
    }

    public TCRAssetManager(Context context, FileHandleResolver resolver, IAssetLoadingConfig loadingConfig, IAssetPackageResolver assetPackageResolver, String game) {
        super(context, resolver, loadingConfig, assetPackageResolver, game);
    }


    @Override
    public void loadTextures() {
        // Only the atlas is queued; the card image is a region inside it, looked up by the
        // TCR_CARD name.
        load(TCR_TEXTURE_ATLAS, TextureAtlas.class);
    }

    @Override
    public void loadFonts() {
        TCR_CARD_FONT = SHRGeneralAssetManager.MONTSERRAT_BOLD_FONT_FILE;
        loadFont(TCR_CARD_FONT, 16, 42, 84);
    }

    @Override
    public void loadSounds() {
        this.load(TCR_CARD_MOVE_SOUND, Sound.class);
    }

}
