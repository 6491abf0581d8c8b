/*
 * Contract for requesting the manifest config for a context, with a ManifestRequestListener passed
 * in.
 */
package com.quamelio.peak.app.model.manifest;

import android.content.Context;

import com.quamelio.peak.app.model.manifest.service.lowerlayer.ManifestRequestListener;

public interface IApplicationManifestManager {

    void requestManifestConfig(Context context, ManifestRequestListener manifestServiceListener);
}
