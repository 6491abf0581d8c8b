/*
 * Toothpick factory for the versioned score card collection datatype. It builds the object from
 * the V1 collection datatype, which it resolves from the root scope. The instance is a singleton
 * kept in the root scope, so the DAO and any other user share it.
 */
package com.quamelio.peak.app.model.gamescorecard.datatype;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRCollectionsGameScoreCardDatatype__Factory implements Factory<SHRCollectionsGameScoreCardDatatype> {
  @Override public SHRCollectionsGameScoreCardDatatype createInstance(Scope scope) {
    Scope toothpick_injector_TargetScope = getTargetScope(scope);
    SHRCollectionsGameScoreCardDatatypeV1 collectionsGameScoreCardDatatypeV1 = toothpick_injector_TargetScope.getInstance(SHRCollectionsGameScoreCardDatatypeV1.class);
    return new SHRCollectionsGameScoreCardDatatype(collectionsGameScoreCardDatatypeV1);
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
