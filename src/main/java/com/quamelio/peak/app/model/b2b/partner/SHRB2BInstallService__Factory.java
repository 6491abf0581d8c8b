/*
 * Toothpick factory that creates a new install service in the requesting scope on every request,
 * with no caching. Each call runs the constructor, but only the first registers on the EventBus.
 */
package com.quamelio.peak.app.model.b2b.partner;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRB2BInstallService__Factory implements Factory<SHRB2BInstallService> {
  @Override public SHRB2BInstallService createInstance(Scope scope) {
    return new SHRB2BInstallService();
  }
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
  @Override public boolean hasScopeAnnotation() {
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
}
