/*
 * A Toothpick factory that builds DynamicScreenRepository from an IUserService fetched from the
 * root scope. It reports a scope annotation and a singleton annotation. getTargetScope redirects
 * every request to the root scope.
 */
package com.quamelio.peak.app.model.dynamicScreen;

import com.quamelio.peak.app.model.user.service.IUserService;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class DynamicScreenRepository__Factory implements Factory<com.quamelio.peak.app.model.dynamicScreen.DynamicScreenRepository> {
  @Override public com.quamelio.peak.app.model.dynamicScreen.DynamicScreenRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The user service comes from the root scope, not the caller's scope, so a binding only in a
    // child scope is ignored.
    IUserService param1 = (com.quamelio.peak.app.model.user.service.IUserService) targetScope.getInstance(com.quamelio.peak.app.model.user.service.IUserService.class);
    return new com.quamelio.peak.app.model.dynamicScreen.DynamicScreenRepository(param1);
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return true;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

  @Override public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
