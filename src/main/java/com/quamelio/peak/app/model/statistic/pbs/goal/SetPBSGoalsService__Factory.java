/*
 * Creates the SetPBSGoalsService singleton for Toothpick: it calls the no-argument constructor,
 * then has SetPBSGoalsService__MemberInjector fill the three @Inject fields from the root scope
 * before returning, so createInstance never hands out a service with those fields unset.
 */
package com.quamelio.peak.app.model.statistic.pbs.goal;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SetPBSGoalsService__Factory implements Factory<SetPBSGoalsService> {
  private MemberInjector<com.quamelio.peak.app.model.statistic.pbs.goal.SetPBSGoalsService> memberInjector = new com.quamelio.peak.app.model.statistic.pbs.goal.SetPBSGoalsService__MemberInjector();

  @Override
  public SetPBSGoalsService createInstance(Scope scope) {
    scope = getTargetScope(scope);
    SetPBSGoalsService setPBSGoalsService = new com.quamelio.peak.app.model.statistic.pbs.goal.SetPBSGoalsService();
    // Injection must come before return because the service's methods use all three dependencies
    // without null checks.
    memberInjector.inject(setPBSGoalsService, scope);
    return setPBSGoalsService;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return true;
  }
}
