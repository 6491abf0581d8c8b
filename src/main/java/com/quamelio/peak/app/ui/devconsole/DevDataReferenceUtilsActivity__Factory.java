/*
 * Creates DevDataReferenceUtilsActivity objects for Toothpick. The scope is resolved, the activity
 * is built with its no-argument constructor, and DevDataReferenceUtilsActivity__MemberInjector
 * then injects the base-activity fields and the dev console controller before the activity is
 * handed back.
 */
package com.quamelio.peak.app.ui.devconsole;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevDataReferenceUtilsActivity__Factory implements Factory<DevDataReferenceUtilsActivity> {
  private MemberInjector<DevDataReferenceUtilsActivity> memberInjector =
      new DevDataReferenceUtilsActivity__MemberInjector();

  @Override
  public DevDataReferenceUtilsActivity createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so injection uses exactly the scope the
    // caller passed in.
    scope = getTargetScope(scope);
    DevDataReferenceUtilsActivity devDataReferenceUtilsActivity = new DevDataReferenceUtilsActivity();
    memberInjector.inject(devDataReferenceUtilsActivity, scope);
    return devDataReferenceUtilsActivity;
  }

  /**
   * All five annotation checks return false, so the activity is never cached in a scope and each
   * call builds a new one.
   */
  @Override
  public boolean hasScopeAnnotation() {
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

}
