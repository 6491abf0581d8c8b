/*
 * Declares the lookups a game uses to find its asset package: the path and package id for a game
 * id, checks that assets, folders or the package exist, and fetching an AssetPackage by package
 * id.
 */
package com.quamelio.peak.game.core.model.asset;

import android.content.Context;

import app.shared.asset.pack.model.AssetPackage;

public interface IAssetPackageResolver {
    String getAssetPackagePath(String gameId);

    String getAssetPackageId(String gameId);


    boolean doAssetsExist(Context context, String assetPath);

    boolean doesAssetFolderExist(Context context, String assetPath);

    boolean doesAssetPackageExist(String gameId);

    boolean doesAssetPackageFolderExist(Context context, String assetPath);

    AssetPackage getAssetPackage(String packageId);
}
