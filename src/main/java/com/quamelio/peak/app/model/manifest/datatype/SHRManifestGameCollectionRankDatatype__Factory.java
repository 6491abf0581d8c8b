/*
 * Toothpick factory that builds the rank-collection datatype in the root scope. It takes the
 * single-rank datatype from that scope and passes it to the constructor.
 */
package com.quamelio.peak.app.model.manifest.datatype;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRManifestGameCollectionRankDatatype__Factory implements Factory<com.quamelio.peak.app.model.manifest.datatype.SHRManifestGameCollectionRankDatatype> {
  @Override
  public com.quamelio.peak.app.model.manifest.datatype.SHRManifestGameCollectionRankDatatype createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.quamelio.peak.app.model.manifest.datatype.SHRManifestGameRankDatatype param1 = targetScope.getInstance(com.quamelio.peak.app.model.manifest.datatype.SHRManifestGameRankDatatype.class);
    return new com.quamelio.peak.app.model.manifest.datatype.SHRManifestGameCollectionRankDatatype(param1);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    Scope targetScope = scope;
        
    // Resolving in the root scope keeps this singleton, and the lookup of its dependency, shared
    // across every child scope.
    targetScope = targetScope.getRootScope();
    return targetScope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // Reflects the @Singleton annotation on the class.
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
