/*
 * Creates SHRFTUEUserDetailsActivity instances for the Toothpick injector. createInstance calls
 * the no-argument constructor, then fills the injected fields through the member injector, using
 * the scope from getTargetScope, which returns the caller's scope unchanged. Every annotation flag
 * returns false, so the instance is not cached as a singleton, not tied to a scope and not
 * releasable, and each call yields a new object.
 */
package com.quamelio.peak.app.ui.ftue.actions.details;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRFTUEUserDetailsActivity$$Factory implements Factory<SHRFTUEUserDetailsActivity> {
  private MemberInjector<SHRFTUEUserDetailsActivity> memberInjector =
      new SHRFTUEUserDetailsActivity$$MemberInjector();

  @Override
  public SHRFTUEUserDetailsActivity createInstance(Scope scope) {
    SHRFTUEUserDetailsActivity shrftueUserDetailsActivity = new SHRFTUEUserDetailsActivity();
    scope = getTargetScope(scope);
    memberInjector.inject(shrftueUserDetailsActivity, scope);
    return shrftueUserDetailsActivity;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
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
