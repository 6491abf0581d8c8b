/*
 * Builds the DeepLinkingController for Toothpick by taking its seven constructor dependencies from
 * the root scope. Its flags report both a scope annotation and a singleton annotation. With those,
 * Toothpick creates one instance, keeps it in the root scope and shares it instead of building one
 * per child scope.
 */
package com.quamelio.peak.app.flowcontroller;

import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;
import com.quamelio.peak.data.fordomain.product.family.ProductFamilyRegistry;

import toothpick.Factory;
import toothpick.Scope;

public final class DeepLinkingController__Factory implements Factory<DeepLinkingController> {
  @Override
  @SuppressWarnings("unchecked")
  public DeepLinkingController createInstance(Scope scope) {
    // Switching to the root scope first means the dependencies, and the one cached controller,
    // come from the root even when a child scope makes the request.
    scope = getTargetScope(scope);
    return new DeepLinkingController(scope.getInstance(SHRBillingController.class),
        scope.getInstance(ProductFamilyRegistry.class), scope.getInstance(SHRGameFactory.class),
        scope.getInstance(com.quamelio.peak.app.model.game.IGameService.class),
        scope.getInstance(com.quamelio.peak.app.model.game.IAdvGameService.class),
        scope.getInstance(com.quamelio.peak.app.model.referral.IReferralService.class),
        scope.getInstance(com.quamelio.peak.common.games.view.game.IGameController.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return true;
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
  public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
