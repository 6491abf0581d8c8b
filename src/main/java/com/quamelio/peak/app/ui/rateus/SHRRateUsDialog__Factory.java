/*
 * Toothpick factory that builds an SHRRateUsDialog with its no-argument constructor and then hands
 * it to SHRRateUsDialog__MemberInjector, which fills its injected fields from the scope.
 */
package com.quamelio.peak.app.ui.rateus;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SHRRateUsDialog__Factory implements Factory<SHRRateUsDialog> {
  private MemberInjector<SHRRateUsDialog> memberInjector = new SHRRateUsDialog__MemberInjector();

  @Override public SHRRateUsDialog createInstance(Scope scope) {
    // getTargetScope returns the given scope unchanged, so the dialog's dependencies come from the
    // scope that asked for it.
    Scope targetScope = getTargetScope(scope);
    SHRRateUsDialog shrRateUsDialog = new SHRRateUsDialog();
    // Injection runs only after construction, so the injected fields are still unset inside the
    // dialog's constructor.
    memberInjector.inject(shrRateUsDialog, targetScope);
    return shrRateUsDialog;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five annotation flags are false, so Toothpick binds the dialog to no scope and builds a
   * new instance on every request.
   */
  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
