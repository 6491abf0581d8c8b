/*
 * Queues particles, textures and sounds with the inherited loader, then hands them out through
 * getters that fetch each asset on first use and keep it. The load methods must have run, and
 * loading must have finished, before any getter is called, because the getters go straight to
 * get(). Atlas regions are looked up by name and cached in a map, and the animation getters build
 * their frame arrays from that cache once. Groups of sound variants are wrapped in random
 * collections, so repeated calls can return different sounds.
 */
package com.quamelio.peak.games.edf.asset;

import android.content.Context;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;
import com.quamelio.peak.common.games.utils.random.SHRRandomCollection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class EDFAssetManager extends SHRGeneralAssetManager {

	/**
	 * Keyed by region name. A name that findRegion does not find is stored with its null region,
	 * so the atlas is searched only once per name.
	 */
	private Map<String, TextureRegion> cachedTextureRegions = new HashMap<String, TextureRegion>();
	/**
	 * Built on first request and reused. Forward and reversed mine frames are separate arrays that
	 * share the same cached regions.
	 */
	private TextureRegion[] meteorAnimationTextures;
	private TextureRegion[] mineAnimationTextures;
	private TextureRegion[] mineAnimationTexturesReversed;

	public static final String PARTICLE_PATH = "particles/";
	private static final String DRAWABLE_PATH = "drawable/";
	private static final String SOUND_PATH = "audio/";

	private static final String EDF_TEXTURE_ATLAS = "EDFAssets/EDFAssets";
	/**
	 * Set by loadTextures from the folder that loadAtlasesWithName returns. getTextureWithName
	 * depends on it, so loadTextures must run first.
	 */
	private String EDF_TEXTURE_ATLAS_PATH;
	private static final String EDF_AID_PACK_HIT_SOUND = SOUND_PATH + "sfx_earthDefence_aid_pack_hit.m4a";
	private static final String EDF_AMBIENT_SOUND = SOUND_PATH + "amb_earthDefence_lp.m4a";
	private static final String EDF_BACKGROUND_IMAGE = DRAWABLE_PATH + "EDFBackground.jpg";
	private static final String EDF_AID_PACK_IMAGE = DRAWABLE_PATH + "EDFInstructionsAidPackage.png";
	private static final String EDF_EARTH_HIT1_SOUND = SOUND_PATH + "sfx_earthDefence_hit_earth01.m4a";
	private static final String EDF_EARTH_HIT2_SOUND = SOUND_PATH + "sfx_earthDefence_hit_earth02.m4a";
	private static final String EDF_EARTH_HIT3_SOUND = SOUND_PATH + "sfx_earthDefence_hit_earth03.m4a";
	private static final String EDF_MINE_HIT1_SOUND = SOUND_PATH + "sfx_earthDefence_hit_mine01.m4a";
	private static final String EDF_MINE_HIT2_SOUND = SOUND_PATH + "sfx_earthDefence_hit_mine02.m4a";
	private static final String EDF_MINE_HIT3_SOUND = SOUND_PATH + "sfx_earthDefence_hit_mine03.m4a";
	private static final String EDF_MINE_PLACED_SOUND = SOUND_PATH + "sfx_earthDefence_place_mine.m4a";
	private static final String EDF_MINE_TICK1_SOUND = SOUND_PATH + "sfx_earthDefence_tick_lp01.m4a";
	private static final String EDF_MINE_TICK2_SOUND = SOUND_PATH + "sfx_earthDefence_tick_lp02.m4a";
	private static final String EDF_MINE_TIMEOUT1_SOUND = SOUND_PATH + "sfx_earthDefence_time_out01.m4a";
	private static final String EDF_MINE_TIMEOUT2_SOUND = SOUND_PATH + "sfx_earthDefence_time_out02.m4a";
	private static final String EDF_NEAR_MISS1_SOUND = SOUND_PATH + "sfx_earthDefence_near_miss01.m4a";
	private static final String EDF_NEAR_MISS2_SOUND = SOUND_PATH + "sfx_earthDefence_near_miss02.m4a";

	public static final String EDF_PARTICLE = PARTICLE_PATH + "EDFParticle.p";
	public static final String EDF_PARTICLE_EARTH = PARTICLE_PATH + "EDFParticleEarth.p";

	//Audio
	private Sound ambientSound;
	private Sound minePlacedSound;
	private Sound aidPackSound;
	/**
	 * Each collection is built from the loaded variants the first time its getter runs.
	 */
	private SHRRandomCollection<Sound> earthHitSoundCollection, mineHitSoundCollection, mineTickSoundCollection, mineTimeoutSoundCollection, nearMissSoundCollection;

	public EDFAssetManager(Context context, IAssetLoadingConfig loadingConfig, IAssetPackageResolver packageResolver, String gameName) {
		super(context, loadingConfig,  packageResolver, gameName);
	}

	@Override
	public void loadParticles() {
		load(EDF_PARTICLE, ParticleEffect.class);
		load(EDF_PARTICLE_EARTH, ParticleEffect.class);
	}

	/**
	 * Left empty because no fonts of this game's own are queued.
	 */
	@Override
	public void loadFonts() {
	}

	@Override
	public void loadTextures() {
		// Example: if loadAtlasesWithName returns "dir", the path becomes
		// "dir/EDFAssets/EDFAssets.atlas".
		EDF_TEXTURE_ATLAS_PATH = loadAtlasesWithName(EDF_TEXTURE_ATLAS) + "/" + EDF_TEXTURE_ATLAS + ".atlas";
		load(EDF_BACKGROUND_IMAGE, Texture.class);
		load(EDF_AID_PACK_IMAGE, Texture.class);
	}

	@Override
	public void loadSounds() {
		load(EDF_AMBIENT_SOUND, Sound.class);
		load(EDF_MINE_PLACED_SOUND, Sound.class);
		load(EDF_AID_PACK_HIT_SOUND, Sound.class);
		load(EDF_EARTH_HIT1_SOUND, Sound.class);
		load(EDF_EARTH_HIT2_SOUND, Sound.class);
		load(EDF_EARTH_HIT3_SOUND, Sound.class);
		load(EDF_MINE_HIT1_SOUND, Sound.class);
		load(EDF_MINE_HIT2_SOUND, Sound.class);
		load(EDF_MINE_HIT3_SOUND, Sound.class);
		load(EDF_MINE_TICK1_SOUND, Sound.class);
		load(EDF_MINE_TICK2_SOUND, Sound.class);
		load(EDF_MINE_TIMEOUT1_SOUND, Sound.class);
		load(EDF_MINE_TIMEOUT2_SOUND, Sound.class);
		load(EDF_NEAR_MISS1_SOUND, Sound.class);
		load(EDF_NEAR_MISS2_SOUND, Sound.class);
	}

	public Sound getAmbientSound() {
		// The first call fetches and keeps the sound, and later calls skip the lookup.
		if (ambientSound == null) {
			ambientSound = get(EDF_AMBIENT_SOUND, Sound.class);
		}
		return ambientSound;
	}

	public Sound getMinePlacedSound() {
		if (minePlacedSound == null) {
			minePlacedSound = get(EDF_MINE_PLACED_SOUND, Sound.class);
		}
		return minePlacedSound;
	}

	public Sound getAidPackSound() {
		if (aidPackSound == null) {
			aidPackSound = get(EDF_AID_PACK_HIT_SOUND, Sound.class);
		}
		return aidPackSound;
	}

	public Sound getEarthHitSound() {
		// The list is assembled only on the first call, and every call returns randomObject() from
		// the three hit variants.
		if (earthHitSoundCollection == null) {
			List<Sound> earthHitSounds = new ArrayList<Sound>();
			earthHitSounds.add(get(EDF_EARTH_HIT1_SOUND, Sound.class));
			earthHitSounds.add(get(EDF_EARTH_HIT2_SOUND, Sound.class));
			earthHitSounds.add(get(EDF_EARTH_HIT3_SOUND, Sound.class));
			earthHitSoundCollection = new SHRRandomCollection<Sound>(earthHitSounds);
		}
		return earthHitSoundCollection.randomObject();
	}

	public Sound getMineHitSound() {
		if (mineHitSoundCollection == null) {
			List<Sound> mineHitSounds = new ArrayList<Sound>();
			mineHitSounds.add(get(EDF_MINE_HIT1_SOUND, Sound.class));
			mineHitSounds.add(get(EDF_MINE_HIT2_SOUND, Sound.class));
			mineHitSounds.add(get(EDF_MINE_HIT3_SOUND, Sound.class));
			mineHitSoundCollection = new SHRRandomCollection<Sound>(mineHitSounds);
		}
		return mineHitSoundCollection.randomObject();
	}

	public Sound getMineTickSound() {
		// The same lazy pattern as the hit sounds, with two tick variants.
		if (mineTickSoundCollection == null) {
			List<Sound> mineTickSounds = new ArrayList<Sound>();
			mineTickSounds.add(get(EDF_MINE_TICK1_SOUND, Sound.class));
			mineTickSounds.add(get(EDF_MINE_TICK2_SOUND, Sound.class));
			mineTickSoundCollection = new SHRRandomCollection<Sound>(mineTickSounds);
		}
		return mineTickSoundCollection.randomObject();
	}

	public Sound getMineTimeoutSound() {
		if (mineTimeoutSoundCollection == null) {
			List<Sound> mineTimeoutSounds = new ArrayList<Sound>();
			mineTimeoutSounds.add(get(EDF_MINE_TIMEOUT1_SOUND, Sound.class));
			mineTimeoutSounds.add(get(EDF_MINE_TIMEOUT2_SOUND, Sound.class));
			mineTimeoutSoundCollection = new SHRRandomCollection<Sound>(mineTimeoutSounds);
		}
		return mineTimeoutSoundCollection.randomObject();
	}

	public Sound getNearMissSound() {
		if (nearMissSoundCollection == null) {
			List<Sound> nearMissSounds = new ArrayList<Sound>();
			nearMissSounds.add(get(EDF_NEAR_MISS1_SOUND, Sound.class));
			nearMissSounds.add(get(EDF_NEAR_MISS2_SOUND, Sound.class));
			nearMissSoundCollection = new SHRRandomCollection<Sound>(nearMissSounds);
		}
		return nearMissSoundCollection.randomObject();
	}

	public TextureRegion getTextureWithName(String name) {
		// containsKey is used instead of a null check, so names that resolved to null are not
		// searched again.
		if (cachedTextureRegions.containsKey(name)) {
			return cachedTextureRegions.get(name);
		} else {
			// Needs loadTextures to have run and the atlas to be loaded.
			TextureAtlas atlas = get(EDF_TEXTURE_ATLAS_PATH, TextureAtlas.class);
			TextureRegion region = atlas.findRegion(name);
			cachedTextureRegions.put(name, region);
			return region;
		}
	}

	public TextureRegion[] getMeteorAnimationTextures() {
		if (meteorAnimationTextures == null) {
			List<TextureRegion> textures = new ArrayList<TextureRegion>();
			// Frame names run from EDFMeteor01 to EDFMeteor20, with %02d padding single digits, so
			// 7 becomes EDFMeteor07.
			for (int i = 1; i < 21; i ++) {
				TextureRegion frame = getTextureWithName(String.format(Locale.ENGLISH, "EDFMeteor%02d", i));
				textures.add(frame);
			}
			meteorAnimationTextures = new TextureRegion[textures.size()];
			// toArray fills the presized array and returns it, and the assignment keeps the array
			// that is returned.
			meteorAnimationTextures = textures.toArray(meteorAnimationTextures);
		}
		return meteorAnimationTextures;
	}

	/**
	 * Retrieves an array of the animation frames for the mine animation.
	 * @param reversed true if the frames have to be in reversed order, false otherwise.
	 * @return the array of the animation frames.
	 */
	public TextureRegion[] getMineAnimationTextures(boolean reversed) {
		if (reversed) {
			if (mineAnimationTexturesReversed == null) {
				List<TextureRegion> textures = new ArrayList<TextureRegion>();
				// Counts down from 14 to 1, so EDFMineAnim14 is the first frame.
				for (int i = 14; i > 0; i --) {
					TextureRegion frame = getTextureWithName(String.format(Locale.ENGLISH, "EDFMineAnim%02d", i));
					textures.add(frame);
				}
				mineAnimationTexturesReversed = new TextureRegion[textures.size()];
				mineAnimationTexturesReversed = textures.toArray(mineAnimationTexturesReversed);
			}
			return mineAnimationTexturesReversed;
		} else {
			if (mineAnimationTextures == null) {
				List<TextureRegion> textures = new ArrayList<TextureRegion>();
				// Indices 1 to 14 give the same 14 frames as the reversed branch, in forward
				// order.
				for (int i = 1; i < 15; i ++) {
					TextureRegion frame = getTextureWithName(String.format(Locale.ENGLISH, "EDFMineAnim%02d", i));
					textures.add(frame);
				}
				mineAnimationTextures = new TextureRegion[textures.size()];
				mineAnimationTextures = textures.toArray(mineAnimationTextures);
			}
			return mineAnimationTextures;
		}
	}

	public TextureRegion getBackgroundImage() {
		// Not cached: each call wraps the loaded texture in a new region that covers all of it.
		Texture backgroundTexture = get(EDF_BACKGROUND_IMAGE, Texture.class);
		return new TextureRegion(backgroundTexture);
	}

	public TextureRegion getAidPackImage() {
		// Follows the same pattern as the background, creating a fresh full-texture region on
		// every call.
		Texture agingTexture = get(EDF_AID_PACK_IMAGE, Texture.class);
		return new TextureRegion(agingTexture);
	}
}
