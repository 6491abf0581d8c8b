/*
 * Creates TermsChangedDialog instances for Toothpick. It calls the no-argument constructor and
 * then hands the new dialog to its member injector, which fills the injected fields from the same
 * scope.
 */
package com.quamelio.peak.app.ui.ftue.dialog;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class TermsChangedDialog__Factory implements Factory<com.quamelio.peak.app.ui.ftue.dialog.TermsChangedDialog> {
  /**
   * One injector is held per factory and reused for every dialog the factory builds.
   */
  private MemberInjector<TermsChangedDialog> memberInjector = new TermsChangedDialog__MemberInjector();

  @Override public com.quamelio.peak.app.ui.ftue.dialog.TermsChangedDialog createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.quamelio.peak.app.ui.ftue.dialog.TermsChangedDialog termsChangedDialog = new com.quamelio.peak.app.ui.ftue.dialog.TermsChangedDialog();
    // Injection runs after construction, so the dialog's constructor cannot rely on any injected
    // field.
    memberInjector.inject(termsChangedDialog, targetScope);
    return termsChangedDialog;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * These flags and the three below are all false, so the dialog is unscoped and a fresh one is
   * built on each request.
   */
  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
