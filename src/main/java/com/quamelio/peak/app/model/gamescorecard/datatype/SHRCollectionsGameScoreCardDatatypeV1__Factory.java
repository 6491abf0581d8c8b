/*
 * Toothpick factory for SHRCollectionsGameScoreCardDatatypeV1. It resolves GameScoreCardDatatypeV1
 * from the root scope and wraps it. Scope and singleton flags are true and the target is the root
 * scope, so the app shares one instance.
 */
package com.quamelio.peak.app.model.gamescorecard.datatype;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRCollectionsGameScoreCardDatatypeV1__Factory implements Factory<SHRCollectionsGameScoreCardDatatypeV1> {
  @Override public SHRCollectionsGameScoreCardDatatypeV1 createInstance(Scope scope) {
    Scope toothpick_injector_TargetScope = getTargetScope(scope);
    GameScoreCardDatatypeV1 gameScoreCardDatatypeV1 = toothpick_injector_TargetScope.getInstance(GameScoreCardDatatypeV1.class);
    return new SHRCollectionsGameScoreCardDatatypeV1(gameScoreCardDatatypeV1);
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
