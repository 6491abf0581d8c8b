/*
 * Builds AppVersionHelper for Toothpick by taking a Context from the root scope and passing it to
 * the constructor; the flag methods report scope and singleton annotations, so one instance is
 * bound to that scope.
 */
package com.quamelio.peak.app.util.version;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class AppVersionHelper__Factory implements Factory<com.quamelio.peak.app.util.version.AppVersionHelper> {
  public AppVersionHelper createInstance(Scope scope) {
    // Resolving through the root scope means the Context comes from there, whichever child scope
    // asked.
    toothpick.Scope targetScope = getTargetScope(scope);
    android.content.Context param1 = targetScope.getInstance(android.content.Context.class);
    return new com.quamelio.peak.app.util.version.AppVersionHelper(param1);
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

  @Override public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  /**
   * Ignores the given scope and always returns its root.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

}
