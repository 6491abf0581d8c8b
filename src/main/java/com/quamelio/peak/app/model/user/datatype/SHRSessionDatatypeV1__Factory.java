/*
 * Toothpick factory for the session format-1 serializer, bound as a singleton in the root scope.
 */
package com.quamelio.peak.app.model.user.datatype;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRSessionDatatypeV1__Factory implements Factory<SHRSessionDatatypeV1> {

  @Override
  public SHRSessionDatatypeV1 createInstance(Scope scope) {
    // The class has no dependencies, so the scope is not consulted here.
    return new SHRSessionDatatypeV1();
  }


  @Override
  public boolean hasScopeAnnotation() {
    return true;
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
  public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Binds the instance to the root scope, whichever scope requested it.
    return scope.getRootScope();
  }
}
