/*
 * Toothpick factory for SHRCollectionsGameRecordDatatypeV1. It resolves the single-record V1
 * datatype from the root scope and wraps it. Scope and singleton flags are true and the target is
 * the root scope, so one instance is shared across the app.
 */
package com.quamelio.peak.app.model.gamescorecard.datatype;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRCollectionsGameRecordDatatypeV1__Factory implements Factory<SHRCollectionsGameRecordDatatypeV1> {
  @Override public SHRCollectionsGameRecordDatatypeV1 createInstance(Scope scope) {
    Scope toothpick_injector_TargetScope = getTargetScope(scope);
    // The element datatype is itself a root-scoped singleton, so every collection datatype reuses
    // it.
    SHRGameRecordDatatypeV1 gameRecordDatatypeV1 = toothpick_injector_TargetScope.getInstance(SHRGameRecordDatatypeV1.class);
    return new SHRCollectionsGameRecordDatatypeV1(gameRecordDatatypeV1);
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
