/*
 * Sets the per-game datatype's @Inject rank-collection field from the given scope. The game
 * datatype's factory calls this straight after the no-argument constructor.
 */
package com.quamelio.peak.app.model.manifest.datatype;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRManifestGameDatatype__MemberInjector implements MemberInjector<com.quamelio.peak.app.model.manifest.datatype.SHRManifestGameDatatype> {
  @Override
  public void inject(com.quamelio.peak.app.model.manifest.datatype.SHRManifestGameDatatype target, Scope scope) {
    target.gameRankDatatype = (com.quamelio.peak.app.model.manifest.datatype.SHRManifestGameCollectionRankDatatype) scope.getInstance(com.quamelio.peak.app.model.manifest.datatype.SHRManifestGameCollectionRankDatatype.class);
  }
}
