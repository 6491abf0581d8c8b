/*
 * Queues this game's texture atlases and its two sound effects on the shared asset manager base
 * class. loadTextures fills each themed atlas path with a suffix read from string resources. The
 * same suffix must be used again when those atlases are fetched, as RFPCardSprite does. The
 * inactive atlas has a fixed path.
 */
package com.quamelio.peak.games.rfp.asset;

import android.content.Context;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;
import com.quamelio.peak.games.rfp.R;

public class RFPAssetManager extends SHRGeneralAssetManager {

    private static final String DRAWABLE_PATH = "drawable/";
    /**
     * String.format in loadTextures replaces the %s with the rfp_asset_suffix string, which picks
     * the folder variant. The atlas file name inside the folder stays fixed.
     */
    public static final String RFP_BEACH_ASSETS = DRAWABLE_PATH + "RFPBeachAssets%s.atlas/RFPBeachAssets.atlas";
    public static final String RFP_HILL_ASSETS = DRAWABLE_PATH + "RFPHillAssets%s.atlas/RFPHillAssets.atlas";
    public static final String RFP_MOUNTAIN_ASSETS = DRAWABLE_PATH + "RFPMountainAssets%s.atlas/RFPMountainAssets.atlas";
    public static final String RFP_CITY_ASSETS = DRAWABLE_PATH + "RFPCityAssets%s.atlas/RFPCityAssets.atlas";
    public static final String RFP_INACTIVE_ASSETS = DRAWABLE_PATH + "RFPInactiveAssets.atlas/RFPInactiveAssets.atlas";

    /**
     * Region names looked up in the inactive atlas. The Small name is used when a card sprite is
     * built with small textures.
     */
    public static final String RFP_BACKGROUND = "REFCardInactive";
    public static final String RFP_BACKGROUND_SMALL = "REFCardSmallInactive";


    public static final String SOUND_PATH = "audio/";
    public static final String RFP_CORRECT_SOUND = SOUND_PATH + "RFPCorrect.wav";
    public static final String RFP_WRONG_SOUND = SOUND_PATH + "RFPWrong.wav";


    public RFPAssetManager(Context context, IAssetLoadingConfig config, IAssetPackageResolver resolver, String path) {
        super(context, config, resolver, path);
    }

    @Override
    public void loadTextures() {
        String pack = ResUtils.getStringResource(getContext(), R.string.rfp_asset_suffix);

        load(String.format(RFP_BEACH_ASSETS, pack), TextureAtlas.class);
        load(String.format(RFP_HILL_ASSETS, pack), TextureAtlas.class);
        load(String.format(RFP_MOUNTAIN_ASSETS, pack), TextureAtlas.class);
        load(String.format(RFP_CITY_ASSETS, pack), TextureAtlas.class);
        // The inactive atlas takes no suffix, so it is loaded without formatting.
        load(RFP_INACTIVE_ASSETS, TextureAtlas.class);

    }

    @Override
    public void loadSounds() {
        load(RFP_CORRECT_SOUND, Sound.class);
        load(RFP_WRONG_SOUND, Sound.class);
    }

    @Override
    public void loadFonts() {

    }
}
