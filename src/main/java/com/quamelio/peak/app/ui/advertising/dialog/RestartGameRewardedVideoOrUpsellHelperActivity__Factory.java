/*
 * Builds a new RestartGameRewardedVideoOrUpsellHelperActivity on every request, then injects it
 * from the scope that was passed in. Each flag is false, so the object is never cached and is not
 * tied to the root scope.
 */
package com.quamelio.peak.app.ui.advertising.dialog;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class RestartGameRewardedVideoOrUpsellHelperActivity__Factory implements Factory<com.quamelio.peak.app.ui.advertising.dialog.RestartGameRewardedVideoOrUpsellHelperActivity> {
  private MemberInjector<com.quamelio.peak.app.ui.advertising.dialog.RestartGameRewardedVideoOrUpsellHelperActivity> memberInjector = new com.quamelio.peak.app.ui.advertising.dialog.RestartGameRewardedVideoOrUpsellHelperActivity__MemberInjector();
  @Override
  public com.quamelio.peak.app.ui.advertising.dialog.RestartGameRewardedVideoOrUpsellHelperActivity createInstance(Scope scope) {
    // The caller's scope is used unchanged, so bindings made in a child scope are seen during
    // injection.
    Scope targetScope = scope;
    com.quamelio.peak.app.ui.advertising.dialog.RestartGameRewardedVideoOrUpsellHelperActivity instance = new com.quamelio.peak.app.ui.advertising.dialog.RestartGameRewardedVideoOrUpsellHelperActivity();
    // The member injector sets the SHRBaseActivity fields before the activity's own fields.
    memberInjector.inject(instance, targetScope);
    return instance;
  }
  @Override
  public boolean hasScopeAnnotation() {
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
  public Scope getTargetScope(Scope scope) {
    return scope;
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
