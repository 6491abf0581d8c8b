/*
 * Contract for loading, refreshing, caching and unloading the manifest. Refresh requests take an
 * Android Context, plus a cache flag or a listener; deleteCachedManifest returns a boolean.
 */
package com.quamelio.peak.app.model.manifest.service.lowerlayer;

import android.content.Context;

public interface IManifestService {
    void loadDefaultManifest();

    void loadCachedManifest();

    void sendManifestRefreshRequest(Context context, boolean cacheResult);

    void sendManifestRefreshRequest(Context context);

    void sendManifestRefreshRequest(Context context, IManifestRefreshListener refreshListener);

    boolean deleteCachedManifest();

    void unloadManifest();
}
