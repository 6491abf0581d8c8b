/*
 * Builds IsUserNewWorkoutUseCase objects for the Toothpick injector. It resolves an Android
 * context, a user service and an ads config provider from the requesting scope, then passes them
 * to the constructor in that order. Each createInstance call returns a new object, and all flag
 * methods return false, so no scope, singleton or releasable annotation is declared.
 */
package com.quamelio.peak.app.domain.user.usecase;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link IsUserNewWorkoutUseCase}
 */
public final class IsUserNewWorkoutUseCase__Factory implements Factory<IsUserNewWorkoutUseCase> {
  @Override
  public IsUserNewWorkoutUseCase createInstance(Scope scope) {
    // All three lookups use this scope, which is the caller's scope unchanged.
    Scope targetScope = getTargetScope(scope);
    android.content.Context context = (android.content.Context) targetScope.getInstance(android.content.Context.class);
    com.quamelio.peak.app.model.user.service.IUserService userService = (com.quamelio.peak.app.model.user.service.IUserService) targetScope.getInstance(com.quamelio.peak.app.model.user.service.IUserService.class);
    com.quamelio.peak.app.model.ads.AdsConfigProvider adsConfigProvider = (com.quamelio.peak.app.model.ads.AdsConfigProvider) targetScope.getInstance(com.quamelio.peak.app.model.ads.AdsConfigProvider.class);
    return new IsUserNewWorkoutUseCase(context, userService, adsConfigProvider);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasSingletonAnnotation() {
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
}
