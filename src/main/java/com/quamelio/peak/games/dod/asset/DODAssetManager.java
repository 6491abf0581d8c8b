/*
 * Loads and hands out the flame-dodging game's graphics and sounds. The load methods queue a
 * background texture, one texture atlas and fifteen sound files, and the getters fetch them once
 * that loading has finished. Sounds, atlas regions and frame sequences are built on first request
 * and kept in fields, so later calls reuse them. Frame sequences are assembled from numbered atlas
 * regions through the shared region cache, and each call to the happy, sad and water getters picks
 * one sound at random from its own set.
 */
package com.quamelio.peak.games.dod.asset;

import android.content.Context;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;
import com.quamelio.peak.common.games.utils.random.SHRDefaultRandom;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.common.games.utils.random.SHRRandomCollection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DODAssetManager extends SHRGeneralAssetManager {
	private static final String DRAWABLE_PATH = "drawable/";
	private static final String SOUND_PATH = "audio/";
	private static final String DOD_BACKGROUND_IMAGE = DRAWABLE_PATH + "DODBackground.jpg";
	private static final String DOD_TEXTURE_ATLAS = "DODAssets/DODAssets";
	private static final String DOD_WATER1_SOUND = SOUND_PATH + "sfx_flameDodge_water01 (1).m4a";
	private static final String DOD_WATER2_SOUND = SOUND_PATH + "sfx_flameDodge_water02 (1).m4a";
	private static final String DOD_WATER3_SOUND = SOUND_PATH + "sfx_flameDodge_water03 (1).m4a";
	private static final String DOD_WATER4_SOUND = SOUND_PATH + "sfx_flameDodge_water04 (1).m4a";
	private static final String DOD_WATER5_SOUND = SOUND_PATH + "sfx_flameDodge_water05 (1).m4a";
	private static final String DOD_HAPPY1_SOUND = SOUND_PATH + "vo_flameDodge_happy01.m4a";
	private static final String DOD_HAPPY2_SOUND = SOUND_PATH + "vo_flameDodge_happy02.m4a";
	private static final String DOD_HAPPY3_SOUND = SOUND_PATH + "vo_flameDodge_happy03.m4a";
	private static final String DOD_HAPPY4_SOUND = SOUND_PATH + "vo_flameDodge_happy04.m4a";
	private static final String DOD_SAD1_SOUND = SOUND_PATH + "vo_flameDodge_sad01.m4a";
	private static final String DOD_SAD2_SOUND = SOUND_PATH + "vo_flameDodge_sad02.m4a";
	private static final String DOD_SAD3_SOUND = SOUND_PATH + "vo_flameDodge_sad03.m4a";
	private static final String DOD_SAD4_SOUND = SOUND_PATH + "vo_flameDodge_sad04.m4a";
	private static final String DOD_BACKGROUND_SOUND = SOUND_PATH + "amb_flameDodge_lp.m4a";
	private static final String DOD_FIRE_SOUND = SOUND_PATH + "sfx_flameDodge_fire_lp01.m4a";

	/**
	 * Full atlas path, set only by loadTextures; getTextureWithName and every frame getter need it
	 * to be set before they run.
	 */
	private String DOD_TEXTURE_ATLAS_PATH;

	/**
	 * Source of the random starting frame for flame animations.
	 */
	private SHRRandom rand = new SHRDefaultRandom();

	private List<TextureRegion> enemyAnimationTexturesList;
	private TextureRegion[] avatarAnimationTextures;
	private TextureRegion[] avatarEndOfRoundAnimationTextures;
	private Sound backgroundSound;
	private Sound fireSound;

	/**
	 * Keyed by region name and filled by getTextureWithName, so each name is looked up in the
	 * atlas only once.
	 */
	private Map<String, TextureRegion> cachedTextureRegions = new HashMap<String, TextureRegion>();
	private SHRRandomCollection<Sound> waterSoundCollection;
	private SHRRandomCollection<Sound> happySoundCollection;
	private SHRRandomCollection<Sound> sadSoundCollection;

	public DODAssetManager(Context context, IAssetLoadingConfig config, IAssetPackageResolver resolver, String target) {
		super(context, config, resolver, target);
	}

	@Override
	public void loadTextures() {
		// The base class resolves the atlas location at load time, and the atlas name plus the
		// .atlas suffix are appended to it, e.g. a returned folder plus
		// "/DODAssets/DODAssets.atlas".
		DOD_TEXTURE_ATLAS_PATH = loadAtlasesWithName(DOD_TEXTURE_ATLAS) + "/" + DOD_TEXTURE_ATLAS + ".atlas";
		load(DOD_BACKGROUND_IMAGE, Texture.class);
	}

	/**
	 * Nothing to load; the game uses no fonts of its own.
	 */
	@Override
	public void loadFonts() {
	}

	/**
	 * On the first call, builds a random collection from the four happy voice clips, then returns
	 * one of them per call; the clips must already have been loaded through loadSounds.
	 */
	public Sound getHappySound() {
		if (happySoundCollection == null) {
			List<Sound> happySounds = new ArrayList<Sound>();
			happySounds.add(get(DOD_HAPPY1_SOUND, Sound.class));
			happySounds.add(get(DOD_HAPPY2_SOUND, Sound.class));
			happySounds.add(get(DOD_HAPPY3_SOUND, Sound.class));
			happySounds.add(get(DOD_HAPPY4_SOUND, Sound.class));
			happySoundCollection = new SHRRandomCollection<Sound>(happySounds);
		}
		return happySoundCollection.randomObject();
	}

	/**
	 * Same lazy pattern as getHappySound, over the five water effects.
	 */
	public Sound getWaterSound() {
		if (waterSoundCollection == null) {
			List<Sound> waterSounds = new ArrayList<Sound>();
			waterSounds.add(get(DOD_WATER1_SOUND, Sound.class));
			waterSounds.add(get(DOD_WATER2_SOUND, Sound.class));
			waterSounds.add(get(DOD_WATER3_SOUND, Sound.class));
			waterSounds.add(get(DOD_WATER4_SOUND, Sound.class));
			waterSounds.add(get(DOD_WATER5_SOUND, Sound.class));
			waterSoundCollection = new SHRRandomCollection<Sound>(waterSounds);
		}
		return waterSoundCollection.randomObject();
	}

	/**
	 * Same pattern, over the four sad voice clips.
	 */
	public Sound getSadSound() {
		if (sadSoundCollection == null) {
			List<Sound> sadSounds = new ArrayList<Sound>();
			sadSounds.add(get(DOD_SAD1_SOUND, Sound.class));
			sadSounds.add(get(DOD_SAD2_SOUND, Sound.class));
			sadSounds.add(get(DOD_SAD3_SOUND, Sound.class));
			sadSounds.add(get(DOD_SAD4_SOUND, Sound.class));
			sadSoundCollection = new SHRRandomCollection<Sound>(sadSounds);
		}
		return sadSoundCollection.randomObject();
	}

	/**
	 * Fetched once, then returned from the field on every later call.
	 */
	public Sound getBackgroundSound() {
		if(backgroundSound == null) {
			backgroundSound = get(DOD_BACKGROUND_SOUND, Sound.class);
		}
		return backgroundSound;
	}

	public Sound getFireSound() {
		if(fireSound == null) {
			fireSound = get(DOD_FIRE_SOUND, Sound.class);
		}
		return fireSound;
	}

	/**
	 * Queues all fifteen sounds under the same paths the getters use; the getters are meant to run
	 * only after this queue has loaded.
	 */
	@Override
	public void loadSounds() {
		load(DOD_WATER1_SOUND, Sound.class);
		load(DOD_WATER2_SOUND, Sound.class);
		load(DOD_WATER3_SOUND, Sound.class);
		load(DOD_WATER4_SOUND, Sound.class);
		load(DOD_WATER5_SOUND, Sound.class);
		load(DOD_HAPPY1_SOUND, Sound.class);
		load(DOD_HAPPY2_SOUND, Sound.class);
		load(DOD_HAPPY3_SOUND, Sound.class);
		load(DOD_HAPPY4_SOUND, Sound.class);
		load(DOD_SAD1_SOUND, Sound.class);
		load(DOD_SAD2_SOUND, Sound.class);
		load(DOD_SAD3_SOUND, Sound.class);
		load(DOD_SAD4_SOUND, Sound.class);
		load(DOD_BACKGROUND_SOUND, Sound.class);
		load(DOD_FIRE_SOUND, Sound.class);
	}

	/**
	 * Returns the named region of the game atlas and remembers the result by name, so later calls
	 * skip the atlas search.
	 */
	public TextureRegion getTextureWithName(String textureName) {
		if(cachedTextureRegions.containsKey(textureName)) {
			return cachedTextureRegions.get(textureName);
		} else {
			TextureRegion result = get(DOD_TEXTURE_ATLAS_PATH, TextureAtlas.class).findRegion(textureName);
			cachedTextureRegions.put(textureName, result);
			return result;
		}
	}


	/**
	 * Builds the fifteen flame frames, DODFlame01 to DODFlame15, once, then returns a fresh array
	 * per call with them rotated to a random start.
	 */
	public TextureRegion[] getEnemyAnimationTextures() {
		if (enemyAnimationTexturesList == null) {
			enemyAnimationTexturesList = new ArrayList<TextureRegion>();
			for (int i=1; i<16; i++) {
				String regionName = String.format(Locale.ENGLISH, "DODFlame%02d", i);
				enemyAnimationTexturesList.add(getTextureWithName(regionName));
			}
		}
		// Rotate the frames so that each flame starts its animation at a random frame
		List<TextureRegion> result = new ArrayList<TextureRegion>();
		// The modulo wraps the index: with 15 frames and a start of 13 the order is 13, 14, 0, 1 …
		// 12, so every frame appears exactly once.
		int startingTexture = rand.nextInt(enemyAnimationTexturesList.size());
		while (result.size() < enemyAnimationTexturesList.size()) {
			result.add(enemyAnimationTexturesList.get(startingTexture%enemyAnimationTexturesList.size()));
			startingTexture++;
		}
		return result.toArray(new TextureRegion[result.size()]);
	}

	/**
	 * Nineteen bubble frames, DODBubble01 to DODBubble19, built once; every call returns that same
	 * array.
	 */
	public TextureRegion[] getAvatarAnimationTextures() {
		if (avatarAnimationTextures == null) {
			List<TextureRegion> result = new ArrayList<TextureRegion>();
			for (int i=1; i <20; i++) {
				String regionName = String.format(Locale.ENGLISH, "DODBubble%02d", i);
				result.add(getTextureWithName(regionName));
			}
			avatarAnimationTextures = new TextureRegion[result.size()];
			avatarAnimationTextures = result.toArray(avatarAnimationTextures);
		}
		return avatarAnimationTextures;
	}

    /**
     * Fifty-six end-of-round frames, DODBubbleEnd01 to DODBubbleEnd56, cached the same way as
     * getAvatarAnimationTextures.
     */
    public TextureRegion[] getAvatarEndOfRoundAnimationTextures() {
        if (avatarEndOfRoundAnimationTextures == null) {
            List<TextureRegion> result = new ArrayList<TextureRegion>();
            for (int i=1; i <57; i++) {
                String regionName = String.format(Locale.ENGLISH, "DODBubbleEnd%02d", i);
                result.add(getTextureWithName(regionName));
            }
            avatarEndOfRoundAnimationTextures = new TextureRegion[result.size()];
            avatarEndOfRoundAnimationTextures = result.toArray(avatarEndOfRoundAnimationTextures);
        }
        return avatarEndOfRoundAnimationTextures;
    }

	/**
	 * Wraps the loaded background texture in a new region covering the whole texture, on every
	 * call.
	 */
	public TextureRegion getBackgroundImage() {
		Texture backgroundTexture = get(DOD_BACKGROUND_IMAGE, Texture.class);
		return new TextureRegion(backgroundTexture);
	}

}
