/*
 * Serializes lists of manifest game configurations by handing the injected per-game datatype to
 * the generic collections datatype.
 */
package com.quamelio.peak.app.model.manifest.datatype;

import com.quamelio.peak.app.model.datatype.CollectionsDatatype;
import com.quamelio.peak.app.model.manifest.message.SHRManifestGameConfiguration;

import javax.inject.Inject;
import javax.inject.Singleton;

@Deprecated
@Singleton
public class SHRCollectionsManifestGamesDatatype extends CollectionsDatatype<SHRManifestGameConfiguration> {

   @Inject
   public SHRCollectionsManifestGamesDatatype(SHRManifestGameDatatype gameDatatype) {
      super(gameDatatype);
   }


}
