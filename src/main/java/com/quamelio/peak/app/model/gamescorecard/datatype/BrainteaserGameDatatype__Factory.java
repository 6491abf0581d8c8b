/*
 * Toothpick factory for BrainteaserGameDatatype. It looks up a BrainteaserGameFactory in the scope
 * and passes it to the constructor. No scope or singleton annotation is reported and the given
 * scope is used unchanged, so the datatype is treated as unscoped.
 */
package com.quamelio.peak.app.model.gamescorecard.datatype;

import com.quamelio.peak.common.games.model.brainteasergame.factory.BrainteaserGameFactory;

import toothpick.Factory;
import toothpick.Scope;

public final class BrainteaserGameDatatype__Factory implements Factory<BrainteaserGameDatatype> {
  @Override public BrainteaserGameDatatype createInstance(Scope scope) {
    Scope toothpick_injector_TargetScope = getTargetScope(scope);
    BrainteaserGameFactory brainteaserGameFactory = toothpick_injector_TargetScope.getInstance(BrainteaserGameFactory.class);
    return new BrainteaserGameDatatype(brainteaserGameFactory);
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
