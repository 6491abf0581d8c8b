/*
 * Reads and writes a manifest configuration as JSON through the generic JSON DAO, using the fixed
 * file name given to the parent.
 */
package com.quamelio.peak.app.model.manifest.dao;

import android.content.Context;

import com.quamelio.peak.app.model.dao.SHRJsonDAO;
import com.quamelio.peak.app.model.manifest.message.SHRManifestConfiguration;

public class SHRManifestJsonDAO extends SHRJsonDAO<SHRManifestConfiguration> {

   public SHRManifestJsonDAO(Context context) {
      super(context, "application_manifest.json", SHRManifestConfiguration.class);
   }
}
