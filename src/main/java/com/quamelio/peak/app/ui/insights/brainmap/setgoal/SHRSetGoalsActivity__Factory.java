/*
 * Creates SHRSetGoalsActivity instances for Toothpick, injecting setGoalsService and
 * analyticsService through SHRSetGoalsActivity__MemberInjector. The given scope is used as is and
 * all flags are false, so nothing is cached and each call builds a new activity.
 */
package com.quamelio.peak.app.ui.insights.brainmap.setgoal;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRSetGoalsActivity__Factory implements Factory<com.quamelio.peak.app.ui.insights.brainmap.setgoal.SHRSetGoalsActivity> {
  public MemberInjector<com.quamelio.peak.app.ui.insights.brainmap.setgoal.SHRSetGoalsActivity> memberInjector = new com.quamelio.peak.app.ui.insights.brainmap.setgoal.SHRSetGoalsActivity__MemberInjector();
  @Override @SuppressWarnings("unchecked")
  public com.quamelio.peak.app.ui.insights.brainmap.setgoal.SHRSetGoalsActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.quamelio.peak.app.ui.insights.brainmap.setgoal.SHRSetGoalsActivity activity = new com.quamelio.peak.app.ui.insights.brainmap.setgoal.SHRSetGoalsActivity();
    // Injection happens before return, so both services are present when the caller receives the
    // activity.
    memberInjector.inject(activity, targetScope);
    return activity;
  }
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
  @Override public boolean hasScopeAnnotation() {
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
