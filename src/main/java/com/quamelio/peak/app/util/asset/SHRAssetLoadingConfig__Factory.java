/*
 * Toothpick factory that builds SHRAssetLoadingConfig through its no-argument constructor, with
 * nothing injected into it.
 */
package com.quamelio.peak.app.util.asset;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRAssetLoadingConfig__Factory implements Factory<SHRAssetLoadingConfig> {
  @Override
  public SHRAssetLoadingConfig createInstance(Scope scope) {
    SHRAssetLoadingConfig shrAssetLoadingConfig = new SHRAssetLoadingConfig();
    return shrAssetLoadingConfig;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Binds the instance to whatever scope asked for it, since the class carries no scope
    // annotation.
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    // Each flag is false because the class has no singleton, scope or releasable annotation.
    return false;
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
