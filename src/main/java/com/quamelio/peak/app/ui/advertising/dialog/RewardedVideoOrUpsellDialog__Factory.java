/*
 * Builds a new RewardedVideoOrUpsellDialog on each request and injects it from the scope given.
 * All flags are false, so there is no caching and no move to the root scope.
 */
package com.quamelio.peak.app.ui.advertising.dialog;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class RewardedVideoOrUpsellDialog__Factory implements Factory<com.quamelio.peak.app.ui.advertising.dialog.RewardedVideoOrUpsellDialog> {
  private MemberInjector<com.quamelio.peak.app.ui.advertising.dialog.RewardedVideoOrUpsellDialog> memberInjector = new com.quamelio.peak.app.ui.advertising.dialog.RewardedVideoOrUpsellDialog__MemberInjector();
  @Override
  public com.quamelio.peak.app.ui.advertising.dialog.RewardedVideoOrUpsellDialog createInstance(Scope scope) {
    // The caller's scope is used as-is, so child-scope bindings apply.
    Scope targetScope = scope;
    com.quamelio.peak.app.ui.advertising.dialog.RewardedVideoOrUpsellDialog instance = new com.quamelio.peak.app.ui.advertising.dialog.RewardedVideoOrUpsellDialog();
    // Injection fills the SHRBaseDialogFragment fields first, then the dialog's own fields.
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
