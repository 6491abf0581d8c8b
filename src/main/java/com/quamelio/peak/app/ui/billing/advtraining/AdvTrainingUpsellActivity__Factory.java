/*
 * Creates an AdvTrainingUpsellActivity for Toothpick. createInstance constructs the activity and
 * lets AdvTrainingUpsellActivity__MemberInjector fill its fields from the scope returned by
 * getTargetScope, which is the caller's own. Each annotation flag returns false.
 */
package com.quamelio.peak.app.ui.billing.advtraining;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AdvTrainingUpsellActivity__Factory implements Factory<AdvTrainingUpsellActivity> {
  private MemberInjector<AdvTrainingUpsellActivity> memberInjector =
      new AdvTrainingUpsellActivity__MemberInjector();

  @Override
  public AdvTrainingUpsellActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The instance only becomes usable after the inject call on the next line has set its fields.
    AdvTrainingUpsellActivity advTrainingUpsellActivity = new AdvTrainingUpsellActivity();
    memberInjector.inject(advTrainingUpsellActivity, targetScope);
    return advTrainingUpsellActivity;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
