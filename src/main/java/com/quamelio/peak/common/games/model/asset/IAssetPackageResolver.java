/*
 * Maps a game identifier to the id and the path of that game's asset package.
 */
package com.quamelio.peak.common.games.model.asset;

public interface IAssetPackageResolver {

    String getAssetPackageId(String gameIdentifier);

    String getAssetPackagePath(String gameIdentifier);
}
