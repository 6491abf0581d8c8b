/*
 * Builds a FtueNewUpsellContinueDialog with its no-argument constructor, then passes it to its
 * member injector, so every dependency arrives as a field rather than through the constructor. The
 * scope is used as given, and with every flag false, each request yields a new dialog that is not
 * cached.
 */
package com.quamelio.peak.app.ui.billingnew.ftue.view;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class FtueNewUpsellContinueDialog__Factory implements Factory<FtueNewUpsellContinueDialog> {
  private MemberInjector<FtueNewUpsellContinueDialog> memberInjector = new FtueNewUpsellContinueDialog__MemberInjector();

  @Override
  public FtueNewUpsellContinueDialog createInstance(Scope scope) {
    scope = getTargetScope(scope);
    FtueNewUpsellContinueDialog ftueNewUpsellContinueDialog = new FtueNewUpsellContinueDialog();
    // Injection happens before return, so the injected fields are already set when the caller
    // receives the dialog.
    memberInjector.inject(ftueNewUpsellContinueDialog, scope);
    return ftueNewUpsellContinueDialog;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasScopeAnnotation() {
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
