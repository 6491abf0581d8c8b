/*
 * Supplies a fixed asset-loading setup: assets come from the asset folder, the primary resolver
 * reads internal files and is built once then reused, and the secondary resolver reads local
 * files.
 */
package com.quamelio.peak.app.util.asset;

import android.content.Context;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.LocalFileHandleResolver;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;
import com.quamelio.peak.common.games.utils.asset.SHRAssetSource;

import javax.inject.Inject;

public class SHRAssetLoadingConfig implements IAssetLoadingConfig {

    private FileHandleResolver fileHandleResolver;

    @Inject
    public SHRAssetLoadingConfig() {
    }

    @Override
    public SHRAssetSource getAssetSource() {
        return SHRAssetSource.FromAssetFolder;
    }

    @Override
    public FileHandleResolver getFileHandleResolver(Context context) {
        // Built lazily on the first call and kept in the field, so later calls return the same
        // resolver instance.
        if (fileHandleResolver == null) {
            fileHandleResolver = new InternalFileHandleResolver();
        }
        return fileHandleResolver;
    }

    @Override
    public FileHandleResolver getSecondaryFileHandleResolver() {
        // Unlike the primary resolver, a new one is made on every call.
        return new LocalFileHandleResolver();
    }
}
