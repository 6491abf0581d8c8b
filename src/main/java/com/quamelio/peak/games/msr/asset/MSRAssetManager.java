/*
 * Queues the MSR game's five texture atlases, three sound effects and one particle effect by
 * passing each path and asset type to the inherited load method, and records which font file the
 * tap text uses. Each override only registers paths; nothing here waits for loading to finish. No
 * font is loaded here at all: loadFonts just copies an inherited file name into a static field.
 * Path constants are a folder prefix joined to a file name.
 */
package com.quamelio.peak.games.msr.asset;

import android.content.Context;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;

public class MSRAssetManager extends SHRGeneralAssetManager{

	/*
	 * Text Drawing Constants
	 */
	public static String MSR_TAP_FONT;


	/*
	 * Sound and Particle Paths
	 */

	public static final String SOUND_PATH = "audio/";
	/**
	 * Each sound path is SOUND_PATH plus a file name, for example audio/sfx_mustSort_appear.wav,
	 * and each is loaded as a Sound in loadSounds.
	 */
	public static final String MSR_APPEAR_SOUND = SOUND_PATH + "sfx_mustSort_appear.wav";
	public static final String MSR_SWAP_SOUND = SOUND_PATH + "sfx_mustSort_swap.wav";
	public static final String MSR_CORRECT_SOUND = SOUND_PATH + "sfx_mustSort_correct.wav";
	
	public static final String PARTICLE_PATH = "particles/";
	/**
	 * Particle effect file under particles/, loaded as a ParticleEffect in loadParticles.
	 */
	public static final String MSR_PARTICLE = PARTICLE_PATH + "MSRParticle.p";
	
	/*
	 * Asset Loading Constants
	 */

	public static final String DRAWABLE_PATH = "drawable/";
	/**
	 * Atlas paths under drawable/, each loaded as a TextureAtlas in loadTextures.
	 */
	public static final String MSR_TEXTURE_ATLAS = DRAWABLE_PATH + "MSRAssets.atlas/MSRAssets.atlas";
	public static final String MSR_GREY_TEXTURE_ATLAS = DRAWABLE_PATH + "MSRGreyAssets/MSRGreyAssets.atlas";
	public static final String MSR_WRONG_TEXTURE_ATLAS = DRAWABLE_PATH + "MSRWrongAssets/MSRWrongAssets.atlas";
	public static final String MSR_POT_TEXTURE_ATLAS = DRAWABLE_PATH + "MSRPotAssets/MSRPotAssets.atlas";
	public static final String MSR_POPUP_TEXTURE_ATLAS = DRAWABLE_PATH + "MSRPopupAssets/MSRPopupAssets.atlas";

	/**
	 * These are plain names rather than file paths: no folder prefix is joined to them, and none
	 * is passed to load here.
	 */
	public static final String MSR_CENTRE_LINE = "MSRLine";
	public static final String MSR_SHAPE_PREFIX = "MSRShape";
	public static final String MSR_ARROW_PREFIX = "MSRArrow";
	public static final String MSR_POT_PREFIX = "Pot";
	public static final String MSR_POT_WHITE_PREFIX = "PotW";
	public static final String MSR_WRONG_PREFIX = "Wrong";
	public static final String MSR_DONT_TOUCH = "MSRDontTouchSign";
	public static final String MSR_SHAPE_TINT = "MSRShapeTint";
	


	/**
	 * Both constructors forward every argument to the superclass unchanged; this one omits the
	 * FileHandleResolver that the second accepts.
	 */
	public MSRAssetManager(Context context, IAssetLoadingConfig config, IAssetPackageResolver packageResolver, String packageName) {
		super(context, config, packageResolver, packageName);
	}

	public MSRAssetManager(Context context, FileHandleResolver resolver, IAssetLoadingConfig config, IAssetPackageResolver packageResolver, String packageName) {
		super(context, resolver, config, packageResolver, packageName);
	}

	@Override
	public void loadTextures() {
		load(MSR_TEXTURE_ATLAS, TextureAtlas.class);
		load(MSR_GREY_TEXTURE_ATLAS, TextureAtlas.class);
		load(MSR_WRONG_TEXTURE_ATLAS, TextureAtlas.class);
		load(MSR_POT_TEXTURE_ATLAS, TextureAtlas.class);
		load(MSR_POPUP_TEXTURE_ATLAS, TextureAtlas.class);
	}

	@Override
	public void loadFonts() {
		// Only assigns the name, so MSR_TAP_FONT stays null until this runs; being static, the
		// value is shared by every instance.
		MSR_TAP_FONT = GOTHAM_LIGHT_FONT_FILE;
	}

	@Override
	public void loadSounds() {
		load(MSR_APPEAR_SOUND, Sound.class);
		load(MSR_CORRECT_SOUND, Sound.class);
		load(MSR_SWAP_SOUND, Sound.class);
	}

	@Override
	public void loadParticles() {
		load(MSR_PARTICLE, ParticleEffect.class);
	}
}
