/*
 * Toothpick factory that builds CoroutineDispatcherProvider through its no-argument constructor,
 * without looking up any dependency.
 */
package com.quamelio.peak.common.util.threading;

import toothpick.Factory;
import toothpick.Scope;

public final class CoroutineDispatcherProvider__Factory implements Factory<com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider> {
  @Override public com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider createInstance(Scope scope) {
    return new com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider();
  }

  /**
   * Resolves in the scope passed in, since the class has no scope annotation; every caching flag
   * below is false, so each request builds a new provider.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
