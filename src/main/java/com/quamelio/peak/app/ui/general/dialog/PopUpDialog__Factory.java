/*
 * Creates a PopUpDialog with its no-argument constructor and injects it from the caller's scope
 * through PopUpDialog__MemberInjector, which fills the fields inherited from
 * SHRBaseDialogFragment. Every annotation check returns false, so the factory marks the dialog as
 * neither singleton, releasable nor bound to a particular scope.
 */
package com.quamelio.peak.app.ui.general.dialog;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

// Do not modify this file. This file was automatically generated from the toothpick compiler.
public final class PopUpDialog__Factory implements Factory<PopUpDialog> {
  /**
   * One injector per factory, shared by all createInstance calls.
   */
  private MemberInjector<PopUpDialog> memberInjector = new PopUpDialog__MemberInjector();

  @Override
  public PopUpDialog createInstance(Scope scope) {
    // getTargetScope hands back its argument, so the dialog is injected in whatever scope
    // requested it.
    scope = getTargetScope(scope);
    com.quamelio.peak.app.ui.general.dialog.PopUpDialog popUpDialog = new com.quamelio.peak.app.ui.general.dialog.PopUpDialog();
    memberInjector.inject(popUpDialog, scope);
    return popUpDialog;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // The five checks below all return false.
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
