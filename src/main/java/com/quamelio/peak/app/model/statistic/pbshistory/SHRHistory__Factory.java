/*
 * Builds the SHRHistory singleton for Toothpick through its six-argument constructor, resolving
 * Context, SHRGameFactory, SHRCategoryFactory, ISHRGameScoreCardService, IUserService and
 * IGameService from the root scope. The flag methods mark it as scoped and singleton with no
 * releasable or provider annotations, so one history object can be shared.
 */
package com.quamelio.peak.app.model.statistic.pbshistory;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRHistory__Factory implements Factory<SHRHistory> {
  @Override
  public SHRHistory createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // Arguments are resolved in constructor order; a dependency the root scope cannot supply stops
    // construction here, before any history object exists.
    com.quamelio.peak.app.model.statistic.pbshistory.SHRHistory sHRHistory = new com.quamelio.peak.app.model.statistic.pbshistory.SHRHistory((android.content.Context) scope.getInstance(android.content.Context.class), (com.quamelio.peak.common.games.model.game.SHRGameFactory) scope.getInstance(com.quamelio.peak.common.games.model.game.SHRGameFactory.class), (com.quamelio.peak.common.games.model.category.SHRCategoryFactory) scope.getInstance(com.quamelio.peak.common.games.model.category.SHRCategoryFactory.class), (com.quamelio.peak.app.model.gamescorecard.service.ISHRGameScoreCardService) scope.getInstance(com.quamelio.peak.app.model.gamescorecard.service.ISHRGameScoreCardService.class), (com.quamelio.peak.app.model.user.service.IUserService) scope.getInstance(com.quamelio.peak.app.model.user.service.IUserService.class), (com.quamelio.peak.app.model.game.IGameService) scope.getInstance(com.quamelio.peak.app.model.game.IGameService.class));
    return sHRHistory;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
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
