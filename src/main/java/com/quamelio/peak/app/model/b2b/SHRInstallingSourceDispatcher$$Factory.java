/*
 * Toothpick factory that builds the installing-source dispatcher once in the root scope and
 * resolves its ReferralLinkHandler and InstallSourceService from that same scope.
 */
package com.quamelio.peak.app.model.b2b;

import com.quamelio.peak.app.model.referral.ReferralLinkHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRInstallingSourceDispatcher$$Factory implements Factory<SHRInstallingSourceDispatcher> {

  @Override
  public final SHRInstallingSourceDispatcher createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);

    // The arguments must follow the constructor order, with the referral handler first and the
    // install source service second; which InstallSourceService arrives depends on the root
    // scope's bindings.
    SHRInstallingSourceDispatcher sHRInstallingSourceDispatcher =
        new SHRInstallingSourceDispatcher(targetScope.getInstance(
            ReferralLinkHandler.class), targetScope.getInstance(
            InstallSourceService.class));
    return sHRInstallingSourceDispatcher;
  }

  @Override
  public final Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

  @Override
  public final boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public final boolean hasSingletonAnnotation() {
    return true;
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
