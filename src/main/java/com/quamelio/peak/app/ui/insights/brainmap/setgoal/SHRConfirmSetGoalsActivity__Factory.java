/*
 * Creates SHRConfirmSetGoalsActivity instances for Toothpick and fills their injected fields
 * through SHRConfirmSetGoalsActivity__MemberInjector. Unlike the service factories, it uses the
 * scope it is given and every flag is false, so each call yields a fresh, uncached activity.
 */
package com.quamelio.peak.app.ui.insights.brainmap.setgoal;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRConfirmSetGoalsActivity__Factory implements Factory<com.quamelio.peak.app.ui.insights.brainmap.setgoal.SHRConfirmSetGoalsActivity> {
  public MemberInjector<com.quamelio.peak.app.ui.insights.brainmap.setgoal.SHRConfirmSetGoalsActivity> memberInjector = new com.quamelio.peak.app.ui.insights.brainmap.setgoal.SHRConfirmSetGoalsActivity__MemberInjector();
  @Override @SuppressWarnings("unchecked")
  public com.quamelio.peak.app.ui.insights.brainmap.setgoal.SHRConfirmSetGoalsActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Construction comes first and injection into the requesting scope second, so userService is
    // set before the instance is returned.
    com.quamelio.peak.app.ui.insights.brainmap.setgoal.SHRConfirmSetGoalsActivity activity = new com.quamelio.peak.app.ui.insights.brainmap.setgoal.SHRConfirmSetGoalsActivity();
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
