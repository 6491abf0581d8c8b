/*
 * Toothpick factory for SHRGameDatatype that fetches the SHRGameDatatypeV1 instance from the root
 * scope and passes it to the constructor, which registers it as version 1.
 */
package com.quamelio.peak.app.model.game.datatype;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRGameDatatype__Factory implements Factory<SHRGameDatatype> {

  @Override
  public SHRGameDatatype createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Unlike the V1 factory, this resolves its dependency at once rather than lazily.
    SHRGameDatatypeV1 shrGameDatatypeV1 = targetScope.getInstance(SHRGameDatatypeV1.class);
    return new SHRGameDatatype(shrGameDatatypeV1);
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
