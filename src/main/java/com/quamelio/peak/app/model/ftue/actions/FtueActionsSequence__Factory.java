/*
 * Toothpick factory that builds a FtueActionsSequence in the scope that requests it. It first
 * fetches the Context, user service, A/B testing dispatcher and onboarding controller from that
 * same scope.
 */
package com.quamelio.peak.app.model.ftue.actions;

import android.content.Context;

import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher;
import com.quamelio.peak.app.model.onboarding.SHROnboardingController;
import com.quamelio.peak.app.model.user.service.IUserService;

import toothpick.Factory;
import toothpick.Scope;

public final class FtueActionsSequence__Factory implements Factory<FtueActionsSequence> {
  @Override
  public FtueActionsSequence createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    IUserService userService = targetScope.getInstance(IUserService.class);
    IABTestingDispatcher abTestingDispatcher = targetScope.getInstance(IABTestingDispatcher.class);
    SHROnboardingController onboardingController = targetScope.getInstance(SHROnboardingController.class);
    // The arguments must follow the constructor's order: context, user service, dispatcher, then
    // onboarding controller.
    return new FtueActionsSequence(context, userService, abTestingDispatcher, onboardingController);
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // createInstance builds a new object on every call, and none of these flags marks the result
    // for caching or scoping.
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
