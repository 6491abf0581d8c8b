/*
 * Tells Toothpick how to build the navigation observer. It uses the no-argument constructor, which
 * also registers the observer on the event bus, and then fills the injected field through the
 * member injector. The flags mark it as a scoped singleton, and getTargetScope moves creation to
 * the root scope so that child scopes share one instance.
 */
package com.quamelio.peak.app.navigation;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/** Factory for com.quamelio.peak.app.navigation.SHRNavigationObserver.
  */
@SuppressWarnings("unused") public final class SHRNavigationObserver__Factory implements Factory<SHRNavigationObserver> {
  private MemberInjector<SHRNavigationObserver> memberInjector = new SHRNavigationObserver__MemberInjector();

  @Override @SuppressWarnings("unchecked") public SHRNavigationObserver createInstance(Scope scope) {
    scope = getTargetScope(scope);
    SHRNavigationObserver target = new SHRNavigationObserver();
    memberInjector.inject(target, scope);
    return target;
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

  @Override public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }
}
