/*
 * Toothpick factory that makes a new partner controller for every request. It resolves the
 * PartnerService from the requesting scope itself rather than the root scope. No singleton or
 * scope flag is set, so each controller also builds its own view helper.
 */
package com.quamelio.peak.app.model.b2b.partner.controller;

import com.quamelio.peak.app.model.b2b.partner.service.PartnerService;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRPartnerController__Factory implements Factory<SHRPartnerController> {
  @Override public SHRPartnerController createInstance(Scope scope) {
    PartnerService partnerService0 = (PartnerService)(getTargetScope(scope).getInstance(PartnerService.class));
    return new SHRPartnerController(partnerService0);
  }
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
  @Override public boolean hasScopeAnnotation() {
    return false;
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
