/*
 * Builds SHRAppVersionHelper for Toothpick. Each instance is resolved in the root scope and takes
 * the Context bound there, and the factory reports the singleton and scope annotations as present
 * and the releasable and provides annotations as absent.
 */
package com.quamelio.peak.app.util.version;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRAppVersionHelper__Factory implements Factory<SHRAppVersionHelper> {
  @Override public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

  @Override public SHRAppVersionHelper createInstance(Scope scope) {
    // The Context comes from the root scope, the same scope that getTargetScope returns.
    Context param = getTargetScope(scope).getInstance(Context.class);

    return new SHRAppVersionHelper(param);
  }

  @Override public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override public boolean hasScopeAnnotation() {
    return true;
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
