/*
 * Builds the one shared SHRRateUsFlowController for the root scope by resolving its user service
 * and RateUsController there and passing both to its constructor. The flag methods mark the type
 * as a scoped singleton, so Toothpick keeps the first instance in the root scope and reuses it.
 */
package com.quamelio.peak.app.flowcontroller.rateus;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRRateUsFlowController__Factory implements Factory<SHRRateUsFlowController> {
  @Override
  public SHRRateUsFlowController createInstance(Scope scope) {
    // Replacing the caller's scope with the root scope makes both lookups use root bindings, so a
    // binding made only in a child scope is never seen here.
    scope = getTargetScope(scope);
    com.quamelio.peak.app.model.user.service.IUserService iUserService = scope.getInstance(com.quamelio.peak.app.model.user.service.IUserService.class);
    com.quamelio.peak.app.flowcontroller.rateus.RateUsController rateUsController = scope.getInstance(com.quamelio.peak.app.flowcontroller.rateus.RateUsController.class);
    final com.quamelio.peak.app.flowcontroller.rateus.SHRRateUsFlowController SHRRateUsFlowController = new com.quamelio.peak.app.flowcontroller.rateus.SHRRateUsFlowController(iUserService, rateUsController);
    return SHRRateUsFlowController;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return true;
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
    return true;
  }
}
