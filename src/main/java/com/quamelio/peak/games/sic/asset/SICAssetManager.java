/*
 * Supplies the assets for this game's buttons. The texture step sets the shared button font name
 * and loads the single texture atlas. SICButton later reads that font name and fetches the atlas
 * by the same path and type, so the texture step has to run before any button is built. Fonts and
 * sounds need no game-specific loading here.
 */
package com.quamelio.peak.games.sic.asset;

import android.content.Context;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;

public class SICAssetManager extends SHRGeneralAssetManager {
  public static final String DRAWABLE_PATH = "drawable/";
  public static final String SOUND_PATH = "audio/";
  public static final String SIC_TEXTURE_ATLAS0 = "drawable/SICAssets/SICAssets0.atlas";
  public static final String SIC_BUTTON_RIGHT = "SICButtonRight";
  public static final String SIC_BUTTON_WRONG = "SICButtonWrong";
  public static final String SIC_EQUALS_BUTTON_NORMAL = "SICEqualButtonNormal";
  public static final String SIC_EQUALS_BUTTON_RIGHT = "SICEqualButtonRight";
  public static final String SIC_EQUALS_BUTTON_WRONG = "SICEqualButtonWrong";
  /**
   * Static and not final, so it stays null until loadTextures runs; button labels then read it as
   * their font key.
   */
  public static String SIC_BUTTON_FONT;

  public SICAssetManager(Context context, IAssetLoadingConfig config, IAssetPackageResolver assetPackageResolver, String extendedPackage)
  {
    super(context, config, assetPackageResolver, extendedPackage);
  }

  public SICAssetManager(Context context,  FileHandleResolver fileHandleResolver,
                          IAssetLoadingConfig config, IAssetPackageResolver assetPackageResolver, String extendedPackage) {
    super(context, fileHandleResolver, config, assetPackageResolver, extendedPackage);
  }

  public void loadFonts() {

  }

  public void loadSounds() {

  }

  @Override
  public void loadTextures() {
    // Takes the inherited bold font constant, so every button label shares one font file.
    SIC_BUTTON_FONT = MONTSERRAT_BOLD_FONT_FILE;

    // The path and class given here must match the get(...) calls in SICButton, which look up
    // regions such as SICButtonRight in this atlas.
    load(SIC_TEXTURE_ATLAS0, TextureAtlas.class);
  }

}
