/*
 * Supplies DailyGamesViewModel instances to the Toothpick injector. createInstance resolves seven
 * collaborators from the scope it is given and hands them to the constructor in a fixed positional
 * order. The factory keeps no state between calls. Because all the annotation flags return false,
 * each request yields a fresh view model instead of one shared per scope.
 */
package com.quamelio.peak.ui.feature.allgames.dailygames;

import com.quamelio.peak.app.domain.favorites.IsFavoritesAvailableUseCase;
import com.quamelio.peak.app.domain.gamecategory.usecase.GetGameCategoriesUseCase;
import com.quamelio.peak.app.domain.games.usecase.GetDailyGamesUseCase;
import com.quamelio.peak.app.domain.user.usecase.IsUserAccountPremiumUseCase;
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider;
import com.quamelio.peak.domain.analytics.service.IAnalyticsService;
import com.quamelio.peak.domain.favorites.usecase.FavoritesInteractor;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class DailyGamesViewModel__Factory implements Factory<DailyGamesViewModel> {
  @Override
  public DailyGamesViewModel createInstance(Scope scope) {
    // The target scope is the caller's own scope, so every dependency below is resolved through
    // that scope.
    Scope targetScope = getTargetScope(scope);
    // Each lookup is keyed by a class literal and cast to that same type, so the result already
    // has the type the constructor expects. If any lookup throws, the lines after it never run and
    // no view model is created.
    CoroutineDispatcherProvider param1 = (com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider) targetScope.getInstance(com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider.class);
    GetGameCategoriesUseCase param2 = (com.quamelio.peak.app.domain.gamecategory.usecase.GetGameCategoriesUseCase) targetScope.getInstance(com.quamelio.peak.app.domain.gamecategory.usecase.GetGameCategoriesUseCase.class);
    GetDailyGamesUseCase param3 = (com.quamelio.peak.app.domain.games.usecase.GetDailyGamesUseCase) targetScope.getInstance(com.quamelio.peak.app.domain.games.usecase.GetDailyGamesUseCase.class);
    IsFavoritesAvailableUseCase param4 = (com.quamelio.peak.app.domain.favorites.IsFavoritesAvailableUseCase) targetScope.getInstance(com.quamelio.peak.app.domain.favorites.IsFavoritesAvailableUseCase.class);
    IsUserAccountPremiumUseCase param5 = (com.quamelio.peak.app.domain.user.usecase.IsUserAccountPremiumUseCase) targetScope.getInstance(com.quamelio.peak.app.domain.user.usecase.IsUserAccountPremiumUseCase.class);
    FavoritesInteractor param6 = (com.quamelio.peak.domain.favorites.usecase.FavoritesInteractor) targetScope.getInstance(com.quamelio.peak.domain.favorites.usecase.FavoritesInteractor.class);
    IAnalyticsService param7 = (com.quamelio.peak.domain.analytics.service.IAnalyticsService) targetScope.getInstance(com.quamelio.peak.domain.analytics.service.IAnalyticsService.class);
    // Arguments go in order from param1 to param7 to match the constructor's parameter list.
    // Adding a dependency to the view model needs both a new lookup above and an extra argument
    // here.
    return new DailyGamesViewModel(param1, param2, param3, param4, param5, param6, param7);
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
  public Scope getTargetScope(Scope scope) {
    return scope;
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
}
