/*
 * Toothpick factory that builds the competition service from the root scope, whatever scope makes
 * the request. It fetches the manager and the manifest service there and passes them to the
 * injected constructor.
 */
package com.quamelio.peak.app.model.b2b.competition.service;

import com.quamelio.peak.app.rpc.b2b.competition.SHRB2BCompetitionManager;

import com.quamelio.peak.app.model.manifest.service.core.ManifestService;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRB2BCompetitionService__Factory implements Factory<SHRB2BCompetitionService> {
  @Override public SHRB2BCompetitionService createInstance(Scope scope) {
    Scope scope$$tmp = getTargetScope(scope);
    SHRB2BCompetitionManager b2bCompetitionManager0 = (SHRB2BCompetitionManager)(scope$$tmp.getInstance(SHRB2BCompetitionManager.class));
    ManifestService manifestService1 = (ManifestService)(scope$$tmp.getInstance(ManifestService.class));
    return new SHRB2BCompetitionService(b2bCompetitionManager0, manifestService1);
  }
  @Override public Scope getTargetScope(Scope scope) {
    // Resolving from the root scope keeps the single instance at app level rather than in a child
    // scope.
    return scope.getRootScope();
  }
  @Override public boolean hasSingletonAnnotation() {
    // The singleton and scope flags are both true, so Toothpick keeps the one instance created
    // here.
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
