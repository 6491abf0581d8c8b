/*
 * Creates SHRHomeWorkoutSelectionActivity objects for Toothpick. It constructs the activity
 * directly and runs the three-level injector chain on it before returning it.
 */
package com.quamelio.peak.app.ui.workoutselection;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRHomeWorkoutSelectionActivity__Factory
  implements Factory<SHRHomeWorkoutSelectionActivity>
{
  public MemberInjector<SHRHomeWorkoutSelectionActivity> memberInjector = new SHRHomeWorkoutSelectionActivity__MemberInjector();
  
  @Override
  public SHRHomeWorkoutSelectionActivity createInstance(Scope scope)
  {
    // getTargetScope hands back the given scope, so no other scope is looked up for this type.
    Scope targetScope = getTargetScope(scope);
    SHRHomeWorkoutSelectionActivity shrHomeWorkoutSelectionActivity = new SHRHomeWorkoutSelectionActivity();
    memberInjector.inject(shrHomeWorkoutSelectionActivity, targetScope);
    return shrHomeWorkoutSelectionActivity;
  }
  
  @Override
  public boolean hasSingletonAnnotation()
  {
    // All the flags are false, so nothing marks the activity as singleton, scoped or releasable.
    // Each createInstance call constructs and injects a separate object.
    return false;
  }
  
  @Override
  public boolean hasScopeAnnotation()
  {
    return false;
  }
  
  @Override
  public Scope getTargetScope(Scope scope)
  {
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
