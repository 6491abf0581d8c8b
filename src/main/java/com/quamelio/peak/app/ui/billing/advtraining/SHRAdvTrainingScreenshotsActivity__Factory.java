/*
 * Creates a SHRAdvTrainingScreenshotsActivity for Toothpick. createInstance constructs the
 * activity and injects it through SHRAdvTrainingScreenshotsActivity__MemberInjector, using the
 * scope getTargetScope returns, which is the caller's unchanged. Every annotation flag method
 * reports false.
 */
package com.quamelio.peak.app.ui.billing.advtraining;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRAdvTrainingScreenshotsActivity__Factory implements Factory<SHRAdvTrainingScreenshotsActivity> {
  private MemberInjector<SHRAdvTrainingScreenshotsActivity> memberInjector =
      new SHRAdvTrainingScreenshotsActivity__MemberInjector();

  @Override
  public SHRAdvTrainingScreenshotsActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SHRAdvTrainingScreenshotsActivity sHRAdvTrainingScreenshotsActivity = new SHRAdvTrainingScreenshotsActivity();
    // advGameFactory is set here, before the activity's onResume reads it to rebuild the carousel.
    memberInjector.inject(sHRAdvTrainingScreenshotsActivity, targetScope);
    return sHRAdvTrainingScreenshotsActivity;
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
