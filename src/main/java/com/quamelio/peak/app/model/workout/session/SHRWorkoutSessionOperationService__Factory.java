/*
 * Toothpick factory that builds SHRWorkoutSessionOperationService in the requesting scope. It
 * resolves twelve dependencies, from the Android context through the activity, user, analytics and
 * points services to the audit change queue and its workout datatype, and passes them in
 * constructor order.
 */
package com.quamelio.peak.app.model.workout.session;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRWorkoutSessionOperationService__Factory implements Factory<com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionOperationService> {
  @Override
  @SuppressWarnings("unchecked")
  public com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionOperationService createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Arguments are positional, so their order must match the constructor's parameter list; the
    // editor comes from whatever scope its own factory picks.
    com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionOperationService provider = new com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionOperationService(targetScope.getInstance(android.content.Context.class), targetScope.getInstance(com.quamelio.peak.app.model.activity.service.IActivityService.class), targetScope.getInstance(com.quamelio.peak.app.model.workout.dao.SHRWorkoutSessionDAO.class), targetScope.getInstance(com.quamelio.peak.app.model.user.service.IUserService.class), targetScope.getInstance(com.quamelio.peak.common.games.model.game.availability.SHRGameAvailabilityRuleEngine.class), targetScope.getInstance(com.quamelio.peak.app.model.workout.session.IWorkoutSessionAccessPolicy.class), targetScope.getInstance(com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionEditor.class), targetScope.getInstance(com.quamelio.peak.domain.analytics.service.IAnalyticsService.class), targetScope.getInstance(com.quamelio.peak.app.model.dailydata.points.ISHRPointsService.class), targetScope.getInstance(com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher.class), targetScope.getInstance(com.quamelio.peak.app.rpc.auditchange.SHRAuditChangeQueue.class), targetScope.getInstance(com.quamelio.peak.app.rpc.auditchange.datatype.SHRWorkoutACV2Datatype.class));
    return provider;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Dependencies are looked up from the caller's scope rather than the root.
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // No scope or singleton annotation is reported for this service.
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
