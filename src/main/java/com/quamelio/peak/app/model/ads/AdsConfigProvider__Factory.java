/*
 * Gives Toothpick a new AdsConfigProvider built with no arguments. It binds to whichever scope
 * asks and reports no singleton, releasable or scope annotation, so a lookup can yield a fresh
 * instance.
 */
package com.quamelio.peak.app.model.ads;

import toothpick.Factory;
import toothpick.Scope;

public final class AdsConfigProvider__Factory implements Factory<com.quamelio.peak.app.model.ads.AdsConfigProvider> {
  @Override
  public AdsConfigProvider createInstance(Scope scope) {
    return new AdsConfigProvider();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
