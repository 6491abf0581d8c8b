/*
 * Declares this game's asset paths and names, and loads its atlases, background texture and sound
 * effects through the shared asset manager's hooks. loadTextures also records the folder returned
 * by loadAtlasesWithName. getAtlasesWithName later looks atlases up in that folder and caches the
 * result for each name.
 */
package com.quamelio.peak.games.wpr.asset;

import android.content.Context;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class WPRAssetManager extends SHRGeneralAssetManager {
    public static final String WPR_ASSETS = "WPRAssets.atlas/WPRAssets"; // WPRAssets Texture Atlas
    public static final String WPR_CLOUD_ANIM = "WPRCloudAnimation.atlas/WPRCloudAnim";
    public static final String WPR_GREY_CLOUD_ANIM = "WPRGreyCloudAnim.atlas/WPRGreyCloudAnim";
    public static final String WPR_SUN_ANIM = "WPRSunAnim.atlas/WPRSunAnim";
    public static final String WPR_LIGHTNING_ANIM = "WPRLightningAnim.atlas/WPRLightningAnim";
    public static final String WPR_BACKGROUND_IMAGE = "drawable/WPRBackground.jpg";

    // Images

    public static final String PLANE_IMAGE = "WPRAirplane";
    public static final String CLOUD_IMAGE = "WPRCloudCorrect";
    public static final String CLOUD_HIGHLIGHT_IMAGE = "WPRCloudGlow";

    // Sounds
    private static final String AUDIO_PATH = "audio/";
    public static final String WPR_PICKUP = AUDIO_PATH + "sfx_wordPairs_pickup02.m4a";
    public static final String WPR_CORRECT = AUDIO_PATH + "sfx_wordPairs_correct.m4a";
    public static final String WPR_INCORRECT = AUDIO_PATH + "sfx_wordPairs_incorrect.m4a";
    public static final String WPR_INSTRUCTION = AUDIO_PATH + "sfx_wordPairs_instructions.m4a";
    public static final String WPR_CLOUD_APPEAR = AUDIO_PATH + "sfx_wordPairs_cloudAppear.m4a";
    public static final String WPR_PLACE = AUDIO_PATH + "sfx_wordPairs_place.m4a";

    /**
     * Starts as "drawable" and is replaced by loadTextures, so lookups made before that use the
     * default.
     */
    private String assetsFolder = "drawable";
    /**
     * Maps an atlas name to the atlases found for it, so each name is resolved only once.
     */
    private Map<String, ArrayList<TextureAtlas>> atlasNamesCache = new HashMap<>();

    public WPRAssetManager(Context context, IAssetLoadingConfig assetsLoadingConfig, IAssetPackageResolver assetPackageResolver, String assetPackageFolder) {
        super(context, assetsLoadingConfig, assetPackageResolver, assetPackageFolder);
    }

    @Override
    public void loadFonts() {
    }

    @Override
    public void loadTextures() {
        // The returned folder is kept because getAtlasesWithName needs it to resolve names later.
        assetsFolder = loadAtlasesWithName(WPR_ASSETS, WPR_CLOUD_ANIM, WPR_GREY_CLOUD_ANIM, WPR_SUN_ANIM, WPR_LIGHTNING_ANIM);
        load(WPR_BACKGROUND_IMAGE, Texture.class);
    }

    @Override
    public void loadSounds() {
        load(WPR_CLOUD_APPEAR, Sound.class);
        load(WPR_CORRECT, Sound.class);
        load(WPR_INCORRECT, Sound.class);
        load(WPR_INSTRUCTION, Sound.class);
        load(WPR_PICKUP, Sound.class);
        load(WPR_PLACE, Sound.class);
    }

    /**
     * Returns a fresh array on every call, built from the cached list. The first lookup of a name
     * fixes its result, even if assetsFolder changes afterwards.
     */
    public TextureAtlas[] getAtlasesWithName(String s) {
        if (!atlasNamesCache.containsKey(s)) {
            atlasNamesCache.put(s, new ArrayList<>(Arrays.asList(getAtlasWithName(s, assetsFolder))));
        }
        return atlasNamesCache.get(s).toArray(new TextureAtlas[0]);
    }
}
