/*
 * Registers the game's texture atlas, two sounds and one particle effect through the inherited
 * load method, and sets the tile and target font names to font file constants inherited from the
 * parent class. Both constructors pass their arguments straight to the parent. The overridden load
 * hooks add this game's assets to whatever loading the parent runs.
 */
package com.quamelio.peak.games.nin.asset;

import android.content.Context;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;

public class NINAssetManager extends SHRGeneralAssetManager {

    public static final String DRAWABLE_PATH = "drawable/";
    public static final String SOUND_PATH = "audio/";
    public static final String PARTICLE_PATH = "particles/";
    /**
     * The sounds and particles below are built the same way, as folder prefixes joined to file
     * names.
     */
    public static final String NIN_TEXTURE_ATLAS = DRAWABLE_PATH + "NINAssets/NINAssets.atlas";
    
    // Sounds
    public static final String NIN_TILES_APPEAR_SOUND = SOUND_PATH + "NINTilesAppear.wav";
    public static final String NIN_TOUCH_CORRECT_SOUND = SOUND_PATH + "NINTouchCorrect.wav";
    
    // Particles
    public static final String NIN_PARTICLE = PARTICLE_PATH + "YellowExplode.p";
    
    // Sprites
    public static final String NIN_TILE_SHADOW = "NINTileShadow";
    /**
     * These names and the shadow name above have no folder prefix, unlike the file paths earlier
     * in the class.
     */
    public static final String NIN_TILE_WRONG = "NINTileWrong";
    public static final String NIN_TILE_SELECTED = "NINTileSelected";
    public static final String NIN_TARGET_CONTAINER = "NINTargetContainer";

    // Fonts
    public static String NIN_TILE_FONT;
    /**
     * Both font names are mutable statics that stay null until loadFonts assigns them, and
     * NINCubeSprite reads NIN_TILE_FONT each time it builds a tile.
     */
    public static String NIN_TARGET_FONT;
    
    public NINAssetManager(Context context,
                            IAssetLoadingConfig assetLoadingConfig,
                            IAssetPackageResolver assetPackageResolver,
                            String assetFilePrepend) {
        super(context, assetLoadingConfig, assetPackageResolver, assetFilePrepend);
    }
    
    @SuppressWarnings("UnusedDeclaration")
    public NINAssetManager(Context context,
                            FileHandleResolver fileHandleResolver,
                            IAssetLoadingConfig assetLoadingConfig,
                            IAssetPackageResolver assetPackageResolver,
                            String assetFilePrepend) {
        super(context, fileHandleResolver, assetLoadingConfig, assetPackageResolver, assetFilePrepend);
    }
    
    @Override
    public void loadTextures() {
        load(NIN_TEXTURE_ATLAS, TextureAtlas.class);
    }

    @Override
    public void loadFonts() {
        // Nothing is loaded here. Only the static names are set, and a font is fetched later by
        // name and size through getFont.
        NIN_TARGET_FONT = GOTHAM_LIGHT_FONT_FILE;
        NIN_TILE_FONT = MONTSERRAT_BOLD_FONT_FILE;
    }
    
    @Override
    public void loadSounds() {
        load(NIN_TILES_APPEAR_SOUND, Sound.class);
        load(NIN_TOUCH_CORRECT_SOUND, Sound.class);
    }

    @Override
    public void loadParticles() {
        load(NIN_PARTICLE, ParticleEffect.class);
    }
}
