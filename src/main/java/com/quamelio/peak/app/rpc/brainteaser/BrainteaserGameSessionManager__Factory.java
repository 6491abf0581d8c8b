/*
 * Builds a new BrainteaserGameSessionManager on each request. It resolves eight collaborators from
 * the requesting scope and passes them to the constructor. The factory is unscoped and not a
 * singleton, so each createInstance call yields a separate manager tied to the scope that asked.
 */
package com.quamelio.peak.app.rpc.brainteaser;

import toothpick.Factory;
import toothpick.Scope;

public final class BrainteaserGameSessionManager__Factory implements Factory<com.quamelio.peak.app.rpc.brainteaser.BrainteaserGameSessionManager> {
  @Override
  public com.quamelio.peak.app.rpc.brainteaser.BrainteaserGameSessionManager createInstance(Scope scope) {
    // The caller's scope is used directly, unlike the root-scoped factories. Bindings made in a
    // child scope are therefore seen before those of its parents.
    Scope targetScope = scope;
    // All eight dependencies are resolved, one after another, before the constructor runs.
    com.quamelio.peak.app.model.game.IGameService gameServiceProGuardProxy = targetScope.getInstance(com.quamelio.peak.app.model.game.IGameService.class);
    android.content.Context applicationContext = targetScope.getInstance(android.content.Context.class);
    com.quamelio.peak.app.model.history.service.IHistoryService historyService = targetScope.getInstance(com.quamelio.peak.app.model.history.service.IHistoryService.class);
    com.quamelio.peak.app.model.dailydata.ppi.ISHRPPIService ppiService = targetScope.getInstance(com.quamelio.peak.app.model.dailydata.ppi.ISHRPPIService.class);
    com.quamelio.peak.app.model.user.service.IUserService userService = targetScope.getInstance(com.quamelio.peak.app.model.user.service.IUserService.class);
    com.quamelio.peak.app.rpc.SHRSessionManager shrSessionManager = targetScope.getInstance(com.quamelio.peak.app.rpc.SHRSessionManager.class);
    com.quamelio.peak.app.model.gamescorecard.service.ISHRGameScoreCardService gameScoreCardServiceProGuardProxy = targetScope.getInstance(com.quamelio.peak.app.model.gamescorecard.service.ISHRGameScoreCardService.class);
    com.quamelio.peak.app.model.analytics.util.PbsAnalyticsHelper pbsAnalyticsHelper = targetScope.getInstance(com.quamelio.peak.app.model.analytics.util.PbsAnalyticsHelper.class);
    // Arguments are passed by position, in this order: game service, context, history, PPI, user,
    // session manager, score card service, analytics helper.
    com.quamelio.peak.app.rpc.brainteaser.BrainteaserGameSessionManager instance = new com.quamelio.peak.app.rpc.brainteaser.BrainteaserGameSessionManager(gameServiceProGuardProxy, applicationContext, historyService, ppiService, userService, shrSessionManager, gameScoreCardServiceProGuardProxy, pbsAnalyticsHelper);
    return instance;
  }
  @Override
  public boolean hasScopeAnnotation() {
    // The scope, singleton and releasable flags are all false, so nothing is cached and two
    // lookups give two managers.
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
  public Scope getTargetScope(Scope scope) {
    return scope;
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
