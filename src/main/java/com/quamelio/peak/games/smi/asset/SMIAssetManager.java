/*
 * Gives one mini-game the asset paths it needs and loads its three texture atlases and seven
 * sounds through the shared base manager. It also picks a random "correct answer" note. Once
 * loading has finished, it turns the atlases into one map from region name to region, built on
 * first use. The load methods must have run and the manager must have finished loading before
 * getAtlasCache, getAtlasWithName or getAllAssetNames is called, because building the map fetches
 * the loaded atlases with get.
 */
package com.quamelio.peak.games.smi.asset;

import android.content.Context;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;
import com.quamelio.peak.common.games.utils.random.SHRDefaultRandom;
import com.quamelio.peak.common.games.utils.random.SHRRandom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SMIAssetManager extends SHRGeneralAssetManager {

    public static final String DRAWABLE_PATH = "drawable/";
    public static final String SOUND_PATH = "audio/";

    public static final String SMI_GRID_SLIDE_SOUND = SOUND_PATH + "sfx_gridSlide.wav";
    public static final String SMI_WRONG_TAP_SOUND = SOUND_PATH + "unhappy.wav";

    public static final String SMI_CORRECT0_SOUND = SOUND_PATH + "Glokenspiel Note 1.wav";
    public static final String SMI_CORRECT1_SOUND = SOUND_PATH + "Glokenspiel Note 2.wav";
    public static final String SMI_CORRECT2_SOUND = SOUND_PATH + "Glokenspiel Note 3.wav";
    public static final String SMI_CORRECT3_SOUND = SOUND_PATH + "Glokenspiel Note 4.wav";
    public static final String SMI_CORRECT4_SOUND = SOUND_PATH + "Glokenspiel Note 5.wav";

    public static final String SMI_TEXTURE_ATLAS0 = DRAWABLE_PATH + "SMIAssets/SMIAssets0.atlas";
    public static final String SMI_TEXTURE_ATLAS1 = DRAWABLE_PATH + "SMIAssets/SMIAssets1.atlas";
    public static final String SMI_TEXTURE_ATLAS2 = DRAWABLE_PATH + "SMIAssets/SMIAssets2.atlas";

    private SHRRandom rand = new SHRDefaultRandom();

    private Map<String, TextureRegion> atlasCache;

    public SMIAssetManager(Context context, IAssetLoadingConfig assetsConfig, IAssetPackageResolver assetPackageResolver, String gameIdentifier) {
        super(context, assetsConfig, assetPackageResolver, gameIdentifier);
    }

    @Override
    public void loadFonts() {
    }

    @Override
    public void loadTextures() {
        load(SMI_TEXTURE_ATLAS0, TextureAtlas.class);
        load(SMI_TEXTURE_ATLAS1, TextureAtlas.class);
        load(SMI_TEXTURE_ATLAS2, TextureAtlas.class);
    }

    /**
     * Maps the value from rand.nextIntInRange(0, 4) to one of the five glockenspiel notes. Any
     * value other than 0–3 falls to the default branch and returns the fifth note, so every value
     * gets a sound.
     */
    public Sound getRandomCorrectSound() {

        int val = rand.nextIntInRange(0, 4);

        switch (val) {
            case 0:
                return get(SMI_CORRECT0_SOUND, Sound.class);
            case 1:
                return get(SMI_CORRECT1_SOUND, Sound.class);
            case 2:
                return get(SMI_CORRECT2_SOUND, Sound.class);
            case 3:
                return get(SMI_CORRECT3_SOUND, Sound.class);
            default:
                return get(SMI_CORRECT4_SOUND, Sound.class);
        }
    }

    @Override
    public void loadSounds() {

        load(SMI_GRID_SLIDE_SOUND, Sound.class);
        load(SMI_WRONG_TAP_SOUND, Sound.class);

        load(SMI_CORRECT0_SOUND, Sound.class);
        load(SMI_CORRECT1_SOUND, Sound.class);
        load(SMI_CORRECT2_SOUND, Sound.class);
        load(SMI_CORRECT3_SOUND, Sound.class);
        load(SMI_CORRECT4_SOUND, Sound.class);
    }

    /**
     * Merges the regions of the three atlases into atlasCache in the order 0, 1, 2. If two atlases
     * share a region name, the later put replaces the earlier one, so atlas 2 wins over 1 and 1
     * over 0. This requires atlasCache to be non-null already.
     */
    private void preloadCache() {
        Array<TextureAtlas.AtlasRegion> aux = new Array<TextureAtlas.AtlasRegion>();

        TextureAtlas sideAtlas = get(SMI_TEXTURE_ATLAS0, TextureAtlas.class);
        TextureAtlas sideAtlas1 = get(SMI_TEXTURE_ATLAS1, TextureAtlas.class);
        TextureAtlas sideAtlas2 = get(SMI_TEXTURE_ATLAS2, TextureAtlas.class);

        aux.addAll(sideAtlas.getRegions());
        aux.addAll(sideAtlas1.getRegions());
        aux.addAll(sideAtlas2.getRegions());
        for (TextureAtlas.AtlasRegion r : aux) {
            atlasCache.put(r.name, r);
        }
    }


    public Map<String, TextureRegion> getAtlasCache() {
        if (atlasCache == null) {
            // The map is assigned before preloadCache runs, because preloadCache writes into the
            // field and would fail on null. After this, the map is built only once per manager.
            atlasCache = new HashMap<String, TextureRegion>();
            preloadCache();
        }
        return atlasCache;
    }

    public TextureRegion getAtlasWithName(String shape) {
        return getAtlasCache().get(shape);
    }

    public List<String> getAllAssetNames() {
        // Returns a new list each call, so callers can change it without touching the cache. Its
        // order follows HashMap iteration and is not fixed.
        return new ArrayList<String>(getAtlasCache().keySet());
    }
}
