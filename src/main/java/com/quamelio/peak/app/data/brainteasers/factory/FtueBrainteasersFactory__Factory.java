/*
 * Builds FtueBrainteasersFactory for the Toothpick injector from two collaborators fetched out of
 * the requesting scope: a BrainteaserConfigurationParser and a BrainteaserToGameMapper. The scope
 * is used as given and every annotation query answers false, so no scope, singleton or releasable
 * rule is applied.
 */
package com.quamelio.peak.app.data.brainteasers.factory;

import com.quamelio.peak.app.data.brainteasers.game.BrainteaserToGameMapper;
import com.quamelio.peak.app.data.brainteasers.parser.BrainteaserConfigurationParser;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class FtueBrainteasersFactory__Factory implements Factory<FtueBrainteasersFactory> {
   @SuppressWarnings("unchecked")
  
  public FtueBrainteasersFactory createInstance(Scope scope) {
    // getTargetScope returns its argument itself, so both lookups below use the caller's scope.
    Scope targetScope = this.getTargetScope(scope);
    // The two lookups feed the constructor in this order: parser first, then mapper.
    BrainteaserConfigurationParser provideBrainteaserConfigurationParser = targetScope.getInstance(BrainteaserConfigurationParser.class);
    BrainteaserToGameMapper provideBrainteaserToGameMapper = targetScope.getInstance(BrainteaserToGameMapper.class);
    return new FtueBrainteasersFactory(provideBrainteaserConfigurationParser, provideBrainteaserToGameMapper);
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
