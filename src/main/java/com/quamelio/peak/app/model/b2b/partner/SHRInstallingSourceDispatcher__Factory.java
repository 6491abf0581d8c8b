/*
 * Toothpick factory for the dispatcher. It resolves the analytics tracker and the install service
 * from the root scope and passes them to the injected constructor. The singleton and scope flags
 * make Toothpick keep one dispatcher.
 */
package com.quamelio.peak.app.model.b2b.partner;

import com.quamelio.peak.app.model.referral.AnalyticsTracker;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRInstallingSourceDispatcher__Factory implements Factory<SHRInstallingSourceDispatcher> {
  @Override public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }
  @Override public SHRInstallingSourceDispatcher createInstance(Scope scope) {
    Scope scope$$tmp = getTargetScope(scope);
    AnalyticsTracker analyticsTracker0 = (AnalyticsTracker)(scope$$tmp.getInstance(AnalyticsTracker.class));
    // The install service is looked up once here, so the dispatcher keeps that one instance for
    // its whole lifetime.
    B2BInstallService b2BInstallService1 = (B2BInstallService)(scope$$tmp.getInstance(B2BInstallService.class));
    return new SHRInstallingSourceDispatcher(analyticsTracker0, b2BInstallService1);
  }
  @Override public boolean hasSingletonAnnotation() {
    return true;
  }
  @Override public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
}
