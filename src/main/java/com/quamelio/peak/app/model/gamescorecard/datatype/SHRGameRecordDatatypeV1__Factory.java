/*
 * Toothpick factory for SHRGameRecordDatatypeV1. The class has no dependencies, so createInstance
 * simply calls the no-argument constructor. Scope and singleton flags are true and the target is
 * the root scope, so one instance is shared.
 */
package com.quamelio.peak.app.model.gamescorecard.datatype;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRGameRecordDatatypeV1__Factory implements Factory<SHRGameRecordDatatypeV1> {
  @Override public SHRGameRecordDatatypeV1 createInstance(Scope scope) {
    return new SHRGameRecordDatatypeV1();
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return true;
  }

  @Override public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }
}
