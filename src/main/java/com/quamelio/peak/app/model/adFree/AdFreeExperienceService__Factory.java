/*
 * Builds the ad-free experience service for Toothpick by resolving a context, the user service and
 * the free-trial time-left use case, then passing them to the constructor in that order. The flags
 * returned below mark the class as a scoped singleton.
 */
package com.quamelio.peak.app.model.adFree;

import toothpick.Factory;
import toothpick.Scope;

public final class AdFreeExperienceService__Factory implements Factory<com.quamelio.peak.app.model.adFree.AdFreeExperienceService> {
  @Override
  public AdFreeExperienceService createInstance(Scope scope) {
    // Lookups go through the root scope rather than the requesting scope, so all three
    // dependencies come from root-level bindings.
    Scope targetScope = getTargetScope(scope);
    android.content.Context context = targetScope.getInstance(android.content.Context.class);
    com.quamelio.peak.app.model.user.service.IUserService userService = targetScope.getInstance(com.quamelio.peak.app.model.user.service.IUserService.class);
    com.quamelio.peak.app.domain.user.usecase.GetFreeTrialTimeLeftUseCase getFreeTrialTimeLeftUseCase = targetScope.getInstance(com.quamelio.peak.app.domain.user.usecase.GetFreeTrialTimeLeftUseCase.class);
    AdFreeExperienceService adFreeExperienceService = new AdFreeExperienceService(context, userService, getFreeTrialTimeLeftUseCase);
    return adFreeExperienceService;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the root scope ties the single instance to the root, so child scopes receive that
    // same instance instead of building their own.
    return scope.getRootScope();
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return true;
  }
}
