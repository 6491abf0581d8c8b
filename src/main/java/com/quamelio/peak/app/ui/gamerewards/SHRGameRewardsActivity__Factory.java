/*
 * Creates SHRGameRewardsActivity instances for Toothpick: createInstance builds the activity with
 * its no-argument constructor and then runs the member injector against the same scope it was
 * given.
 */
package com.quamelio.peak.app.ui.gamerewards;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRGameRewardsActivity__Factory implements Factory<com.quamelio.peak.app.ui.gamerewards.SHRGameRewardsActivity> {
  /**
   * Injector shared by every instance this factory creates.
   */
  public MemberInjector<com.quamelio.peak.app.ui.gamerewards.SHRGameRewardsActivity> memberInjector = new com.quamelio.peak.app.ui.gamerewards.SHRGameRewardsActivity__MemberInjector();

  @Override public com.quamelio.peak.app.ui.gamerewards.SHRGameRewardsActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.quamelio.peak.app.ui.gamerewards.SHRGameRewardsActivity instance = new com.quamelio.peak.app.ui.gamerewards.SHRGameRewardsActivity();
    memberInjector.inject(instance, targetScope);
    return instance;
  }

  /**
   * No scope annotation, so injection runs in the caller's scope unchanged.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flags report false: the activity carries none of these annotations.
   */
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
