/*
 * Toothpick factory for the PPI service, building it from the PPI DAO and the game service. It
 * reports no scope or singleton annotation, so a new service instance is created whenever one is
 * requested without another binding.
 */
package com.quamelio.peak.app.model.dailydata.ppi;

import com.quamelio.peak.app.model.game.IGameService;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRPPIService__Factory implements Factory<SHRPPIService> {
  @Override
  public SHRPPIService createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SHRPPIDAO shrPPIDAO = targetScope.getInstance(SHRPPIDAO.class);
    IGameService gameService = targetScope.getInstance(IGameService.class);
    return new SHRPPIService(shrPPIDAO, gameService);
  }


  @Override
  public Scope getTargetScope(Scope scope) {
    // Dependencies are resolved from the requesting scope itself, not from its root, so bindings
    // made in child scopes apply.
    return scope;
  }


  @Override
  public boolean hasScopeAnnotation() {
    return false;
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
    return false;
  }


  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }


}
