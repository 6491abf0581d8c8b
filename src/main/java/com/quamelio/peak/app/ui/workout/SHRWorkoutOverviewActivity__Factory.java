/*
 * Creates SHRWorkoutOverviewActivity objects for Toothpick. createInstance builds one with the
 * no-argument constructor, runs the member injector chain on it and then returns it.
 */
package com.quamelio.peak.app.ui.workout;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRWorkoutOverviewActivity__Factory
  implements Factory<SHRWorkoutOverviewActivity>
{
  public MemberInjector<SHRWorkoutOverviewActivity> memberInjector = new SHRWorkoutOverviewActivity__MemberInjector();
  
  @Override
  public SHRWorkoutOverviewActivity createInstance(Scope scope)
  {
    // getTargetScope returns its argument unchanged, so injection uses exactly the scope the
    // caller passed.
    Scope targetScope = getTargetScope(scope);
    SHRWorkoutOverviewActivity shrWorkoutOverviewActivity = new SHRWorkoutOverviewActivity();
    memberInjector.inject(shrWorkoutOverviewActivity, targetScope);
    return shrWorkoutOverviewActivity;
  }
  
  @Override
  public boolean hasSingletonAnnotation()
  {
    // All the annotation flags are false, so Toothpick treats the class as unscoped. Each
    // createInstance call returns a new, freshly injected activity.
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
