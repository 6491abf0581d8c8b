/*
 * Builds AppPreferences for Toothpick by taking the Android Context from the root scope and
 * passing it to the constructor. Because the factory reports both a scope and a singleton
 * annotation, one instance is kept in the root scope.
 */
package com.quamelio.peak.app.model.preferences;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class AppPreferences__Factory implements Factory<AppPreferences> {
  @Override
  public AppPreferences createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    @SuppressWarnings("unchecked")
    Context context = (android.content.Context) targetScope.getInstance(android.content.Context.class);
    return new AppPreferences(context);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Resolving in the root scope means the preferences do not depend on which child scope asked
    // for them.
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
  public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
