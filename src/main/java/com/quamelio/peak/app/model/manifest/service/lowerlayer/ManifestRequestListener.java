/*
 * Callback pair for a manifest request: success delivers the configuration, and failure carries no
 * details.
 */
package com.quamelio.peak.app.model.manifest.service.lowerlayer;

import com.quamelio.peak.app.model.manifest.message.SHRManifestConfiguration;

public interface ManifestRequestListener {
    void onManifestRequestSucceeded(SHRManifestConfiguration manifestConfiguration);

    void onManifestRequestFailed();
}
