/*
 * Builds UserPersona for Toothpick by resolving a Context and a UserService and passing them to
 * the constructor.
 */
package com.quamelio.peak.app.model.ftue;

import android.content.Context;

import core.app.main.internal.model.user.service.UserService;

import toothpick.Factory;
import toothpick.Scope;

public final class UserPersona__Factory implements Factory<com.quamelio.peak.app.model.ftue.UserPersona> {
  @Override
  public com.quamelio.peak.app.model.ftue.UserPersona createInstance(Scope scope) {
    // Every lookup is redirected to the root scope, so the instance and its dependencies come from
    // the root scope whichever child scope asked for it.
    scope = getTargetScope(scope);
    android.content.Context context = scope.getInstance(android.content.Context.class);
    UserService userService = scope.getInstance(UserService.class);
    return new com.quamelio.peak.app.model.ftue.UserPersona(context, userService);
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // True to match the @Singleton annotation on UserPersona.
    return true;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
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
}
