/*
 * Creates the activity through its no-argument constructor and injects its members from the given
 * scope, using one shared member injector. Every annotation flag is false and getTargetScope
 * returns the passed scope unchanged. Toothpick therefore does not cache the instance or move it
 * to another scope, and each createInstance call yields a new activity.
 */
package com.quamelio.peak.app.ui.login.b2b;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRPartnerUserDetailsActivity__Factory implements Factory<SHRPartnerUserDetailsActivity> {

  public MemberInjector<SHRPartnerUserDetailsActivity> memberInjector = new SHRPartnerUserDetailsActivity__MemberInjector();

  @Override
  public SHRPartnerUserDetailsActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SHRPartnerUserDetailsActivity shrPartnerUserDetailsActivity = new com.quamelio.peak.app.ui.login.b2b.SHRPartnerUserDetailsActivity();
    memberInjector.inject(shrPartnerUserDetailsActivity, targetScope);
    return shrPartnerUserDetailsActivity;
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
