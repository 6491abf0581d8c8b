/*
 * Builds HomeUpsellContinueDialog instances for Toothpick: createInstance calls the no-argument
 * constructor and then fills the dialog's injected fields through its member injector, using the
 * scope it was given. getTargetScope returns that scope unchanged and every annotation flag is
 * false, so the dialog is treated as unscoped and a new one is built on each request.
 */
package com.quamelio.peak.app.ui.home.view;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class HomeUpsellContinueDialog__Factory implements Factory<HomeUpsellContinueDialog> {
  private MemberInjector<HomeUpsellContinueDialog> memberInjector =
      new com.quamelio.peak.app.ui.home.view.HomeUpsellContinueDialog__MemberInjector();

  @Override public HomeUpsellContinueDialog createInstance(Scope scope) {
    scope = getTargetScope(scope);
    HomeUpsellContinueDialog homeUpsellContinueDialog = new HomeUpsellContinueDialog();
    // Fields are injected only after construction, so the dialog's constructor cannot use them.
    memberInjector.inject(homeUpsellContinueDialog, scope);
    return homeUpsellContinueDialog;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
