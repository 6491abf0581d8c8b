/*
 * Builds SHROnboardingController instances for Toothpick from a Context and an IUserService.
 * getTargetScope sends every lookup to the root scope. The scope and singleton flags are true, so
 * the controller is a singleton held in the root scope and shared with all scopes below it.
 */
package com.quamelio.peak.app.model.onboarding;

import android.content.Context;

import com.quamelio.peak.app.model.user.service.IUserService;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class SHROnboardingController__Factory implements Factory<com.quamelio.peak.app.model.onboarding.SHROnboardingController> {

  @Override public com.quamelio.peak.app.model.onboarding.SHROnboardingController createInstance(Scope scope) {
    // Dependencies come from the root scope, not the scope that asked, so they must be bound
    // there.
    Scope toothpickParentScope = getTargetScope(scope);
		Context context = toothpickParentScope.getInstance(Context.class);
		IUserService userService = toothpickParentScope.getInstance(IUserService.class);
		com.quamelio.peak.app.model.onboarding.SHROnboardingController SHROnboardingController = new com.quamelio.peak.app.model.onboarding.SHROnboardingController(context, userService);
		return SHROnboardingController;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return true;
  }

  @Override public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

}
