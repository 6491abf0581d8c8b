/*
 * Toothpick factory for the versioned game record collection datatype. It resolves the V1
 * collection datatype from the root scope and passes it to the constructor, which registers it as
 * version 1. The result is a singleton held in the root scope.
 */
package com.quamelio.peak.app.model.gamescorecard.datatype;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRCollectionsGameRecordDatatype__Factory implements Factory<SHRCollectionsGameRecordDatatype> {
  @Override public SHRCollectionsGameRecordDatatype createInstance(Scope scope) {
    Scope toothpick_injector_TargetScope = getTargetScope(scope);
    SHRCollectionsGameRecordDatatypeV1 collectionsGameRecordDatatypeV1 = toothpick_injector_TargetScope.getInstance(SHRCollectionsGameRecordDatatypeV1.class);
    return new SHRCollectionsGameRecordDatatype(collectionsGameRecordDatatypeV1);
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
