/*
 * Toothpick factory for SHRIntroductoryScreenPresenter: it builds the presenter with its
 * no-argument constructor and reports it as a scoped singleton whose target scope is the root of
 * the requesting scope, so one instance is shared from the root scope.
 */
package com.quamelio.peak.app.ui.billing.introductorypricing.presenter;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRIntroductoryScreenPresenter$$Factory implements Factory<SHRIntroductoryScreenPresenter> {
  @Override
  public final SHRIntroductoryScreenPresenter createInstance(Scope scope) {
    return new SHRIntroductoryScreenPresenter();
  }

  @Override
  public final boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public final boolean hasSingletonAnnotation() {
    return true;
  }

  @Override
  public final Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

  public boolean hasReleasableAnnotation() {
    return false;
  }

  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
