/*
 * Defines the relative paths of this game's texture atlas and four sound effects and queues them
 * through the inherited load method from the loadSounds and loadTextures overrides. Every path is
 * built from one of two folder prefixes.
 */
package com.quamelio.peak.games.ftf.asset;

import android.content.Context;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;

public class FTFAssetsManager extends SHRGeneralAssetManager {

    /**
     * The public path constants concatenate these prefixes, so for example the error sound
     * resolves to audio/sfx_wordPath_errorTile.wav.
     */
    private static final String DRAWABLE_PATH = "drawable/";
    private static final String AUDIO_PATH = "audio/";

    //Atlas
    public static final String FTF_ASSETS=DRAWABLE_PATH+"FTFAssets.atlas";

    //Error sound
    public static final String FTF_ERROR_SOUND_NAME = AUDIO_PATH + "sfx_wordPath_errorTile.wav";

    //Sound when picking tiles

    public static final String FTF_PICKUP_SOUND_NAME=AUDIO_PATH+"sfx_wordPath_pickUp.wav";

    //Sound when placing tile
    public  static final String FTF_PLACE_TILE_SOUND_NAME=AUDIO_PATH+"sfx_wordPath_placeTile.wav";
	
	//Sound on collision
    public  static final String FTF_COLLISION_SOUND_NAME=AUDIO_PATH+"sfx_bump2.wav";


    /**
     * All four arguments are forwarded to the base class unchanged; this class adds no state of
     * its own.
     */
    public FTFAssetsManager(Context context, IAssetLoadingConfig loadingConfig, IAssetPackageResolver packageResolver, String assetPackage){
		super(context, loadingConfig, packageResolver, assetPackage);
	}
	
	/**
	 * Registers each sound path with the Sound type. Adding a new sound constant has no effect
	 * unless it is also loaded here.
	 */
	@Override
	public void loadSounds() {

        this.load(FTFAssetsManager.FTF_COLLISION_SOUND_NAME, Sound.class);
        this.load(FTFAssetsManager.FTF_ERROR_SOUND_NAME, Sound.class);
        this.load(FTFAssetsManager.FTF_PICKUP_SOUND_NAME, Sound.class);
        this.load(FTFAssetsManager.FTF_PLACE_TILE_SOUND_NAME, Sound.class);


	}

	/**
	 * The whole game draws from a single TextureAtlas, so this one registration covers every
	 * texture.
	 */
	@Override
	public void loadTextures() {
	    this.load(FTFAssetsManager.FTF_ASSETS, TextureAtlas.class);




	}

	/**
	 * Registers nothing, so this game loads no fonts through its own asset manager.
	 */
	@Override
	public void loadFonts() {
	

	}

}
