/*
 * Supplies SHRAppExceptionHandler to a Toothpick scope: createInstance takes the Context bound in
 * the root scope, as chosen by getTargetScope, and passes it to the constructor. The flags report
 * singleton and scope annotations but no releasable ones.
 */
package com.quamelio.peak.app;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRAppExceptionHandler__Factory implements Factory<SHRAppExceptionHandler> {
  @Override public SHRAppExceptionHandler createInstance(Scope scope) {
    Context context = getTargetScope(scope).getInstance(Context.class);
    SHRAppExceptionHandler shrAppExceptionHandler = new SHRAppExceptionHandler(context);
    return shrAppExceptionHandler;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return true;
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

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  /**
   * Resolving from the root scope ties the handler to app-wide bindings, whatever child scope
   * asks.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }
}
