/*
 * Builds a WelcomeToProViewModel for Toothpick by resolving the Application, the dispatcher
 * provider and the games-count use case from a scope and passing them to the constructor in that
 * order.
 */
package com.quamelio.peak.app.ui.billing.welcometopro;

import android.app.Application;

import com.quamelio.peak.app.domain.games.usecase.GetNumberOfGamesUseCase;
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class WelcomeToProViewModel__Factory implements Factory<WelcomeToProViewModel> {

  @Override
  public WelcomeToProViewModel createInstance(Scope scope) {
    // getTargetScope returns the scope it is given, so every dependency is looked up in the
    // caller's scope.
    Scope targetScope = getTargetScope(scope);
    Application application = targetScope.getInstance(Application.class);
    CoroutineDispatcherProvider coroutineDispatcherProvider = targetScope.getInstance(CoroutineDispatcherProvider.class);
    GetNumberOfGamesUseCase getNumberOfGamesUseCase = targetScope.getInstance(GetNumberOfGamesUseCase.class);
    return new WelcomeToProViewModel(application, coroutineDispatcherProvider, getNumberOfGamesUseCase);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * These five flags all return false, reporting no releasable, scope or singleton annotation, so
   * the factory ties instances to no particular scope.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

}
