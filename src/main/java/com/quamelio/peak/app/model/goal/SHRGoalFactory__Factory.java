/*
 * Toothpick provider that builds SHRGoalFactory by resolving its three constructor dependencies
 * from the root scope.
 */
package com.quamelio.peak.app.model.goal;

import toothpick.Factory;
import toothpick.Scope;

/** Provider class for {@link com.quamelio.peak.app.model.goal.SHRGoalFactory}. */
@SuppressWarnings("all")
public final class SHRGoalFactory__Factory implements Factory<com.quamelio.peak.app.model.goal.SHRGoalFactory> {

  @Override
  public com.quamelio.peak.app.model.goal.SHRGoalFactory createInstance(Scope scope) {
    // Redirecting to the root scope makes both the instance and its dependencies come from the
    // root, which matches the singleton flags below.
    scope = getTargetScope(scope);
    final android.content.Context context = scope.getInstance(android.content.Context.class);
    final com.quamelio.peak.app.model.game.IGameService gameService =
        scope.getInstance(com.quamelio.peak.app.model.game.IGameService.class);
    final com.quamelio.peak.common.games.model.game.SHRGameFactory gameFactory =
        scope.getInstance(com.quamelio.peak.common.games.model.game.SHRGameFactory.class);
    return new com.quamelio.peak.app.model.goal.SHRGoalFactory(context, gameService, gameFactory);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return true;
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
