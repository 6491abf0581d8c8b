/*
 * A Toothpick factory that builds SkuConfigProvider with its no-arg constructor. It reports no
 * scope, singleton, releasable or provides annotations, and getTargetScope returns the requesting
 * scope unchanged. createInstance itself builds a new object on each call.
 */
package com.quamelio.peak.app.model.dynamicScreen;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SkuConfigProvider__Factory implements Factory<com.quamelio.peak.app.model.dynamicScreen.SkuConfigProvider> {
  @Override public com.quamelio.peak.app.model.dynamicScreen.SkuConfigProvider createInstance(Scope scope) {
    return new com.quamelio.peak.app.model.dynamicScreen.SkuConfigProvider();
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

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
