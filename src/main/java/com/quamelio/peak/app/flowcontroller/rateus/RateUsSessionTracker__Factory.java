/*
 * Creates the root-scope singleton RateUsSessionTracker. The constructor takes the Context
 * resolved from the root scope, and RateUsSessionTracker__MemberInjector then sets its bad-moment
 * tracker from that same scope. RateUsBadMomentTracker is also a root singleton, so this tracker
 * and RateUsController end up holding the same instance.
 */
package com.quamelio.peak.app.flowcontroller.rateus;

import android.content.Context;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class RateUsSessionTracker__Factory implements Factory<RateUsSessionTracker> {
  private MemberInjector<RateUsSessionTracker> memberInjector = new RateUsSessionTracker__MemberInjector();

  @Override
  public RateUsSessionTracker createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    RateUsSessionTracker rateUsSessionTracker = new RateUsSessionTracker(targetScope.getInstance(Context.class));
    // Field injection follows construction, so the constructor cannot use the bad-moment tracker
    // yet.
    memberInjector.inject(rateUsSessionTracker, targetScope);
    return rateUsSessionTracker;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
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
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
