/*
 * Toothpick factory for SHRFTUEExperimentHelper. Its flags mark no scope and no singleton, so each
 * request gets a new instance in the scope passed in.
 */
package com.quamelio.peak.app.model.abtesting;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL") public final class SHRFTUEExperimentHelper__Factory implements Factory<com.quamelio.peak.app.model.abtesting.SHRFTUEExperimentHelper> {
  @Override
  @SuppressWarnings("unchecked")
  public com.quamelio.peak.app.model.abtesting.SHRFTUEExperimentHelper createInstance(Scope scope) {
    // The constructor takes no arguments, so the scope is not consulted.
    return new com.quamelio.peak.app.model.abtesting.SHRFTUEExperimentHelper();
  }
  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
  @Override
  public Scope getTargetScope(Scope scope) {return scope;}
}
