/*
 * Toothpick factory that builds SHRFirebaseApp from the Context bound in the root scope. Because
 * getTargetScope returns the root scope and the singleton and scope flags are true, Toothpick
 * keeps one shared instance there whichever child scope asks for it.
 */
package com.quamelio.peak.app.util;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRFirebaseApp__Factory implements Factory<SHRFirebaseApp> {
  @Override
  public SHRFirebaseApp createInstance(Scope scope) {
    // Reads Context from the root scope, so a Context must be bound there before the first request
    // or creation fails.
    Context context = (Context) getTargetScope(scope).getInstance(Context.class);
    return new SHRFirebaseApp(context);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return true;
  }
}
