/*
 * Stores and loads SHRManifestConfiguration as JSON in the file manifest_xp_config.json through
 * the shared SHRJsonDAO base.
 */
package com.quamelio.peak.app.model.abtesting.provider.dao;

import android.content.Context;

import com.quamelio.peak.app.model.dao.SHRJsonDAO;
import com.quamelio.peak.app.model.manifest.message.SHRManifestConfiguration;

public class SHRManifestABTestJsonDAO extends SHRJsonDAO<SHRManifestConfiguration> {

    private static final String FILENAME = "manifest_xp_config.json";

    public SHRManifestABTestJsonDAO(final Context context) {
        super(context, FILENAME, SHRManifestConfiguration.class);
    }
}
