/*
 * Registers the slider game's texture atlas, font names, sounds and particle effect with the
 * shared general asset manager, and maps each board piece to a region of that atlas. The four load
 * methods override base-class hooks, and loadTextures also stores the folder it gets back, which
 * getAtlasPath then uses as a prefix. getPieceTexture fetches the atlas on its first call and
 * fills two lazy caches: goal pieces keyed by direction and other pieces keyed by type. Each cache
 * entry holds one region for the full state and one for the empty state.
 */
package com.quamelio.peak.games.sli.asset;

import android.content.Context;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;
import com.quamelio.peak.games.sli.model.SLIPiece;
import com.quamelio.peak.games.sli.model.SLIPieceDirection;
import com.quamelio.peak.games.sli.model.SLIPieceType;

import java.util.HashMap;
import java.util.Map;

public class SLIAssetManager extends SHRGeneralAssetManager {

    public static final String PARTICLE_PATH = "particles/";
    public static final String SOUND_PATH = "audio/";

    /**
     * Atlas name without folder or extension; getAtlasPath turns it into a full path.
     */
    public static final String SLI_TEXTURE_ATLAS = "SLIAssets/SLIAssets";

    public static final String SLI_BOARD_BACKGROUND_3x3 = "SLIGridBackground3x3";
    public static final String SLI_BOARD_BACKGROUND_4x4 = "SLIGridBackground4x4";
    public static final String SLI_BOARD_BACKGROUND_5x5 = "SLIGridBackground5x5";
    public static final String SLI_BOARD_BACKGROUND_6x6 = "SLIGridBackground6x6";

    /**
     * Goal regions come in numbered pairs; getPieceTexture maps 01 to up, 02 to down, 03 to right
     * and 04 to left.
     */
    public static final String SLI_GOAL_01_EMPTY = "SLDBlockGoal01Empty";
    public static final String SLI_GOAL_01_FULL = "SLDBlockGoal01Full";
    public static final String SLI_GOAL_02_EMPTY = "SLDBlockGoal02Empty";
    public static final String SLI_GOAL_02_FULL = "SLDBlockGoal02Full";
    public static final String SLI_GOAL_03_EMPTY = "SLDBlockGoal03Empty";
    public static final String SLI_GOAL_03_FULL = "SLDBlockGoal03Full";
    public static final String SLI_GOAL_04_EMPTY = "SLDBlockGoal04Empty";
    public static final String SLI_GOAL_04_FULL = "SLDBlockGoal04Full";

    /**
     * Standard regions 01 to 06 map to vertical, horizontal, top-right, top-left, bottom-right and
     * bottom-left pieces; 07 is used for non-path pieces in both states.
     */
    public static final String SLI_STANDARD_01_EMPTY = "SLDBlockStandard01Empty";
    public static final String SLI_STANDARD_01_FULL = "SLDBlockStandard01Full";
    public static final String SLI_STANDARD_02_EMPTY = "SLDBlockStandard02Empty";
    public static final String SLI_STANDARD_02_FULL = "SLDBlockStandard02Full";
    public static final String SLI_STANDARD_03_EMPTY = "SLDBlockStandard03Empty";
    public static final String SLI_STANDARD_03_FULL = "SLDBlockStandard03Full";
    public static final String SLI_STANDARD_04_EMPTY = "SLDBlockStandard04Empty";
    public static final String SLI_STANDARD_04_FULL = "SLDBlockStandard04Full";
    public static final String SLI_STANDARD_05_EMPTY = "SLDBlockStandard05Empty";
    public static final String SLI_STANDARD_05_FULL = "SLDBlockStandard05Full";
    public static final String SLI_STANDARD_06_EMPTY = "SLDBlockStandard06Empty";
    public static final String SLI_STANDARD_06_FULL = "SLDBlockStandard06Full";
    public static final String SLI_STANDARD_07_EMPTY = "SLDBlockStandard07Empty";
    public static final String SLI_STANDARD_07_FULL = "SLDBlockStandard07Empty";

    /**
     * Sound keys include the audio folder and are passed to load as they stand, unlike the atlas
     * region names above.
     */
    public static final String SLI_SOUND_THOUCH_DOWN = "audio/sfx_slider_touch.wav";
    public static final String SLI_SOUND_TOUCH_UP = "audio/sfx_slider_release.wav";
    public static final String SLI_SOUND_DRAG = "audio/sfx_slider_slide.wav";
    public static final String SLI_SOUND_BOARD_SWIPE = "audio/sfx_gridSlide.wav";

    public static final String SLI_TIMER_BACKGROUND = "SLITimerBarBackground";
    public static final String SLI_TIMER_BAR = "SLITimerBarYellow";

    /**
     * Static and set only by loadFonts, so these stay null until fonts are loaded, and each later
     * instance that loads fonts overwrites them for every reader.
     */
    public static String SCORE_FONT;
    public static String BONUS_FONT;

    public static final String SLI_PARTICLE = PARTICLE_PATH+"WhiteExplode.p";
    public static final String SLI_IMMOVABLE = "SLDBlockImmovable";

    /**
     * Fetched on the first getPieceTexture call and reused on later calls.
     */
    private TextureAtlas piecesAtlas;

    /**
     * Caches keyed first by direction or type, then by the piece's full flag; they are built
     * lazily so each region is looked up in the atlas once per key.
     */
    private Map<SLIPieceDirection, Map<Boolean, TextureRegion>> goalPiecesTextures;
    private Map<SLIPieceType, Map<Boolean, TextureRegion>> normalPiecesTextures;

    /**
     * Holds "drawable" until loadTextures replaces it with the folder reported by
     * loadAtlasesWithName.
     */
    private String assetsFolder = "drawable";

    //constructors

    public SLIAssetManager(Context context, IAssetLoadingConfig config, IAssetPackageResolver assetPackageResolver, String packageName) {
        super(context, config, assetPackageResolver, packageName);
    }


    @Override
    public void loadTextures() {
        // The returned folder becomes the prefix used by getAtlasPath, so this must run before the
        // atlas is first fetched.
        assetsFolder = loadAtlasesWithName(SLI_TEXTURE_ATLAS);
    }

    @Override
    public void loadFonts() {
        // Only font file names are recorded here; both values come from the base class.
        SCORE_FONT = GOTHAM_MEDIUM_FONT_FILE;
        BONUS_FONT = GOTHAM_LIGHT_FONT_FILE;
    }

    @Override
    public void loadSounds() {
        // Each path is handed to the inherited load method, and the game node later gets the
        // board-swipe sound back by the same key.
        load(SLI_SOUND_THOUCH_DOWN, Sound.class);
        load(SLI_SOUND_TOUCH_UP, Sound.class);
        load(SLI_SOUND_DRAG, Sound.class);
        load(SLI_SOUND_BOARD_SWIPE, Sound.class);
    }

    @Override
    public void loadParticles() {
        // Loaded under its full path, which the game node also uses to get the effect.
        load(SLI_PARTICLE, ParticleEffect.class);
    }

    public TextureRegion getPieceTexture(SLIPiece piece) {

        // The path is built from assetsFolder at this moment, so the folder set by loadTextures
        // must already be in place; later calls reuse the cached atlas.
        if (piecesAtlas==null) {
            piecesAtlas = get(getAtlasPath(SLI_TEXTURE_ATLAS), TextureAtlas.class);
        }

        TextureRegion res = piecesAtlas.findRegion("SLDBlockStandard01Empty");

        // Initial and final pieces are drawn as goals and chosen by direction; their type is not
        // consulted.
        if (piece.isInitial()||piece.isFinal()) {
            if (goalPiecesTextures==null) {
                goalPiecesTextures = new HashMap<SLIPieceDirection, Map<Boolean, TextureRegion>>();
            }

            // A direction's pair is built the first time it is seen and reused afterwards, so its
            // regions are looked up only once.
            if (!goalPiecesTextures.containsKey(piece.getDirection())) {
                Map<Boolean, TextureRegion> items = new HashMap<Boolean, TextureRegion>();

                switch (piece.getDirection()) {
                    case SLIPieceDirectionDown:
                        items.put(true, piecesAtlas.findRegion(SLI_GOAL_02_FULL));
                        items.put(false, piecesAtlas.findRegion(SLI_GOAL_02_EMPTY));
                        break;
                    case SLIPieceDirectionLeft:
                        items.put(true, piecesAtlas.findRegion(SLI_GOAL_04_FULL));
                        items.put(false, piecesAtlas.findRegion(SLI_GOAL_04_EMPTY));
                        break;
                    case SLIPieceDirectionRight:
                        items.put(true, piecesAtlas.findRegion(SLI_GOAL_03_FULL));
                        items.put(false, piecesAtlas.findRegion(SLI_GOAL_03_EMPTY));
                        break;
                    case SLIPieceDirectionUp:
                        items.put(true, piecesAtlas.findRegion(SLI_GOAL_01_FULL));
                        items.put(false, piecesAtlas.findRegion(SLI_GOAL_01_EMPTY));
                        break;
                    // An unmatched direction caches null for both states, so callers get null for
                    // it on this call and every later one.
                    default:
                        items.put(true, null);
                        items.put(false, null);
                        break;
                }

                goalPiecesTextures.put(piece.getDirection(), items);
            }

            // The isFull flag picks the full or empty region; for a full, up-facing final piece
            // this returns the SLDBlockGoal01Full region.
            res = goalPiecesTextures.get(piece.getDirection()).get(piece.isFull());
        } else {
            if (normalPiecesTextures==null) {
                normalPiecesTextures = new HashMap<SLIPieceType, Map<Boolean, TextureRegion>>();
            }

            // Same lazy pattern as the goal cache, keyed by piece type.
            if (!normalPiecesTextures.containsKey(piece.getType())) {
                Map<Boolean, TextureRegion> items = new HashMap<Boolean, TextureRegion>();

                switch (piece.getType()) {
                    case SLIPieceTypeVertical:
                        items.put(true, piecesAtlas.findRegion(SLI_STANDARD_01_FULL));
                        items.put(false, piecesAtlas.findRegion(SLI_STANDARD_01_EMPTY));
                        break;
                    case SLIPieceTypeHorizontal:
                        items.put(true, piecesAtlas.findRegion(SLI_STANDARD_02_FULL));
                        items.put(false, piecesAtlas.findRegion(SLI_STANDARD_02_EMPTY));
                        break;
                    case SLIPieceTypeTopRight:
                        items.put(true, piecesAtlas.findRegion(SLI_STANDARD_03_FULL));
                        items.put(false, piecesAtlas.findRegion(SLI_STANDARD_03_EMPTY));
                        break;
                    case SLIPieceTypeTopLeft:
                        items.put(true, piecesAtlas.findRegion(SLI_STANDARD_04_FULL));
                        items.put(false, piecesAtlas.findRegion(SLI_STANDARD_04_EMPTY));
                        break;
                    case SLIPieceTypeBottomRight:
                        items.put(true, piecesAtlas.findRegion(SLI_STANDARD_05_FULL));
                        items.put(false, piecesAtlas.findRegion(SLI_STANDARD_05_EMPTY));
                        break;
                    case SLIPieceTypeBottomLeft:
                        items.put(true, piecesAtlas.findRegion(SLI_STANDARD_06_FULL));
                        items.put(false, piecesAtlas.findRegion(SLI_STANDARD_06_EMPTY));
                        break;
                    // Non-path and immovable pieces show the same region whatever their full flag
                    // is.
                    case SLIPieceTypeNonPath:
                        items.put(true, piecesAtlas.findRegion(SLI_STANDARD_07_EMPTY));
                        items.put(false, piecesAtlas.findRegion(SLI_STANDARD_07_EMPTY));
                        break;
                    case SLIPieceTypeImmovable:
                        items.put(true, piecesAtlas.findRegion(SLI_IMMOVABLE));
                        items.put(false, piecesAtlas.findRegion(SLI_IMMOVABLE));
                        break;
                    // Unmatched types likewise cache and return null.
                    default:
                        items.put(true, null);
                        items.put(false, null);
                }

                normalPiecesTextures.put(piece.getType(), items);
            }

            res = normalPiecesTextures.get(piece.getType()).get(piece.isFull());
        }

        return res;
    }

    public String getAtlasPath(String atlasName) {
        // Joins folder, name and the .atlas extension; with the default folder, SLI_TEXTURE_ATLAS
        // gives "drawable/SLIAssets/SLIAssets.atlas".
        String atlasPath = assetsFolder + "/" + atlasName + ".atlas";

        return atlasPath;
    }

}
