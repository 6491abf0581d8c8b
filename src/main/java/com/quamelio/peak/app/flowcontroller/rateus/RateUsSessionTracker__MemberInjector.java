/*
 * Sets RateUsSessionTracker's bad-moment tracker field from the given scope once the object
 * exists.
 */
package com.quamelio.peak.app.flowcontroller.rateus;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class RateUsSessionTracker__MemberInjector implements MemberInjector<RateUsSessionTracker> {
  @Override
  public void inject(RateUsSessionTracker target, Scope scope) {
    target.badMomentTracker = scope.getInstance(RateUsBadMomentTracker.class);
  }
}
