/*
 * Loads and serves the TAP game's graphics and sounds on top of the shared general asset manager.
 * The load methods only queue the texture atlas, four sound effects and one particle effect.
 * loadTextureRegions then waits for the atlas and builds a TAPTextureBuilder, which draws every
 * card and shape colour combination into frame buffers. Callers must therefore load textures, call
 * loadTextureRegions, and only then ask for combined regions. Until then, both getTextureRegion
 * methods return null. Named sprites can be read straight from the atlas with findRegion.
 */
package com.quamelio.peak.games.tap.asset;

import android.content.Context;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;
import com.quamelio.peak.games.tap.model.enums.TAPColourType;
import com.quamelio.peak.games.tap.model.enums.TAPShapeType;

public class TAPAssetManager extends SHRGeneralAssetManager {
	public static final String ASSETS = "drawable/TAPAssets.atlas";
	
	//Sprites
	public static final String MULTIPLIER 			= "TAPBonus2x";
	/**
	 * Sprite names are region names inside the ASSETS atlas, looked up through findRegion.
	 */
	public static final String TARGET_ICON 			= "TAPTargetIcon";
	public static final String CARD_INNER 			= "TAPCardInner";
	public static final String CARD_OUTER 			= "TAPCardOuter";
	public static final String CARD_TICKMARK 		= "TAPCardTickmark";
	public static final String CARD_MISSED_HORIZONTAL = "TAPCardMissed2";
	public static final String CARD_MISSED_VERTICAL = "TAPCardMissed1";
	public static final String STAR_INNER 			= "TAPShape1Inner";
	public static final String STAR_OUTER 			= "TAPShape1Outer";
	public static final String DIAMOND_INNER 		= "TAPShape2Inner";
	public static final String DIAMOND_OUTER 		= "TAPShape2Outer";
	public static final String TRIANGLE_INNER		= "TAPShape3Inner";
	public static final String TRIANGLE_OUTER 		= "TAPShape3Outer";
	public static final String POPUP 				= "TAP2FingersPopup";
	//Particle
	public static final String PARTICLE	 		 	= "particles/TAPparticle.p";
	//Sounds
	public static final String SOUND_INCORRECT 		= "audio/WOFIncorrect.wav";
	public static final String SOUND_SINGLE_CORRECT = "audio/sfx_mustSort_correct.wav";
	public static final String SOUND_MULTI 			= "audio/sfx_TAPmulti.wav";
	public static final String SOUND_FLIP_CORRECT 	= "audio/MEMTileFlip.wav";

	
	private static final String PARTICLE_PATH = "particles/";
	
	private static final String DRAWABLE_PATH = "drawable/";
	private static final String AUDIO_PATH   = "audio/";

	/**
	 * Stays null until loadTextureRegions runs, so the getters and dispose must handle null.
	 */
	private TAPTextureBuilder textureBuilder;

	/********************************************************************************
	 * CONSTRUCTORS
	 ********************************************************************************/
	public TAPAssetManager(Context context, IAssetLoadingConfig assetLoadingConfig, IAssetPackageResolver assetPackageResolver, String gameWorldBundleName) {
		super(context, assetLoadingConfig, assetPackageResolver, gameWorldBundleName);
	}
	public TAPAssetManager(Context context, FileHandleResolver fileHandleResolver, IAssetLoadingConfig assetLoadingConfig, IAssetPackageResolver assetPackageResolver, String gameWorldBundleName) {
		super(context, fileHandleResolver, assetLoadingConfig, assetPackageResolver, gameWorldBundleName);
	}

	/********************************************************************************
	 * LOADERS
	 ********************************************************************************/
	@Override
	public void loadTextures() {
		// This only queues the atlas; findRegion needs it fully loaded first.
		load(ASSETS, TextureAtlas.class);
	}

	/**
	 * Creates the internal texture regions atlas. Renders all the needed
	 * card and shape textures into frame buffer objects and creates the
	 * required texture regions.
	 */
	public void loadTextureRegions () {

		// In case loading of the assets in the atlas haven't been finished yet, finish loading
		if (!isLoaded(ASSETS, TextureAtlas.class))
			finishLoading();
		
		// The builder's constructor calls findRegion on this manager and renders right away, so
		// the atlas must be loaded and a GL context must exist.
		textureBuilder = new TAPTextureBuilder(this);
	}

	@Override
	public void loadSounds() {
		// Sounds are queued under their path constants and fetched later with the same paths.
		load(SOUND_INCORRECT, Sound.class);
		load(SOUND_FLIP_CORRECT, Sound.class);
		load(SOUND_SINGLE_CORRECT, Sound.class);
		load(SOUND_MULTI, Sound.class);
		
		
	}
	
	@Override
	public void loadFonts() {
	}
	
	@Override
	public void loadParticles() {
		// The base manager's particles are queued first, then the TAP effect is added.
		super.loadParticles();
		load(PARTICLE, ParticleEffect.class);
	}
	
	
	@Override
	public synchronized void dispose() {
		// The null check covers a manager whose loadTextureRegions never ran; the builder's frame
		// buffers are released before the base assets.
		if (textureBuilder != null) textureBuilder.dispose();
		super.dispose();
	}

	/********************************************************************************
	 * PUBLIC METHODS
	 ********************************************************************************/

	public TextureAtlas.AtlasRegion findRegion (String id) {
		// Returns null for an unknown region name; get fails if the atlas has not finished
		// loading.
		return get(ASSETS, TextureAtlas.class).findRegion(id);
	}
	
	public TextureRegion getTextureRegion(TAPColourType cardColourType, TAPColourType shapeColourType, TAPShapeType shapeType) {
		// Pass TAPNone for any missing part, for example a card with no shape uses TAPNone for
		// both shape colour and shape type.
		return textureBuilder == null ? null : textureBuilder.getTextureRegion(cardColourType, shapeColourType, shapeType);
	}

	public TextureRegion getTextureRegion(String key) {
		// The key is the three types' toString values joined together; TAPNone's string on its own
		// selects the purple blank card.
		return textureBuilder == null ? null : textureBuilder.getTextureRegion(key);
	}
}
