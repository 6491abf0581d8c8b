/*
 * Toothpick factory that builds the repository from the Context found in the root scope and
 * reports it as a scoped singleton.
 */
package com.quamelio.peak.app.model.workout.plan.config;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRWorkoutPlanConfigRepository__Factory implements Factory<SHRWorkoutPlanConfigRepository> {
  @Override
  public SHRWorkoutPlanConfigRepository createInstance(Scope scope) {
    // The root scope is used whatever scope made the request, so the Context must be bound there.
    Scope targetScope = getTargetScope(scope);
    Context context = (Context) targetScope.getInstance(Context.class);
    return new SHRWorkoutPlanConfigRepository(context
    );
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
  public boolean hasScopeAnnotation() {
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
  public boolean hasSingletonAnnotation() {
    return true;
  }
}
