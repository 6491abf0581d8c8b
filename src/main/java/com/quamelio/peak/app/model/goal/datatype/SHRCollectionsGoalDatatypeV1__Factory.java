/*
 * Creates the V1 collection datatype. It takes the per-goal V1 datatype from the root scope and
 * passes it to the constructor. Its flags report a singleton bound to the root scope, so the
 * instance is tied to that scope rather than to the scope of the request.
 */
package com.quamelio.peak.app.model.goal.datatype;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRCollectionsGoalDatatypeV1__Factory implements Factory<SHRCollectionsGoalDatatypeV1> {
  @Override public SHRCollectionsGoalDatatypeV1 createInstance(Scope scope) {
    scope = getTargetScope(scope);
    SHRGoalDatatypeV1 gframe = (SHRGoalDatatypeV1) scope.getInstance(com.quamelio.peak.app.model.goal.datatype.SHRGoalDatatypeV1.class);
    return new SHRCollectionsGoalDatatypeV1(gframe);
  }

  @Override public Scope getTargetScope(Scope scope) {
    // Redirecting to the root scope matches the singleton flags below.
    return scope.getRootScope();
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
    return true;
  }

  @Override public boolean hasSingletonAnnotation() {
    return true;
  }
}
