/*
 * Toothpick factory for the per-game datatype, which uses field injection. It constructs the
 * object with no arguments and then lets the generated member injector fill the rank-collection
 * field from the root scope.
 */
package com.quamelio.peak.app.model.manifest.datatype;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRManifestGameDatatype__Factory implements Factory<com.quamelio.peak.app.model.manifest.datatype.SHRManifestGameDatatype> {
  /**
   * The injector holds no per-instance state, so this one copy is reused for every creation.
   */
  private MemberInjector<com.quamelio.peak.app.model.manifest.datatype.SHRManifestGameDatatype> memberInjector =
      new SHRManifestGameDatatype__MemberInjector();

  @Override
  public com.quamelio.peak.app.model.manifest.datatype.SHRManifestGameDatatype createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
        
    com.quamelio.peak.app.model.manifest.datatype.SHRManifestGameDatatype shrManifestGameDatatype = new com.quamelio.peak.app.model.manifest.datatype.SHRManifestGameDatatype();
    // This must run before the instance is used, because reading or writing a game goes through
    // the rank datatype.
    memberInjector.inject(shrManifestGameDatatype, targetScope);
    return shrManifestGameDatatype;  }

  @Override
  public Scope getTargetScope(Scope scope) {
    Scope targetScope = scope;
        
    // Uses the root scope no matter which scope requested the instance.
    targetScope = targetScope.getRootScope();
    return targetScope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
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
