/*
 * Lists every atlas, texture, particle effect, music track and sound the game uses, and queues
 * them in the base manager's load hooks. Numbered series of region names and sound files are built
 * from format strings with indices starting at 1. Once loading has finished, findRegion resolves a
 * name against the matching atlas or standalone texture, and createEmitter hands out particle
 * actors with their own effect copies.
 */
package com.quamelio.peak.games.tut.asset;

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
 * Asset manager for TUT.
 */
public class TUTAssetManager extends SHRGeneralAssetManager
{
    /**
     * Global Atlas
     */
    private static final String TUT_ASSETS = "drawable/TUTAssets.1.atlas";

    /**
     * Turtle Atlas
     */
    public static final String TUT_TURTLE = "drawable/TUTTurtle.1.atlas";

    /**
     * Backgrounds
     */
    public static final String TUT_SEA = "drawable/TUTSea.jpg";
    /**
     * Like TUT_SEA this is a standalone image rather than an atlas region, so findRegion wraps it
     * in a TextureRegion of its own.
     */
    public static final String TUT_CARDS_POPUP = "drawable/TUTCardsPopup.png";

    /**
     * Sea
     */
    public static final String TUT_GROUND = "TUTGround";
    public static final String TUT_WATER = "TUTWater";
    public static final String TUT_SKY = "TUTSky";

    /**
     * Turtle
     */
    public static final String TUT_JELLYFISH = "TUTJellyfish";
    public static final String TUT_PLASTIC_BAG = "TUTPlasticBag";
    public static final String TUT_ORB = "TUTOrb";
    public static final String TUT_ORB_FX = "TUTOrbFX";
    public static final String TUT_RIPPLE = "INTRippleWhite";

    /**
     * Instructions
     */
    public static final String TUT_INSTRUCTIONS_HAND = "TUTInstructionsHand";
    public static final String TUT_INSTRUCTIONS_CONTAINER = "TUTInstructionsContainer";

    /**
     * Sea sprites
     */
    public static List<String> TUT_CARD = loadTexturesName("TUTCard%d", 4);
    /**
     * Built when the class is initialised. "%d" gives TUTCard1 to TUTCard4, while "%02d" pads,
     * giving TUTObstacleBottom01 and TUTObstacleBottom02.
     */
    public static List<String> TUT_CARD_HINT = loadTexturesName("TUTCardHint%d", 4);
    public static List<String> TUT_CLOUD = loadTexturesName("TUTCloud%d", 3);
    public static List<String> TUT_OBSTACLE_BOTTOM = loadTexturesName("TUTObstacleBottom%02d", 2);
    public static List<String> TUT_OBSTACLE_NET = loadTexturesName("TUTObstacleNet%02d", 2);
    public static List<String> TUT_REEF_BACKGROUND = loadTexturesName("TUTReefBackground%02d", 3);

    /**
     * Turtle sprites
     */
    public static List<String> TUT_TURTLE_SWIM = loadTexturesName("TUTTurtleSwim_%d", 25);

    /**
     * Particles
     */
    public static final String TUT_SEA_TOP_BUBBLES = "particles/TUTWavesIdle.p";
    public static final String TUT_SEA_BOTTOM_BUBBLES = "particles/TUTBubblesBackground.p";
    public static final String TUT_SEA_BUBBLES = "particles/TUTTurtle.p";
    public static final String TUT_SEA_BUBBLES_TRAIL = "particles/TUTTurtleIn.p";
    public static final String TUT_PARTICLE_SPLASH_BIG = "particles/TUTWavesIn.p";
    public static final String TUT_PARTICLE_SPLASH_SMALL = "particles/TUTWavesOut.p";

    /**
     * Music
     */
    public static final String TUT_MUSIC_SEA_SOUND_NAME = "audio/mus_turtleTraffic.m4a";
    public static final String TUT_AMBIENT_SEA_SOUND_NAME =
            "audio/amb_turtleTraffic_underwater_lp.m4a";

    /**
     * Sound Effects
     */
    public static final String TUT_TURTLE_FLIP_SOUND_NAME = "audio/sfx_turtleTraffic_flapFin0%d.m4a";
    public static final String TUT_JUMP_WATER_IN_SOUND_NAME = "audio/sfx_turtleTraffic_jumpIn0%d.m4a";
    public static final String TUT_JUMP_WATER_OUT_SOUND_NAME = "audio/sfx_turtleTraffic_jumpOut0%d.m4a";
    public static final String TUT_JELLY_FISH_EAT_SOUND_NAME = "audio/sfx_turtleTraffic_eat0%d.m4a";
    public static final String TUT_BAG_COLLISION_SOUND_NAME = "audio/sfx_turtleTraffic_hit_bag0%d.m4a";
    public static final String TUT_OBSTACLE_COLLISION_SOUND_NAME = "audio/sfx_turtleTraffic_hit_plant0%d.m4a";
    /**
     * Has no index placeholder, so it is loaded as a single file rather than through loadSound.
     */
    public static final String TUT_NET_COLLISION_SOUND_NAME = "audio/sfx_turtleTraffic_hit_net.m4a";

    /**
     * Both constructors forward to the base manager; this one also passes a FileHandleResolver
     * that decides where asset paths are resolved.
     */
    public TUTAssetManager(Context context, FileHandleResolver resolver,
            IAssetLoadingConfig assetsConfig, IAssetPackageResolver
            packageResolver, String gameId)
    {
        super(context, resolver, assetsConfig, packageResolver, gameId);
    }

    public TUTAssetManager(Context context, IAssetLoadingConfig assetsConfig,
            IAssetPackageResolver packageResolver, String gameId)
    {
        super(context, assetsConfig, packageResolver, gameId);
    }

    @Override
    public void loadTextures()
    {
        // The two atlases plus the two standalone images that findRegion relies on.
        load(TUT_ASSETS, TextureAtlas.class);
        load(TUT_TURTLE, TextureAtlas.class);
        load(TUT_SEA, Texture.class);
        load(TUT_CARDS_POPUP, Texture.class);
    }

    @Override
    public void loadFonts()
    {

    }

    @Override
    public void loadParticles()
    {
        // The base particles are queued first, and the game's own effects are added after them.
        super.loadParticles();
        //Turtle
        load(TUT_SEA_BUBBLES, ParticleEffect.class);
        load(TUT_SEA_BUBBLES_TRAIL, ParticleEffect.class);

        //Waves
        load(TUT_PARTICLE_SPLASH_BIG, ParticleEffect.class);
        load(TUT_PARTICLE_SPLASH_SMALL, ParticleEffect.class);
        load(TUT_SEA_TOP_BUBBLES, ParticleEffect.class);
        load(TUT_SEA_BOTTOM_BUBBLES, ParticleEffect.class);
    }

    @Override
    public void loadSounds()
    {
        load(TUT_MUSIC_SEA_SOUND_NAME, Music.class);
        load(TUT_AMBIENT_SEA_SOUND_NAME, Music.class);
        load(TUT_NET_COLLISION_SOUND_NAME, Sound.class);
        // The count must match the number of files on disk: 2 gives flapFin01 and flapFin02.
        loadSound(TUT_TURTLE_FLIP_SOUND_NAME, 2);
        loadSound(TUT_JUMP_WATER_OUT_SOUND_NAME, 2);
        loadSound(TUT_JUMP_WATER_IN_SOUND_NAME, 2);
        loadSound(TUT_JELLY_FISH_EAT_SOUND_NAME, 5);
        loadSound(TUT_BAG_COLLISION_SOUND_NAME, 3);
        loadSound(TUT_OBSTACLE_COLLISION_SOUND_NAME, 2);
    }

    /**
     * Load sounds with an added index.<br>
     * Load contiguous indices starting from 1.
     *
     * @param soundAssetName format for name of sound, including the %d for the index
     * @param count          the number of sounds
     */
    private void loadSound(String soundAssetName, int count)
    {
        // Indices run from 1 to count inclusive, and a count of 0 loads nothing. Locale.ENGLISH
        // keeps the digits ASCII on any device locale, so the name for eat with count 5 ends in
        // eat01.m4a up to eat05.m4a.
        for (int i = 1; i <= count; i++)
            load(String.format(Locale.ENGLISH, soundAssetName, i), Sound.class);
    }

    /**
     * Load textures with contiguous indices starting from 1.
     *
     * @param textureNameFormat format for name of texture, including the %d for the index
     * @param count             the number of textures
     * @return the list of texture names
     */
    private static List<String> loadTexturesName(String textureNameFormat, int count)
    {
        List<String> textureNames = new ArrayList<>();
        // Static, because it fills the static name lists while the class is being initialised,
        // before any instance exists.
        for (int i = 1; i <= count; i++)
        {
            textureNames.add(String.format(Locale.ENGLISH, textureNameFormat, i));
        }
        return textureNames;
    }

    public TextureRegion findRegion(String asset)
    {
        // Names are checked in a fixed order: the two standalone textures first, then the turtle
        // swim frames, and finally the general atlas.
        if (asset.equals(TUT_SEA))
        {
            return new TextureRegion(get(TUT_SEA, Texture.class));
        } else if (asset.equals(TUT_CARDS_POPUP))
        {
            return new TextureRegion(get(TUT_CARDS_POPUP, Texture.class));
        } else if (TUT_TURTLE_SWIM.contains(asset))
        {
            // Swim frames TUTTurtleSwim_1 to TUTTurtleSwim_25 live in the turtle atlas; a linear
            // search over that 25-entry list decides the branch.
            return get(TUT_TURTLE, TextureAtlas.class).findRegion(asset);
        }
        // Any other name is looked up in the general atlas, where TextureAtlas.findRegion returns
        // null for a name it does not hold.
        return get(TUT_ASSETS, TextureAtlas.class).findRegion(asset);
    }

    public ParticleActor createEmitter(String assetName)
    {
        // The loaded effect is copied, so each actor runs its own emitters and the loaded effect
        // itself is left unchanged.
        ParticleEffect particleEffect = new ParticleEffect(get(assetName, ParticleEffect.class));
        return new ParticleActor(particleEffect);
    }
}
