/*
 * Toothpick factory for HomeConfigProvider that ignores the scope and uses the no-argument
 * constructor, with no member injection. Every annotation flag is false, the incoming scope is
 * returned unchanged as the target, and the factory itself keeps no instance.
 */
package com.quamelio.peak.app.model.home;

import toothpick.Factory;
import toothpick.Scope;

public final class HomeConfigProvider__Factory implements Factory<HomeConfigProvider> {
  @Override public HomeConfigProvider createInstance(Scope scope) {
    return new HomeConfigProvider();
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
