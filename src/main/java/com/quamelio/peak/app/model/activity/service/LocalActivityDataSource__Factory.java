/*
 * Lets Toothpick build a LocalActivityDataSource. It looks up an SHRActivityDAO and an
 * IWorkoutSessionService in the requesting scope and passes both to the constructor.
 */
package com.quamelio.peak.app.model.activity.service;

import com.quamelio.peak.app.model.activity.dao.SHRActivityDAO;
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionService;

import toothpick.Factory;
import toothpick.Scope;

public final class LocalActivityDataSource__Factory implements Factory<LocalActivityDataSource> {
  @Override
  public LocalActivityDataSource createInstance(Scope scope) {
    // getTargetScope returns the given scope unchanged, so both lookups use the caller's scope.
    Scope targetScope = getTargetScope(scope);
    SHRActivityDAO activityDAO = (SHRActivityDAO) targetScope.getInstance(SHRActivityDAO.class);
    IWorkoutSessionService workoutSessionService = (IWorkoutSessionService) targetScope.getInstance(IWorkoutSessionService.class);
    return new LocalActivityDataSource(activityDAO, workoutSessionService);
  }

  /**
   * False flags leave the data source unscoped and not a singleton.
   */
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
  public Scope getTargetScope(Scope scope) {
    return  scope;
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
