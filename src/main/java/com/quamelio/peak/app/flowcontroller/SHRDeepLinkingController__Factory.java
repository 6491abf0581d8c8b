/*
 * Builds the deep-linking controller for Toothpick injection by resolving its seven collaborators
 * from the root scope. It also reports annotations that mark it as a scoped singleton, so one
 * instance is cached in the root scope and shared by every child scope.
 */
package com.quamelio.peak.app.flowcontroller;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SHRDeepLinkingController__Factory implements Factory<com.quamelio.peak.app.flowcontroller.SHRDeepLinkingController> {
  @Override
  @SuppressWarnings("unchecked")
  public com.quamelio.peak.app.flowcontroller.SHRDeepLinkingController createInstance(Scope scope) {
    // Switching to the root scope first means all seven dependencies come from the root, even when
    // a child scope asks for the controller.
    scope = getTargetScope(scope);
    return new com.quamelio.peak.app.flowcontroller.SHRDeepLinkingController(scope.getInstance(com.quamelio.peak.app.flowcontroller.billing.SHRBillingController.class), scope.getInstance(com.quamelio.peak.app.model.billing.product.family.SHRProductFamilyRegistry.class), scope.getInstance(com.quamelio.peak.common.games.model.game.SHRGameFactory.class), scope.getInstance(shared.common.app.core.domain.games.GameService.class), scope.getInstance(shared.common.app.core.domain.games.GameDataService.class), scope.getInstance(shared.common.app.core.domain.tracking.AnalyticsTracker.class), scope.getInstance(com.quamelio.peak.common.games.view.game.IGameController.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }

  /**
   * Together with hasScopeAnnotation returning true, this tells Toothpick to cache the created
   * instance in the target scope.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return true;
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
