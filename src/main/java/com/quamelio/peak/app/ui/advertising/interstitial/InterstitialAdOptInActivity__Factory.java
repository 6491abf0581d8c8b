/*
 * Creates an InterstitialAdOptInActivity for Toothpick by constructing it and passing it to
 * InterstitialAdOptInActivity__MemberInjector with the caller's scope, which getTargetScope
 * returns unchanged. All annotation flag methods report false.
 */
package com.quamelio.peak.app.ui.advertising.interstitial;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class InterstitialAdOptInActivity__Factory implements Factory<InterstitialAdOptInActivity> {
  private MemberInjector<InterstitialAdOptInActivity> memberInjector =
      new InterstitialAdOptInActivity__MemberInjector();

  @Override
  public InterstitialAdOptInActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Construction comes before injection, so the constructor cannot see any injected field; those
    // fields are set only by the inject call below.
    InterstitialAdOptInActivity interstitialAdOptInActivity = new InterstitialAdOptInActivity();
    memberInjector.inject(interstitialAdOptInActivity, targetScope);
    return interstitialAdOptInActivity;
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
