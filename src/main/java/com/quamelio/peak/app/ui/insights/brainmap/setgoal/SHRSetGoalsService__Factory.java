/*
 * Builds the single SHRSetGoalsService in the root scope. The class has a no-argument constructor,
 * so its dependencies arrive afterwards through SHRSetGoalsService__MemberInjector. This shared
 * instance carries the goal map that SHRSetGoalsActivity edits between loading and saving.
 */
package com.quamelio.peak.app.ui.insights.brainmap.setgoal;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRSetGoalsService__Factory implements Factory<com.quamelio.peak.app.ui.insights.brainmap.setgoal.SHRSetGoalsService> {
  public MemberInjector<com.quamelio.peak.app.ui.insights.brainmap.setgoal.SHRSetGoalsService> memberInjector = new com.quamelio.peak.app.ui.insights.brainmap.setgoal.SHRSetGoalsService__MemberInjector();
  @Override public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }
  @Override @SuppressWarnings("unchecked")
  public com.quamelio.peak.app.ui.insights.brainmap.setgoal.SHRSetGoalsService createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.quamelio.peak.app.ui.insights.brainmap.setgoal.SHRSetGoalsService instance = new com.quamelio.peak.app.ui.insights.brainmap.setgoal.SHRSetGoalsService();
    // The fields are null until this injection runs, and updateGoal and the load and save methods
    // all depend on them.
    memberInjector.inject(instance, targetScope);
    return instance;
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
