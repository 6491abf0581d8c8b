/*
 * Creates the per-goal V1 datatype. It resolves the game factory and the game service from the
 * root scope and passes them to the constructor. Its flags report a root-scoped singleton, so one
 * instance serves every goal read and write.
 */
package com.quamelio.peak.app.model.goal.datatype;

import com.quamelio.peak.app.model.game.IGameService;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRGoalDatatypeV1__Factory implements Factory<SHRGoalDatatypeV1> {
  @Override public SHRGoalDatatypeV1 createInstance(Scope scope) {
    scope = getTargetScope(scope);
    SHRGameFactory gameFactory = (SHRGameFactory) scope.getInstance(com.quamelio.peak.common.games.model.game.SHRGameFactory.class);
    IGameService gameService = (IGameService) scope.getInstance(com.quamelio.peak.app.model.game.IGameService.class);
    return new SHRGoalDatatypeV1(gameFactory, gameService);
  }

  @Override public Scope getTargetScope(Scope scope) {
    // Both dependencies are looked up from the root scope, whatever scope the request arrives on.
    return scope.getRootScope();
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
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
}
