/*
 * Creates the versioned goal collection datatype from the V1 collection datatype found in the
 * requesting scope. Every call to createInstance constructs a new object. The flags report no
 * scope or singleton annotation, unlike the other datatype factories.
 */
package com.quamelio.peak.app.model.goal.datatype;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRCollectionsGoalDatatype__Factory implements Factory<SHRCollectionsGoalDatatype> {
  @Override public SHRCollectionsGoalDatatype createInstance(Scope scope) {
    scope = getTargetScope(scope);
    SHRCollectionsGoalDatatypeV1 v1Datatype = (SHRCollectionsGoalDatatypeV1) scope.getInstance(com.quamelio.peak.app.model.goal.datatype.SHRCollectionsGoalDatatypeV1.class);
    return new SHRCollectionsGoalDatatype(v1Datatype);
  }

  @Override public Scope getTargetScope(Scope scope) {
    // The given scope is returned unchanged. Only the nested V1 dependency is resolved through its
    // own factory's root-scope rule.
    return scope;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
