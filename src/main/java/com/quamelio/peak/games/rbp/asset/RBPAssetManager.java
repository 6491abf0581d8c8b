/*
 * Loads the one texture atlas that holds the card background and the numbered shape regions for
 * this game, on top of the shared asset manager; sounds and fonts load nothing here. The two
 * constructors only forward their arguments, and the second also passes a resolver for external
 * files.
 */
package com.quamelio.peak.games.rbp.asset;

import android.content.Context;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;

public class RBPAssetManager extends SHRGeneralAssetManager {

	public static final String DRAWABLE_PATH = "drawable/";
	
	
	/**
	 * Card texture atlas and region names
	 */
	public static final String RBP_TEXTURE_ATLAS                = DRAWABLE_PATH + "RBPImages.atlas/pack.atlas";
	/**
	 * The shape region names are this prefix followed by a type ID; the game node looks up one
	 * region per ID, from the lowest type variation to the highest.
	 */
	public static final String RBP_SHAPE_PREFIX                 = "RUSPlusShape0";
	public static final String RBP_CARD_BACKGROUND              = "RUScard";
	
	
	public RBPAssetManager(Context context, IAssetLoadingConfig rbpAssetLoadingConfig, IAssetPackageResolver assetPackageResolver, String gameIdentifier) {
		super(context, rbpAssetLoadingConfig, assetPackageResolver, gameIdentifier);
	}
	
	public RBPAssetManager(Context context, FileHandleResolver externalFileResolver, IAssetLoadingConfig rbpAssetLoadingConfig, IAssetPackageResolver assetPackageResolver, String gameIdentifier) {
		super(context, externalFileResolver, rbpAssetLoadingConfig, assetPackageResolver, gameIdentifier);
	}	

	@Override
	public void loadTextures() {
		load( RBP_TEXTURE_ATLAS, TextureAtlas.class );
	}

	@Override
	public void loadSounds() {
	}

	@Override
	public void loadFonts() {
	}
	


}
