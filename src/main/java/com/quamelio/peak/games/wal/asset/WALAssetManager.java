/*
 * Declares where the word game's textures, sounds, fonts and particle effect live, and the region
 * names inside its single texture atlas. Each load hook override queues its assets by path through
 * the inherited load(...). The exception is loadFonts, which loads nothing and only points the two
 * static font fields at font-file constants inherited from the base manager. The model classes
 * later fetch the atlas and fonts by these same names, so the hooks have to have run and the atlas
 * has to be loaded before any letter actor is built.
 */
package com.quamelio.peak.games.wal.asset;

import android.content.Context;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;

public class WALAssetManager extends SHRGeneralAssetManager {

	/**
	 * Textures
	 */
    public static final String DRAWABLE_PATH = "drawable/";
	/**
	 * The path is relative to the assets root passed to the constructor; every region name below
	 * is looked up inside this one atlas.
	 */
	public static final String WAL_TEXTURE_ATLAS = DRAWABLE_PATH + "WALAssets/WALAssets.atlas";

	/**
	 * Sub-regions in the texture atlas
	 */
	public static final String WAL_UNDERSCORE = "WALUnderscoreSymbol";
    public static final String WAL_CROSS = "WALXSymbol";

	/**
	 * The four box states: PreSet for given letters, Empty for slots to fill, Right and Wrong for
	 * the result.
	 */
	public static final String WAL_LETTER_BOX_PRESET = "WALLetterBoxPreSet";
	public static final String WAL_LETTER_BOX_RIGHT = "WALLetterBoxRight";
	public static final String WAL_LETTER_BOX_WRONG = "WALLetterBoxWrong";
	public static final String WAL_LETTER_BOX_EMPTY = "WALLetterBoxEmpty";

	public static final String WAL_LETTER_BOX_SELECTED_PRESET = "WALLetterBoxSelectedPreSet";
	public static final String WAL_LETTER_BOX_SELECTED_EMPTY = "WALLetterBoxSelectedEmpty";

    public static final String WAL_LETTER_BUTTON = "WALLetterButton";
	public static final String WAL_LETTER_BUTTON_RED = "WALLetterButtonRed";

	public static final String WAL_POINTS_CONTAINER = "GUIPointsContainer";

    /**
     * Fonts
     */
    public static String WAL_ASSOCIATION_FONT;
    /**
     * These are not final and stay null until loadFonts runs; both letter actors pass
     * WAL_REGULAR_FONT to getFont when they are constructed.
     */
    public static String WAL_REGULAR_FONT;

	/**
	 * Sounds
	 */
	public static final String SOUND_PATH = "audio/";

	public static final String WAL_CORRECT_WORD_SOUND = SOUND_PATH + "WALCorrectWord.wav";
	public static final String WAL_INCORRECT_WORD_SOUND = SOUND_PATH + "WALIncorrectWord.wav";
	public static final String WAL_KEYBOARD_SOUND = SOUND_PATH + "WALKeyboardTap.wav";
	public static final String WAL_REMOVE_LETTER_SOUND = SOUND_PATH + "WALRemoveLetter.wav";
	public static final String WAL_SELECT_WORD_SOUND = SOUND_PATH + "WALSelectWord.wav";

	/**
	 * Particle paths
	 */
	public static final String PARTICLE_PATH = "particles/";

	public static final String WAL_PARTICLE = PARTICLE_PATH + "BlueExplode.p";

	public WALAssetManager(Context context, IAssetLoadingConfig config, IAssetPackageResolver assetPackageResolver, String assetsRoot) {
		super(context, config, assetPackageResolver, assetsRoot);
	}

	/**
	 * Same as the other constructor, but with a caller-supplied FileHandleResolver passed on to
	 * the base manager.
	 */
	public WALAssetManager(Context context, FileHandleResolver resolver, IAssetLoadingConfig config, IAssetPackageResolver assetPackageResolver, String assetsRoot) {
		super(context, resolver, config, assetPackageResolver, assetsRoot);
	}

	@Override public void loadTextures() {
        load(WAL_TEXTURE_ATLAS, TextureAtlas.class);
    }

	@Override public void loadFonts() {
		// The field used for key and slot letters gets the bold file, and the association field
		// gets the regular file.
		WAL_REGULAR_FONT = MONTSERRAT_BOLD_FONT_FILE;
        WAL_ASSOCIATION_FONT = MONTSERRAT_REGULAR_FONT_FILE;
    }

	/**
	 * Each sound is queued by its path under audio/ and typed as Sound.
	 */
	@Override public void loadSounds() {
		load(WAL_CORRECT_WORD_SOUND, Sound.class);
		load(WAL_INCORRECT_WORD_SOUND, Sound.class);
		load(WAL_KEYBOARD_SOUND, Sound.class);
		load(WAL_REMOVE_LETTER_SOUND, Sound.class);
		load(WAL_SELECT_WORD_SOUND, Sound.class);
	}

	@Override public void loadParticles() {
		load(WAL_PARTICLE, ParticleEffect.class);
	}
}
