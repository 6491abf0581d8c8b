/*
 * Builds AssessmentConfigProvider objects for the Toothpick injector through the no-argument
 * constructor, so createInstance never reads the scope it is given. The target scope is the scope
 * passed in, and every annotation query answers false, so the injector is told the type has no
 * scope, singleton or releasable marking.
 */
package com.quamelio.peak.app.model.assessments;

import toothpick.Factory;
import toothpick.Scope;

public final class AssessmentConfigProvider__Factory implements Factory<com.quamelio.peak.app.model.assessments.AssessmentConfigProvider> {
  @Override
  @SuppressWarnings("unchecked")
  public com.quamelio.peak.app.model.assessments.AssessmentConfigProvider createInstance(
      Scope scope) {
    return new com.quamelio.peak.app.model.assessments.AssessmentConfigProvider();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
