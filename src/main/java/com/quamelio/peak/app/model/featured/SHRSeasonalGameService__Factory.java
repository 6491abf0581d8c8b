/*
 * Builds the single SHRSeasonalGameService instance for Toothpick. createInstance looks up five
 * collaborators in the root scope, including a feature configuration service and a seasonal
 * variable provider, and hands them to the constructor. The flag methods declare a scoped
 * singleton that is not releasable, so every injection point shares one instance.
 */
package com.quamelio.peak.app.model.featured;

import android.content.Context;

import com.quamelio.peak.app.domain.games.usecase.FeatureConfigService;
import com.quamelio.peak.app.model.game.IGameService;
import com.quamelio.peak.app.model.seasonal.SeasonalGameVariableProvider;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link com.quamelio.peak.app.model.featured.SHRSeasonalGameService}.
 * <p>
 * This Factory is SINGLETON bound.
 */
@SuppressWarnings("ALL")
public final class SHRSeasonalGameService__Factory implements Factory<SHRSeasonalGameService> {
  @Override
  public SHRSeasonalGameService createInstance(Scope scope) {
    // Using the root scope means a seasonal service requested from a nested scope is still bound
    // at the root, not in the requesting child scope.
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    // Requested through the IGameService interface, so whatever implementation the root scope
    // binds to that type is the one used.
    IGameService gameService = targetScope.getInstance(IGameService.class);
    SHRGameFactory gameFactory = targetScope.getInstance(SHRGameFactory.class);
    FeatureConfigService featureConfigService = targetScope.getInstance(FeatureConfigService.class);
    SeasonalGameVariableProvider seasonalGameVariableProvider = targetScope.getInstance(SeasonalGameVariableProvider.class);
    SHRSeasonalGameService shrSeasonalGameService = new SHRSeasonalGameService(context, gameService, gameFactory, featureConfigService, seasonalGameVariableProvider);
    return shrSeasonalGameService;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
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
    return scope.getRootScope();
  }
}
