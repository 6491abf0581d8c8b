/*
 * Toothpick factory that builds the games-collection datatype in the root scope. It takes the
 * per-game datatype from that scope and passes it to the constructor.
 */
package com.quamelio.peak.app.model.manifest.datatype;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRCollectionsManifestGamesDatatype__Factory implements Factory<SHRCollectionsManifestGamesDatatype> {
  @Override
  public SHRCollectionsManifestGamesDatatype createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SHRManifestGameDatatype param1 = targetScope.getInstance(SHRManifestGameDatatype.class);
    return new SHRCollectionsManifestGamesDatatype(param1);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    Scope targetScope = scope;
        
    // Resolving in the root scope lets one singleton instance serve every child scope.
    targetScope = targetScope.getRootScope();
    return targetScope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // Matches the @Singleton on the class.
    return true;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }
}
