/*
 * Toothpick factory that builds an SHRWorkoutSessionController in the root scope and resolves its
 * six collaborators from that same root scope. Its flags mark the class as scoped and a singleton,
 * so Toothpick keeps one instance in the root scope instead of one per child scope.
 */
package com.quamelio.peak.app.flowcontroller.workout;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL") public final class SHRWorkoutSessionController__Factory implements Factory<com.quamelio.peak.app.flowcontroller.workout.SHRWorkoutSessionController> {
  @Override
  @SuppressWarnings("unchecked")
  public com.quamelio.peak.app.flowcontroller.workout.SHRWorkoutSessionController createInstance(Scope scope) {
    Scope targetScope = scope;
    // Switching to the root scope before any lookup means the dependencies always come from the
    // root, even when a child scope is passed in.
    targetScope = getTargetScope(targetScope);
                                                          
    // Arguments follow the constructor's parameter order: session service, session operation
    // service, game service, billing controller, availability rule engine, game controller. A
    // change to that constructor needs a matching change here.
    com.quamelio.peak.app.flowcontroller.workout.SHRWorkoutSessionController shrWorkoutSessionController = new com.quamelio.peak.app.flowcontroller.workout.SHRWorkoutSessionController((com.quamelio.peak.app.model.workout.session.IWorkoutSessionService)targetScope.getInstance(com.quamelio.peak.app.model.workout.session.IWorkoutSessionService.class),(com.quamelio.peak.app.model.workout.session.IWorkoutSessionOperationService)targetScope.getInstance(com.quamelio.peak.app.model.workout.session.IWorkoutSessionOperationService.class),(com.quamelio.peak.app.model.game.IGameService)targetScope.getInstance(com.quamelio.peak.app.model.game.IGameService.class),(com.quamelio.peak.app.flowcontroller.billing.SHRBillingController)targetScope.getInstance(com.quamelio.peak.app.flowcontroller.billing.SHRBillingController.class),(com.quamelio.peak.common.games.model.game.availability.SHRGameAvailabilityRuleEngine)targetScope.getInstance(com.quamelio.peak.common.games.model.game.availability.SHRGameAvailabilityRuleEngine.class),(com.quamelio.peak.common.games.view.game.IGameController)targetScope.getInstance(com.quamelio.peak.common.games.view.game.IGameController.class));
    return shrWorkoutSessionController;
  }
  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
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
  public boolean hasSingletonAnnotation() {
    return true;
  }
  @Override
  public Scope getTargetScope(Scope scope) {return scope.getRootScope();}
}
