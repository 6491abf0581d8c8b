/*
 * Creates UpgradeToYearlyUpsellActivity instances for Toothpick: it calls the no-argument
 * constructor, then lets UpgradeToYearlyUpsellActivity__MemberInjector fill the injected fields
 * from the scope.
 */
package com.quamelio.peak.app.ui.billingnew;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class UpgradeToYearlyUpsellActivity__Factory implements Factory<UpgradeToYearlyUpsellActivity> {

  private MemberInjector<UpgradeToYearlyUpsellActivity> memberInjector = new UpgradeToYearlyUpsellActivity__MemberInjector();

  @Override
  public UpgradeToYearlyUpsellActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    UpgradeToYearlyUpsellActivity upgradeToYearlyUpsellActivity = new UpgradeToYearlyUpsellActivity();
    // Injection runs after construction, so the constructor cannot rely on injected fields.
    memberInjector.inject(upgradeToYearlyUpsellActivity, targetScope);
    return upgradeToYearlyUpsellActivity;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flags return false, so no scope, singleton or releasable handling applies.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

}
