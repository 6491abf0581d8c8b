/*
 * Toothpick factory that builds AdvGameService by resolving its five constructor dependencies from
 * the given scope and passing them in declaration order. It declares no scope, singleton or
 * releasable annotation, so each createInstance call constructs a new service.
 */
package com.quamelio.peak.app.model.advgame;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ConstantConditions")
public final class AdvGameService__Factory implements Factory<com.quamelio.peak.app.model.advgame.AdvGameService> {
  @Override
  public AdvGameService createInstance(Scope scope) {
    // Returns the scope passed in, so the dependencies resolve from the caller's scope and its
    // parents rather than from a named scope.
    final Scope targetScope = getTargetScope(scope);
    android.content.Context param1 = targetScope.getInstance(android.content.Context.class);
    com.quamelio.peak.app.rpc.SHRSessionManager param2 = targetScope.getInstance(com.quamelio.peak.app.rpc.SHRSessionManager.class);
    com.quamelio.peak.common.games.model.game.SHRAdvGameFactory param3 = targetScope.getInstance(com.quamelio.peak.common.games.model.game.SHRAdvGameFactory.class);
    com.quamelio.peak.domain.billing.purchase.usecase.HasModulePurchaseUseCase param4 = targetScope.getInstance(com.quamelio.peak.domain.billing.purchase.usecase.HasModulePurchaseUseCase.class);
    com.quamelio.peak.common.games.model.game.availability.SHRGameAvailabilityRuleEngine param5 = targetScope.getInstance(com.quamelio.peak.common.games.model.game.availability.SHRGameAvailabilityRuleEngine.class);
    // The argument order must match the constructor signature: context, session manager, game
    // factory, purchase use case, availability engine.
    return new com.quamelio.peak.app.model.advgame.AdvGameService(param1, param2, param3, param4, param5);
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

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
