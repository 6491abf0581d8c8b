/*
 * Builds an SHRAdvTrainingUpsellActivity for Toothpick: createInstance calls the no-argument
 * constructor and then passes the new object to the member injector, which fills its injected
 * fields from the scope. Every annotation query returns false and getTargetScope returns the scope
 * it is given, so each call gives a new instance that no scope caches.
 */
package com.quamelio.peak.app.ui.billing.advtraining;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRAdvTrainingUpsellActivity__Factory implements Factory<SHRAdvTrainingUpsellActivity> {

  public MemberInjector<SHRAdvTrainingUpsellActivity> memberInjector =
      new SHRAdvTrainingUpsellActivity__MemberInjector();

  @SuppressWarnings("unchecked")
  @Override
  public SHRAdvTrainingUpsellActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SHRAdvTrainingUpsellActivity shrAdvTrainingUpsellActivity =
        new SHRAdvTrainingUpsellActivity();
    // The fields are filled only after construction, so the activity's constructor must not rely
    // on injected fields.
    memberInjector.inject(shrAdvTrainingUpsellActivity, targetScope);
    return shrAdvTrainingUpsellActivity;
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
  public Scope getTargetScope(Scope scope) {
    return scope;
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
