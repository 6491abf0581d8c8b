/*
 * Builds an ApplicationCoroutineScopeProvider for Toothpick, passing it the
 * CoroutineDispatcherProvider resolved from the requesting scope. Because every flag method
 * returns false, this factory itself attaches no scope or singleton rule to the provider it
 * builds.
 */
package com.quamelio.peak.data.common.di;

import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for ApplicationCoroutineScopeProvider, a new instance on each request. */
@SuppressWarnings("unchecked")
public final class ApplicationCoroutineScopeProvider__Factory implements Factory<ApplicationCoroutineScopeProvider> {
  @Override
  public ApplicationCoroutineScopeProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The dispatcher provider is the only dependency, and it must be resolvable from this scope or
    // its parents.
    CoroutineDispatcherProvider coroutineDispatcherProvider = targetScope.getInstance(CoroutineDispatcherProvider.class);
    return new ApplicationCoroutineScopeProvider(coroutineDispatcherProvider);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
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
