/*
 * Tells Toothpick how to build GameNavigation. It resolves a game controller, an ad controller and
 * a billing controller from the requesting scope and passes them to the constructor in that order.
 * Every annotation flag is false and getTargetScope returns the scope unchanged, so each request
 * builds a new instance from the caller's own scope and none is reused.
 */
package com.quamelio.peak.app.navigation.games;

import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;
import com.quamelio.peak.app.model.advertising.controller.SHRAdController;
import com.quamelio.peak.common.games.view.game.IGameController;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for com.quamelio.peak.app.navigation.games.GameNavigation.
  */
@SuppressWarnings("unused") public final class GameNavigation__Factory implements Factory<GameNavigation> {
  @Override @SuppressWarnings("unchecked") public GameNavigation createInstance(Scope scope) {
    scope = getTargetScope(scope);
    return new GameNavigation(scope.getInstance(IGameController.class), scope.getInstance(SHRAdController.class), scope.getInstance(SHRBillingController.class));
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
