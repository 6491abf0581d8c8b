/*
 * Creates an InterstitialAdHelperActivity for Toothpick. createInstance calls the no-argument
 * constructor and passes the new object, together with the target scope, to
 * InterstitialAdHelperActivity__MemberInjector. That scope is the caller's scope unchanged, and
 * every has...Annotation method returns false.
 */
package com.quamelio.peak.app.ui.advertising.interstitial;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class InterstitialAdHelperActivity__Factory implements Factory<InterstitialAdHelperActivity> {
  private MemberInjector<InterstitialAdHelperActivity> memberInjector =
      new InterstitialAdHelperActivity__MemberInjector();

  @Override
  public InterstitialAdHelperActivity createInstance(Scope scope) {
    // getTargetScope is the identity here, so dependencies resolve in whichever scope the caller
    // supplied.
    Scope targetScope = getTargetScope(scope);
    InterstitialAdHelperActivity interstitialAdHelperActivity = new InterstitialAdHelperActivity();
    memberInjector.inject(interstitialAdHelperActivity, targetScope);
    return interstitialAdHelperActivity;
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
