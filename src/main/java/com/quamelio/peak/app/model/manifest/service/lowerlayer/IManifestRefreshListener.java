/*
 * Single-method callback handed a manifest configuration when a refresh is reported.
 */
package com.quamelio.peak.app.model.manifest.service.lowerlayer;

import com.quamelio.peak.app.model.manifest.message.SHRManifestConfiguration;

public interface IManifestRefreshListener {
    void onManifestRefreshed(SHRManifestConfiguration manifestConfiguration);
}
