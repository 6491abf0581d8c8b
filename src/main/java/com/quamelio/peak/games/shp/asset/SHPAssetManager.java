/*
 * Lists this game's asset paths and queues them through the inherited load(path, type) calls: five
 * texture atlases, eight sounds and one particle effect, each group in its own override. File
 * paths are built from the drawable, audio and particle folder prefixes, while the four name
 * constants carry none. The font step queues nothing; it copies a shared font file name from the
 * parent into a static field, which stays null until loadFonts has run. Both constructors pass
 * their arguments unchanged to the parent.
 */
package com.quamelio.peak.games.shp.asset;

import android.content.Context;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;

public class SHPAssetManager extends SHRGeneralAssetManager {

  /**
   * Folder prefixes joined to the file names below; changing one moves every path built from it.
   */
  public static final String DRAWABLE_PATH = "drawable/";
  public static final String SOUND_PATH = "audio/";
  public static final String PARTICLE_PATH = "particles/";

  public static final String SHP_DROP_1_SOUND = SOUND_PATH + "sfx_puzzleBlox_drop01.wav";
  public static final String SHP_DROP_2_SOUND = SOUND_PATH + "sfx_puzzleBlox_drop02.wav";
  public static final String SHP_DROP_3_SOUND = SOUND_PATH + "sfx_puzzleBlox_drop03.wav";
  public static final String SHP_BLOCK_TAP_SOUND = SOUND_PATH + "SHPBlockTap.wav";
  public static final String SHP_BLOCKS_LAND_SOUND = SOUND_PATH + "SHPBlockLands.wav";
  public static final String SHP_COMPLETE_ROUND_SOUND =
      SOUND_PATH + "SHPCompleteRound.wav";
  public static final String SHP_CORRECT_SHAPE_SOUND = SOUND_PATH + "SHPCorrectShape.wav";
  public static final String SHP_GRID_MOVE_SOUND = SOUND_PATH + "SHPGridMove.wav";
  /**
   * These four are plain names with no folder prefix or extension, unlike the file-path constants
   * around them.
   */
  public static final String SHP_BLOCK_BACKGROUND = "SHPBlockBackground";
  public static final String SHP_SHAPE_B10 = "SHPShapeBlue10";
  public static final String SHP_SMALL_ARROW = "SHPSmallArrow";
  public static final String SHP_TIP = "SHPTip";
  /**
   * Not final: set only by loadFonts, and null before that call.
   */
  public static String SHP_TIP_FONT;

  public static final String SHP_TEXTURE_ATLAS =
      DRAWABLE_PATH + "SHPAssets/SHPAssets.atlas";
  public static final String SHP_BLUE_SHAPE_ATLAS =
      DRAWABLE_PATH + "SHPAssets/SHPBlue.atlas";
  public static final String SHP_GREEN_SHAPE_ATLAS =
      DRAWABLE_PATH + "SHPAssets/SHPGreen.atlas";
  public static final String SHP_PURPLE_SHAPE_ATLAS =
      DRAWABLE_PATH + "SHPAssets/SHPPurple.atlas";
  public static final String SHP_YELLOW_SHAPE_ATLAS =
      DRAWABLE_PATH + "SHPAssets/SHPYellow.atlas";

  public static final String SHP_TAP_PARTICLE = PARTICLE_PATH + "SHPWhiteExplode.p";

  public SHPAssetManager(
      Context context,
      IAssetLoadingConfig assetLoadingConfig,
      IAssetPackageResolver assetPackageResolver,
      String rootDrawablePath) {
    super(context, assetLoadingConfig, assetPackageResolver, rootDrawablePath);
  }

  /**
   * Same as the first constructor, but also hands the parent a FileHandleResolver.
   */
  public SHPAssetManager(
      Context context,
      FileHandleResolver fileHandleResolver,
      IAssetLoadingConfig assetLoadingConfig,
      IAssetPackageResolver assetPackageResolver,
      String rootDrawablePath) {
    super(
        context,
        fileHandleResolver,
        assetLoadingConfig,
        assetPackageResolver,
        rootDrawablePath);
  }

  @Override
  public void loadTextures() {
    // Each call takes only a path and an asset type; the four colour atlases sit beside the main
    // atlas in the same folder.
    load(SHP_TEXTURE_ATLAS, TextureAtlas.class);
    load(SHP_BLUE_SHAPE_ATLAS, TextureAtlas.class);
    load(SHP_GREEN_SHAPE_ATLAS, TextureAtlas.class);
    load(SHP_PURPLE_SHAPE_ATLAS, TextureAtlas.class);
    load(SHP_YELLOW_SHAPE_ATLAS, TextureAtlas.class);
  }

  @Override
  public void loadFonts() {
    // No file is queued here; the field just takes the parent's font file name.
    SHP_TIP_FONT = SHRGeneralAssetManager.GOTHAM_LIGHT_FONT_FILE;
  }

  @Override
  public void loadSounds() {
    load(SHP_DROP_1_SOUND, Sound.class);
    load(SHP_DROP_2_SOUND, Sound.class);
    load(SHP_DROP_3_SOUND, Sound.class);
    load(SHP_BLOCK_TAP_SOUND, Sound.class);
    load(SHP_BLOCKS_LAND_SOUND, Sound.class);
    load(SHP_COMPLETE_ROUND_SOUND, Sound.class);
    load(SHP_CORRECT_SHAPE_SOUND, Sound.class);
    load(SHP_GRID_MOVE_SOUND, Sound.class);
  }

  @Override
  public void loadParticles() {
    // The .p file is queued as a ParticleEffect, the only asset of that type in this class.
    load(SHP_TAP_PARTICLE, ParticleEffect.class);
  }
}
