/*
 * Toothpick factory that takes a Context and an SHRPartnerManager from the given scope and builds
 * a new SHRPartnerService from them.
 */
package com.quamelio.peak.app.model.b2b.partner.service;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRPartnerService__Factory implements Factory<SHRPartnerService> {
  @Override
  public com.quamelio.peak.app.model.b2b.partner.service.SHRPartnerService createInstance(Scope scope) {
    // getTargetScope returns the scope it is given, so the dependencies come from the caller's
    // scope.
    Scope targetScope = getTargetScope(scope);
    android.content.Context context = targetScope.getInstance(android.content.Context.class);
    com.quamelio.peak.app.rpc.b2b.partner.SHRPartnerManager manager = targetScope.getInstance(com.quamelio.peak.app.rpc.b2b.partner.SHRPartnerManager.class);
    return new SHRPartnerService(context, manager);
  }

  @Override
  public boolean hasScopeAnnotation() {
    // All annotation flags are false, so no scope or singleton binding is declared. Each
    // createInstance call builds a new service, and each one registers with EventHub.
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
