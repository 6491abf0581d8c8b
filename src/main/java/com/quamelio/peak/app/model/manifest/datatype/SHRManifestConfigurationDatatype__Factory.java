/*
 * Toothpick factory for the configuration datatype, which has a no-argument constructor and gets
 * its games datatype by field injection. The factory builds the object, then runs the generated
 * member injector against the root scope before returning it.
 */
package com.quamelio.peak.app.model.manifest.datatype;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRManifestConfigurationDatatype__Factory implements Factory<com.quamelio.peak.app.model.manifest.datatype.SHRManifestConfigurationDatatype> {
  private MemberInjector<com.quamelio.peak.app.model.manifest.datatype.SHRManifestConfigurationDatatype> memberInjector =
      new SHRManifestConfigurationDatatype__MemberInjector();

  @Override
  public com.quamelio.peak.app.model.manifest.datatype.SHRManifestConfigurationDatatype createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
        
    com.quamelio.peak.app.model.manifest.datatype.SHRManifestConfigurationDatatype shrManifestConfigurationDatatype = new com.quamelio.peak.app.model.manifest.datatype.SHRManifestConfigurationDatatype();
    // Without this step gamesDatatype stays null, and every read or write would throw when it
    // reaches the games.
    memberInjector.inject(shrManifestConfigurationDatatype, targetScope);
    return shrManifestConfigurationDatatype;  }

  @Override
  public Scope getTargetScope(Scope scope) {
    Scope targetScope = scope;
        
    // The instance and its injected field both come from the root scope, whichever scope made the
    // request.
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
