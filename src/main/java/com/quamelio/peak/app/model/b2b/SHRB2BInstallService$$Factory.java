/*
 * Toothpick factory for the B2B install service that makes a new instance in whichever scope asks
 * for one; the service has no constructor dependencies.
 */
package com.quamelio.peak.app.model.b2b;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRB2BInstallService$$Factory implements Factory<SHRB2BInstallService> {

  @Override
  public final SHRB2BInstallService createInstance(Scope scope) {
    // The scope and singleton flags are false, so every injection runs the constructor again, and
    // only its static registered flag limits the bus call to once.
    SHRB2BInstallService sHRB2BInstallService = new SHRB2BInstallService();
    return sHRB2BInstallService;
  }

  @Override
  public final Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public final boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public final boolean hasSingletonAnnotation() {
    return false;
  }

  public boolean hasReleasableAnnotation() {
    return false;
  }

  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
