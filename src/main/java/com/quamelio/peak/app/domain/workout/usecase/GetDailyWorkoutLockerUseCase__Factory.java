/*
 * Produces a GetDailyWorkoutLockerUseCase by resolving the user service and the ads configuration
 * provider from the given Toothpick scope and passing them to its constructor in that order.
 */
package com.quamelio.peak.app.domain.workout.usecase;

import com.quamelio.peak.app.model.ads.AdsConfigProvider;
import com.quamelio.peak.app.model.user.service.IUserService;

import toothpick.Factory;
import toothpick.Scope;

public final class GetDailyWorkoutLockerUseCase__Factory implements Factory<GetDailyWorkoutLockerUseCase> {
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public GetDailyWorkoutLockerUseCase createInstance(Scope scope) {
    // getTargetScope returns the scope it receives unchanged, so both lookups below are made
    // against the caller's own scope.
    Scope targetScope = getTargetScope(scope);
    IUserService iUserService = targetScope.getInstance(com.quamelio.peak.app.model.user.service.IUserService.class);
    AdsConfigProvider adsConfigProvider = targetScope.getInstance(com.quamelio.peak.app.model.ads.AdsConfigProvider.class);
    GetDailyWorkoutLockerUseCase getDailyWorkoutLockerUseCase = new GetDailyWorkoutLockerUseCase(iUserService, adsConfigProvider);
    return getDailyWorkoutLockerUseCase;
  }

  /**
   * Every flag is false, so Toothpick neither caches nor releases this use case, and each request
   * creates one.
   */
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
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
