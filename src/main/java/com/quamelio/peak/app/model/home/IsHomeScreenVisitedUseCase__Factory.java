/*
 * Toothpick factory that builds IsHomeScreenVisitedUseCase by constructor injection: it resolves
 * an Android Context and an SHRUserService from the target scope and passes both in. The target
 * scope is the incoming one, and every annotation flag is false.
 */
package com.quamelio.peak.app.model.home;

import android.content.Context;

import com.quamelio.peak.app.model.user.service.SHRUserService;

import toothpick.Factory;
import toothpick.Scope;

public final class IsHomeScreenVisitedUseCase__Factory implements Factory<IsHomeScreenVisitedUseCase> {
  @Override public IsHomeScreenVisitedUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    // The concrete SHRUserService class is requested, so the scope needs a binding or factory for
    // that class itself.
    SHRUserService userService = targetScope.getInstance(SHRUserService.class);
    return new IsHomeScreenVisitedUseCase(context, userService);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
