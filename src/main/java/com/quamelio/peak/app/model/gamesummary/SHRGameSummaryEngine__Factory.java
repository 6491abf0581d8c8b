/*
 * Lets Toothpick create SHRGameSummaryEngine. It looks up the four constructor dependencies in the
 * root scope and passes them to the engine's constructor. The annotation flags report the engine
 * as a scoped singleton that is not releasable, so one instance lives in the root scope.
 */
package com.quamelio.peak.app.model.gamesummary;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRGameSummaryEngine__Factory implements Factory<com.quamelio.peak.app.model.gamesummary.SHRGameSummaryEngine> {

  @Override
  public SHRGameSummaryEngine createInstance(Scope scope) {
    // Dependencies are resolved from the root scope, not from the caller's scope. The singleton
    // therefore only holds objects from the scope it lives in.
    Scope targetScope = getTargetScope(scope);
    com.quamelio.peak.app.model.gamesummary.module.factory.SHRGameSummaryModuleFactory param1 = targetScope.getInstance(com.quamelio.peak.app.model.gamesummary.module.factory.SHRGameSummaryModuleFactory.class);
    com.quamelio.peak.app.model.gamescorecard.service.ISHRGameScoreCardService param2 = targetScope.getInstance(com.quamelio.peak.app.model.gamescorecard.service.ISHRGameScoreCardService.class);
    com.quamelio.peak.app.model.user.service.IUserService param3 = targetScope.getInstance(com.quamelio.peak.app.model.user.service.IUserService.class);
    com.quamelio.peak.app.model.analytics.util.GamesAnalyticsMapper param4 = targetScope.getInstance(com.quamelio.peak.app.model.analytics.util.GamesAnalyticsMapper.class);
    return new com.quamelio.peak.app.model.gamesummary.SHRGameSummaryEngine(param1, param2, param3, param4);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Binds the engine to the root scope whichever scope requested it.
    return scope.getRootScope();
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return true;
  }
}
