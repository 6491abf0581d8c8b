/*
 * Toothpick factory that creates the dialog activity and injects its fields from the scope it is
 * given. The scope is used unchanged, and every annotation query answers false, so nothing marks
 * the instance for scoped or singleton reuse.
 */
package com.quamelio.peak.app.ui.workout.error;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRWorkoutErrorDialogActivity__Factory implements Factory<SHRWorkoutErrorDialogActivity> {
  private MemberInjector<SHRWorkoutErrorDialogActivity> memberInjector = new SHRWorkoutErrorDialogActivity__MemberInjector();

  @Override 
  public SHRWorkoutErrorDialogActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SHRWorkoutErrorDialogActivity shrWorkoutErrorDialogActivity = new SHRWorkoutErrorDialogActivity();
    // Injection runs right after construction, so the returned activity already has its @Inject
    // fields set.
    memberInjector.inject(shrWorkoutErrorDialogActivity, targetScope);
    return shrWorkoutErrorDialogActivity;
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
  public boolean hasSingletonAnnotation() {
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

  @Override 
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
