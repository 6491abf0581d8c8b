/*
 * Toothpick factory for the Ftue workout upsell fragment. It builds the fragment with its
 * no-argument constructor and then fills its fields through the member injector, using the scope
 * the caller supplies.
 */
package com.quamelio.peak.app.ui.billing.ftue.view;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class FtueWorkoutUpsellFragment__Factory implements Factory<FtueWorkoutUpsellFragment> {
  private MemberInjector<FtueWorkoutUpsellFragment> memberInjector = new FtueWorkoutUpsellFragment__MemberInjector();

  @Override
  public FtueWorkoutUpsellFragment createInstance(Scope scope) {
    FtueWorkoutUpsellFragment ftueWorkoutUpsellFragment;
    // getTargetScope hands back the same scope, so lookups stay in the caller's scope instead of
    // moving to the root.
    scope = getTargetScope(scope);
    ftueWorkoutUpsellFragment = new FtueWorkoutUpsellFragment();
    // Runs after the constructor, so the injected fields are null until this call returns.
    memberInjector.inject(ftueWorkoutUpsellFragment, scope);
    return ftueWorkoutUpsellFragment;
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
