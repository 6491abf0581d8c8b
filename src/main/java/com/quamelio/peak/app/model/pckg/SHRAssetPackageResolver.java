/*
 * Maps a game id to the id and absolute path of its asset package. The path is a folder named
 * after the package id inside the app's internal files directory.
 */
package com.quamelio.peak.app.model.pckg;

import android.content.Context;

import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;

import java.io.File;
import java.util.Locale;

import javax.inject.Inject;

public class SHRAssetPackageResolver implements IAssetPackageResolver {

    private final Context context;

    @Inject
    public SHRAssetPackageResolver(Context context) {
        this.context = context;
    }

    @Override
    public String getAssetPackagePath(String gameId) {
        return new File(context.getFilesDir(), getAssetPackageId(gameId)).getAbsolutePath();
    }

    @Override
    public String getAssetPackageId(String gameId) {
        // E.g. game id Memory gives com.peak.packages.assets.memory; Locale.ENGLISH keeps the
        // lowercasing the same on every device locale.
        return "com.peak.packages.assets." + gameId.toLowerCase(Locale.ENGLISH);
    }
}
