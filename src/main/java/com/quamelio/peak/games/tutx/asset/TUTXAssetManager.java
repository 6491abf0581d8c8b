/*
 * Registers the game's atlases, standalone textures, particle effect, music and numbered sound
 * effects with the inherited asset manager, then hands out texture regions and particle actors.
 * The load* overrides queue assets by path and type. findRegion and createEmitter read those
 * assets back through get, so the matching load must have completed first. The lists of numbered
 * region names are built once, when the class loads, by expanding a format pattern from 1 upward.
 * findRegion uses the turtle swim list to decide which atlas to search.
 */
package com.quamelio.peak.games.tutx.asset;

import android.content.Context;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;
import com.quamelio.peak.common.games.view.widget.ParticleActor;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * TUTXAssetManager - Loads, manages, and provides access to all game assets.
 */
public class TUTXAssetManager extends SHRGeneralAssetManager
{
	// General assets.
	private static final String TUT_ASSETS = "drawable/TUTXAssets.1.atlas";

	// Sea particles.
	public static final String TUT_SEA_BUBBLES = "particles/TUTXTurtle.p";

	// Sounds.
	public static final String TUT_MUSIC_SEA_SOUND_NAME = "audio/mus_santaTraffic.mp3";
	public static final String TUT_AMBIENT_SEA_SOUND_NAME = "audio/amb_santaTraffic_underwater_lp.mp3";

	/**
	 * In these patterns %d is filled by loadSound with 1 to N, and the literal 0 stays in front of
	 * it, so the eat pattern with 5 gives eat01 to eat05.
	 */
	public static final String TUT_JELLY_FISH_EAT_SOUND_NAME = "audio/sfx_santaTraffic_eat0%d.mp3";
	public static final String TUT_BAG_COLLISION_SOUND_NAME = "audio/sfx_santaTraffic_hit_bag0%d.mp3";
	public static final String TUT_OBSTACLE_COLLISION_SOUND_NAME = "audio/sfx_santaTraffic_hit_plant0%d.m4a";
	public static final String TUT_NET_COLLISION_SOUND_NAME = "audio/sfx_santaTraffic_hit_net.mp3";

	// Textures outside atlas.
	public static final String TUT_SEA = "drawable/TUTXSea.png";
	public static final String TUT_CARDS_POPUP = "drawable/TUTXCardsPopup.png";

	// Atlas regions.
	public static final String TUT_SKY = "TUTXSky";
	public static final String TUT_WATER = "TUTXWater";
	public static final String TUT_GROUND = "TUTXGround";
	public static final String TUT_ORB = "TUTXOrb";
	public static final String TUT_ORB_FX = "TUTXOrbFX";
	public static final String TUT_JELLYFISH = "TUTXJellyfish";
	public static final String TUT_PLASTIC_BAG = "TUTXPlasticBag";
	public static final String TUT_INSTRUCTIONS_CONTAINER = "TUTXInstructionsContainer";
	public static final String TUT_INSTRUCTIONS_HAND = "TUTXInstructionsHand";
	
	public static final String TUT_RIPPLE = "INTRippleWhite";

	// Regions.
	public static List<String> TUT_TURTLE_SWIM = loadTexturesName("TUTXTurtleSwim_%d", 25);
	public static List<String> TUT_CARD = loadTexturesName("TUTXCard%d", 4);
	public static List<String> TUT_CARD_HINT = loadTexturesName("TUTXCardHint%d", 4);
	public static List<String> TUT_CLOUD = loadTexturesName("TUTXCloud%d", 3);
	/**
	 * %02d zero-pads the number, giving TUTXObstacleBottom01 and TUTXObstacleBottom02.
	 */
	public static List<String> TUT_OBSTACLE_BOTTOM = loadTexturesName("TUTXObstacleBottom%02d", 2);
	public static List<String> TUT_OBSTACLE_NET = loadTexturesName("TUTXObstacleNet%02d", 2);
	public static List<String> TUT_REEF_BACKGROUND = loadTexturesName("TUTXReefBackground%02d", 3);
	public static final String TUT_TURTLE = "drawable/TUTXTurtle.1.atlas";

	public TUTXAssetManager(Context context, IAssetLoadingConfig config, IAssetPackageResolver pkgResolution, String fileName)
	{
		super(context, config, pkgResolution, fileName);
	}

	public TUTXAssetManager(Context context, FileHandleResolver fileHandleResolver, IAssetLoadingConfig config, IAssetPackageResolver pkgResolution, String fileName)
	{
		super(context, fileHandleResolver, config, pkgResolution, fileName);
	}

	/**
	 * Expands the pattern with 1 to length inclusive. Locale.ENGLISH keeps the digits ASCII
	 * whatever the device locale, so the names stay stable. A length of 0 or less gives an empty
	 * list.
	 */
	private static List<String> loadTexturesName(String pattern, int length)
	{
		List<String> textures = new ArrayList<String>();
		for (int i=1; i <= length; i++)
			textures.add(String.format(Locale.ENGLISH, pattern, i));
		return textures;
	}

	@Override
	public void loadTextures()
	{
		load(TUT_ASSETS, TextureAtlas.class);
		load(TUT_TURTLE, TextureAtlas.class);
		// Standalone textures come next. The net atlas path is built from the second net name, so
		// it resolves to drawable/TUTXObstacleNet02.1.atlas.
		load(TUT_SEA, Texture.class);

		// Cards popup.
		load(TUT_CARDS_POPUP, Texture.class);

		// Net obstacles.
		load("drawable/" + TUT_OBSTACLE_NET.get(1) + ".1.atlas", TextureAtlas.class);
	}

	@Override
	public void loadParticles()
	{
		// Keeps whatever particles the base class loads, then adds the sea bubble effect that
		// createEmitter copies.
		super.loadParticles();
		load(TUT_SEA_BUBBLES, ParticleEffect.class);
	}

	@Override
	public void loadSounds()
	{
		load(TUT_MUSIC_SEA_SOUND_NAME, Music.class);
		load(TUT_AMBIENT_SEA_SOUND_NAME, Music.class);

		// The net hit is a single file, while the other three effects are numbered variants queued
		// by loadSound.
		load(TUT_NET_COLLISION_SOUND_NAME, Sound.class);

		loadSound(TUT_JELLY_FISH_EAT_SOUND_NAME, 5);
		loadSound(TUT_BAG_COLLISION_SOUND_NAME, 3);
		loadSound(TUT_OBSTACLE_COLLISION_SOUND_NAME, 2);
	}

	private void loadSound(String sound, int length)
	{
		for (int i = 1; i <= length; i++)
		{
			load(String.format(Locale.ENGLISH, sound, i), Sound.class);
		}
	}

	/**
	 * The two standalone textures are wrapped in a new region on every call. Turtle swim frames
	 * come from the turtle atlas, and any other name is looked up in the general atlas, where
	 * libGDX findRegion returns null for an unknown name. For example, TUTXTurtleSwim_3 goes to
	 * the turtle atlas and TUTXOrb to the general one.
	 */
	public TextureRegion findRegion(String regionName)
	{
		// File references are standalone textures, not atlas regions.
		if (regionName.equals(TUT_SEA))
		{
			return new TextureRegion(get(TUT_SEA, Texture.class));
		}
		else if (regionName.equals(TUT_CARDS_POPUP))
		{
			return new TextureRegion(get(TUT_CARDS_POPUP, Texture.class));
		}
		// If the regionKey refers to a turtle region.
		else if (TUT_TURTLE_SWIM.contains(regionName))
		{
			TextureAtlas atlas = get(TUT_TURTLE, TextureAtlas.class);
			return atlas.findRegion(regionName);
		}
		else
		{
			TextureAtlas atlas = get(TUT_ASSETS, TextureAtlas.class);
			return atlas.findRegion(regionName);
		} 
	}

	/**
	 * Uses the ParticleEffect copy constructor so each actor plays its own instance. emitterKey
	 * must be the path of a loaded effect, such as TUT_SEA_BUBBLES.
	 */
	public ParticleActor createEmitter(String emitterKey)
	{
		ParticleEffect emitter = new ParticleEffect(get(emitterKey, ParticleEffect.class));
		return new ParticleActor(emitter);
	}

	@Override
	public void loadFonts()
	{
	}
}
