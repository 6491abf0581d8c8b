/*
 * Creates SHRApplicationManifestManager for Toothpick in two steps: the no-argument constructor,
 * then SHRApplicationManifestManager__MemberInjector setting its fields from the target scope,
 * which is the caller's scope unchanged. One injector instance is held per factory and reused for
 * every manager it builds. All annotation flags are false, so no singleton or scope binding comes
 * from here.
 */
package com.quamelio.peak.app.model.manifest;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRApplicationManifestManager__Factory implements Factory<SHRApplicationManifestManager> {
  private MemberInjector<SHRApplicationManifestManager> memberInjector = new SHRApplicationManifestManager__MemberInjector();

  @Override public SHRApplicationManifestManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SHRApplicationManifestManager sHRApplicationManifestManager = new SHRApplicationManifestManager();
    memberInjector.inject(sHRApplicationManifestManager, targetScope);
    return sHRApplicationManifestManager;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
