/*
 * Creates the single ScreenGroupFallbackProvider for the root scope, needing only the Application.
 * ScreenGroupLoader receives this shared instance.
 */
package com.quamelio.peak.app.ftuegrouping.flow;

import toothpick.Factory;
import toothpick.Scope;

public final class ScreenGroupFallbackProvider__Factory implements Factory<ScreenGroupFallbackProvider> {
  @Override
  public ScreenGroupFallbackProvider createInstance(Scope scope) {
    // The Application lookup uses the root scope, so it must be bound there.
    scope = getTargetScope(scope);
    android.app.Application application = scope.getInstance(android.app.Application.class);
    final com.quamelio.peak.app.ftuegrouping.flow.ScreenGroupFallbackProvider ScreenGroupFallbackProvider = new com.quamelio.peak.app.ftuegrouping.flow.ScreenGroupFallbackProvider(application);
    // No other dependency is taken, so creating this provider triggers no further factories.
    return ScreenGroupFallbackProvider;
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
  public boolean hasSingletonAnnotation() {
    return true;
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
    return true;
  }
}
