/*
 * Supplies Toothpick with DefaultClockRepository instances, each constructed with the Application
 * taken from the requesting scope.
 */
package com.quamelio.peak.common.android.util.time;

import android.app.Application;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class DefaultClockRepository__Factory implements Factory<DefaultClockRepository> {
  @Override
  public DefaultClockRepository createInstance(Scope scope) {
    // Lookup uses getTargetScope, which returns its argument, so the Application binding must
    // exist in that scope or above it.
    Application application = getTargetScope(scope).getInstance(Application.class);
    return new DefaultClockRepository(application);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    // With all five flags false, no scope or singleton annotation is declared here.
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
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
}
