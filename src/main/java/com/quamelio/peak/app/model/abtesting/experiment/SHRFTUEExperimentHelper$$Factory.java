/*
 * Toothpick factory that builds the FTUE experiment helper in the root scope and takes its
 * ExperimentConfigSource from that scope. The true scope and singleton flags make Toothpick keep
 * one instance there.
 */
package com.quamelio.peak.app.model.abtesting.experiment;

import com.quamelio.peak.app.model.abtesting.dispatcher.ExperimentConfigSource;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRFTUEExperimentHelper$$Factory implements Factory<SHRFTUEExperimentHelper> {

  @Override
  public final SHRFTUEExperimentHelper createInstance(Scope scope) {
    // Because the helper is resolved from the root scope rather than the caller's scope,
    // injections from any child scope get the same root-level dependency.
    Scope targetScope = getTargetScope(scope);

    SHRFTUEExperimentHelper sHRFTUEExperimentHelper =
        new SHRFTUEExperimentHelper(targetScope.getInstance(ExperimentConfigSource.class));
    return sHRFTUEExperimentHelper;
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
