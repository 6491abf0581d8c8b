/*
 * Toothpick factory that builds the versioned Session serializer in the root scope, handing it the
 * format-1 serializer resolved from that same scope.
 */
package com.quamelio.peak.app.model.user.datatype;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRSessionDatatype__Factory implements Factory<SHRSessionDatatype> {

  @Override
  public SHRSessionDatatype createInstance(Scope scope) {

    // Switches to the root scope before lookup, so the injected SHRSessionDatatypeV1 is the
    // root-scope instance.
    scope = getTargetScope(scope);

    return new SHRSessionDatatype((SHRSessionDatatypeV1) scope.getInstance(SHRSessionDatatypeV1.class));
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
    return scope.getRootScope();
  }
}
