/*
 * Builds an AdvGameViewModel for the Toothpick injector. It takes the view model's two constructor
 * dependencies from the requesting scope and passes them in order. Every flag method returns
 * false, so the injector treats the view model as unscoped and calls createInstance again for each
 * request rather than caching one instance.
 */
package com.quamelio.peak.ui.feature.allgames.advgames;

import com.quamelio.peak.app.domain.games.usecase.GetAdvGamesUseCase;
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class AdvGameViewModel__Factory implements Factory<AdvGameViewModel> {
  @Override
  public AdvGameViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The lookups follow the constructor's parameter order: dispatcher provider first, then the
    // use case. If getInstance throws for a missing binding, no view model is built.
    CoroutineDispatcherProvider param1 = (com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider) targetScope.getInstance(com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider.class);
    GetAdvGamesUseCase param2 = (com.quamelio.peak.app.domain.games.usecase.GetAdvGamesUseCase) targetScope.getInstance(com.quamelio.peak.app.domain.games.usecase.GetAdvGamesUseCase.class);
    return new AdvGameViewModel(param1, param2);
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
