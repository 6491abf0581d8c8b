/*
 * Creates SHRWorkoutSummaryService instances for the Toothpick container: it builds the object
 * with its no-argument constructor, then fills its injected fields through the member injector.
 */
package com.quamelio.peak.app.model.workoutsummary.service;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRWorkoutSummaryService__Factory implements Factory<SHRWorkoutSummaryService> {
  private MemberInjector<SHRWorkoutSummaryService> memberInjector = new SHRWorkoutSummaryService__MemberInjector();

  @Override
  public SHRWorkoutSummaryService createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SHRWorkoutSummaryService shRWorkoutSummaryService = new SHRWorkoutSummaryService();
    // Injection runs after the constructor, so the fields are still null while the constructor
    // registers with the event bus.
    memberInjector.inject(shRWorkoutSummaryService, targetScope);
    return shRWorkoutSummaryService;
  }

  /**
   * All five annotation checks report false, so the container sees no singleton, scope or
   * releasable marking on this class.
   */
  @Override
  public boolean hasReleasableAnnotation()
  {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation()
  {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation()
  {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation()
  {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation()
  {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
