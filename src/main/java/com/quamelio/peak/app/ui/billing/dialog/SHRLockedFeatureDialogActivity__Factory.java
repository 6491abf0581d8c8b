/*
 * Builds an SHRLockedFeatureDialogActivity for Toothpick: createInstance constructs the activity
 * and has the member injector fill its fields from the scope. All annotation queries return false
 * and the scope is used as given, so each call makes a fresh, uncached instance.
 */
package com.quamelio.peak.app.ui.billing.dialog;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRLockedFeatureDialogActivity__Factory implements Factory<SHRLockedFeatureDialogActivity> {

  public MemberInjector<SHRLockedFeatureDialogActivity> memberInjector =
      new SHRLockedFeatureDialogActivity__MemberInjector();

  @SuppressWarnings("unchecked")
  @Override
  public SHRLockedFeatureDialogActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SHRLockedFeatureDialogActivity shrLockedFeatureDialogActivity =
        new SHRLockedFeatureDialogActivity();
    // Injection runs after the constructor, so billingController is still null while the activity
    // is being constructed.
    memberInjector.inject(shrLockedFeatureDialogActivity, targetScope);
    return shrLockedFeatureDialogActivity;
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
