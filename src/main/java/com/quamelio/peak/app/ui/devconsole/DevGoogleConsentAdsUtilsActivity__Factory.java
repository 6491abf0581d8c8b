/*
 * Builds DevGoogleConsentAdsUtilsActivity instances for Toothpick. createInstance calls the no-arg
 * constructor and then injects the fields in the scope picked by getTargetScope. The flag methods
 * all return false, so the class counts as unscoped and not a singleton, and each request gives a
 * fresh instance.
 */
package com.quamelio.peak.app.ui.devconsole;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevGoogleConsentAdsUtilsActivity__Factory implements Factory<DevGoogleConsentAdsUtilsActivity> {
  private MemberInjector<DevGoogleConsentAdsUtilsActivity> memberInjector = new DevGoogleConsentAdsUtilsActivity__MemberInjector();

  @Override public DevGoogleConsentAdsUtilsActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    DevGoogleConsentAdsUtilsActivity devGoogleConsentAdsUtilsActivity = new DevGoogleConsentAdsUtilsActivity();
    memberInjector.inject(devGoogleConsentAdsUtilsActivity, targetScope);
    return devGoogleConsentAdsUtilsActivity;
  }

  @Override public Scope getTargetScope(Scope scope) {
    // Uses the caller's scope unchanged, which matches hasScopeAnnotation returning false.
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
