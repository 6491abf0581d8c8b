/*
 * Fills the configuration datatype's package-private @Inject field with the games-collection
 * datatype taken from the given scope. The configuration factory calls this right after
 * constructing the object.
 */
package com.quamelio.peak.app.model.manifest.datatype;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRManifestConfigurationDatatype__MemberInjector implements MemberInjector<com.quamelio.peak.app.model.manifest.datatype.SHRManifestConfigurationDatatype> {
  @Override
  public void inject(com.quamelio.peak.app.model.manifest.datatype.SHRManifestConfigurationDatatype target, Scope scope) {
    target.gamesDatatype = (com.quamelio.peak.app.model.manifest.datatype.SHRCollectionsManifestGamesDatatype) scope.getInstance(com.quamelio.peak.app.model.manifest.datatype.SHRCollectionsManifestGamesDatatype.class);
  }
}
