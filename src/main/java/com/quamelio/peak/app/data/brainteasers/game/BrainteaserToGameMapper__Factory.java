/*
 * Builds BrainteaserToGameMapper for the Toothpick injector, giving it the BrainteaserGameFactory
 * resolved from the requesting scope. The scope is returned unchanged and every annotation query
 * answers false, so the injector attaches no scope, singleton or releasable rule to the mapper.
 */
package com.quamelio.peak.app.data.brainteasers.game;

import com.quamelio.peak.common.games.model.brainteasergame.factory.BrainteaserGameFactory;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class BrainteaserToGameMapper__Factory implements Factory<BrainteaserToGameMapper> {
   @SuppressWarnings("unchecked")
  
  public BrainteaserToGameMapper createInstance(Scope scope) {
    Scope targetScope = this.getTargetScope(scope);
    // The mapper's only dependency, taken from the same scope that asked for the mapper.
    BrainteaserGameFactory provideBrainteaserGameFactory = targetScope.getInstance(BrainteaserGameFactory.class);
    return new BrainteaserToGameMapper(provideBrainteaserGameFactory);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
