package com.quamelio.peak.app.model.workout.session;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory that builds SHRWorkoutSessionService from the requesting scope, resolving ten
 * dependencies, among them the session DAO, game factory, plan registry, session factory and the
 * two daily workout use cases, and passing them in constructor order.
 */
public final class SHRWorkoutSessionService__Factory implements Factory<com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionService> {
  @Override
  @SuppressWarnings("unchecked")
  public com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionService createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The session factory is requested by its interface type, so the scope's binding for
    // IWorkoutSessionFactory decides which class is used.
    com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionService provider = new com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionService(targetScope.getInstance(com.quamelio.peak.app.model.user.service.IUserService.class), targetScope.getInstance(com.quamelio.peak.app.model.workout.dao.SHRWorkoutSessionDAO.class), targetScope.getInstance(com.quamelio.peak.common.games.model.game.SHRGameFactory.class), targetScope.getInstance(com.quamelio.peak.common.games.model.game.availability.SHRGameAvailabilityRuleEngine.class), targetScope.getInstance(com.quamelio.peak.app.model.workout.session.IWorkoutSessionAccessPolicy.class), targetScope.getInstance(com.quamelio.peak.app.model.workout.session.IWorkoutSessionFactory.class), targetScope.getInstance(com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlanRegistry.class), targetScope.getInstance(com.quamelio.peak.domain.analytics.service.IAnalyticsService.class), targetScope.getInstance(com.quamelio.peak.app.domain.workout.usecase.GetDailyWorkoutLockerUseCase.class), targetScope.getInstance(com.quamelio.peak.app.domain.workout.usecase.IsDailyWorkoutLimitAppliesUseCase.class));
    return provider;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Uses the caller's scope instead of the root scope.
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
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
