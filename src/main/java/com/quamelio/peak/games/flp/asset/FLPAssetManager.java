/*
 * Loads the FLP game's assets through the base manager's hooks. It declares atlas paths, region
 * names inside those atlases and audio paths. loadTextures queues two atlases, loadFonts queues
 * nothing, and loadSounds queues five effects as Sound and one file as Music. findRegion searches
 * only the ASSETS atlas, not BACKGROUND_ASSET.
 */
package com.quamelio.peak.games.flp.asset;

import android.content.Context;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;

public class FLPAssetManager extends SHRGeneralAssetManager {

    /**
     * These atlas paths are used both to queue and to fetch, so a typo makes get fail at lookup
     * time rather than at load time.
     */
    public static final String ASSETS = "drawable/FLPAssets.atlas";
    public static final String BACKGROUND_ASSET = "drawable/FLPBackgroundAsset.atlas";

    /**
     * These are region names looked up inside the loaded atlases, not file paths.
     */
    public static final String BACKGROUND = "flp-background";
    public static final String CARD = "FLPCard";
    public static final String CARD_HINT = "FLPCardHint";
    public static final String BLIMP = "FLPBlimp0";
    public static final String BLIMP_GLOW = "FLPBlimpGlow";
    public static final String LANDING_PAD_IDLE = "FLPLandingPadIdle";
    public static final String LANDING_PAD_GLOW = "FLPLandingPadGlow";
    public static final String LANDING_PAD_GLOW_WRONG = "FLPLandingPadGlowWrong";
    public static final String LANDING_PAD_TARGETED = "FLPLandingPadTargeted";
    public static final String INCOMING_ALERT_CIRCLE = "FLPIncomingAlertCircle";

    /**
     * Audio file paths; each one is queued in loadSounds under the type it must later be fetched
     * with.
     */
    public static final String SLIDER_TOUCH = "audio/sfx_slider_touch.wav";
    public static final String WORDALIKE_REPLACE = "audio/sfx_wordALike_replace.wav";
    public static final String UI_COUNTDOWN = "audio/ui_countdown.wav";
    public static final String FLIGHTPATH_CRASH = "audio/sfx_flightPath_crash02.wav";
    public static final String PUZZLEBLOX_DROP = "audio/sfx_puzzleBlox_drop03.wav";
    public static final String ZOOM_OUT = "audio/amb_FLP_zoom_out_lp01.m4a";

    public FLPAssetManager(Context context, IAssetLoadingConfig iAssetConfig, IAssetPackageResolver iAssetPackageResolver, String assetPackage) {
        super(context, iAssetConfig, iAssetPackageResolver, assetPackage);
    }

    @Override
    public void loadTextures() {
        load(BACKGROUND_ASSET, TextureAtlas.class);
        load(ASSETS, TextureAtlas.class);
    }

    @Override
    public void loadFonts() {
    }

    @Override
    public void loadSounds() {
        load(SLIDER_TOUCH, Sound.class);
        load(WORDALIKE_REPLACE, Sound.class);
        load(UI_COUNTDOWN, Sound.class);
        load(FLIGHTPATH_CRASH, Sound.class);
        load(PUZZLEBLOX_DROP, Sound.class);
        // It is loaded as Music, which streams from its file, instead of as Sound, which libGDX
        // decodes fully into memory.
        load(ZOOM_OUT, Music.class);
    }

    public TextureAtlas.AtlasRegion findRegion(String key) {
        // Expects the ASSETS atlas to have finished loading before this is called; the
        // TextureAtlas lookup returns null for a name it does not contain.
        TextureAtlas atlas = get(FLPAssetManager.ASSETS, TextureAtlas.class);
        return atlas.findRegion(key);
    }

}
