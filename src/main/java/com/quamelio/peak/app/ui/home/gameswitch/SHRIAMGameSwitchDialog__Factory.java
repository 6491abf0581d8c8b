/*
 * Toothpick factory that builds the dialog with its no-argument constructor and then injects its
 * fields from the given scope.
 */
package com.quamelio.peak.app.ui.home.gameswitch;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRIAMGameSwitchDialog__Factory implements Factory<SHRIAMGameSwitchDialog> {
  /**
   * Member injection runs after construction, so the dialog's injected fields are still null
   * inside its constructor.
   */
  private MemberInjector<SHRIAMGameSwitchDialog> memberInjector = new SHRIAMGameSwitchDialog__MemberInjector();

  @Override
  public SHRIAMGameSwitchDialog createInstance(Scope scope) {
    // The caller's scope is used unchanged.
    Scope targetScope = getTargetScope(scope);
    SHRIAMGameSwitchDialog sHRIAMGameSwitchDialog = new SHRIAMGameSwitchDialog();
    memberInjector.inject(sHRIAMGameSwitchDialog, targetScope);
    return sHRIAMGameSwitchDialog;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every annotation query returns false, so the dialog is treated as unscoped and each
   * createInstance call constructs a new instance.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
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
}
