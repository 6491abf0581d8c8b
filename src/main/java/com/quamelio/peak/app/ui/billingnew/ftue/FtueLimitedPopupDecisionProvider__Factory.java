/*
 * Builds the FtueLimitedPopupDecisionProvider for Toothpick by taking a SkuConfigProvider and an
 * OfferPresentationProvider from the root scope and passing both to its constructor. There is no
 * member injector, so dependencies arrive only through the constructor. The flags mark the class
 * as singleton-annotated and scope-bound, so Toothpick keeps one instance instead of calling
 * createInstance on every request.
 */
package com.quamelio.peak.app.ui.billingnew.ftue;

import com.quamelio.peak.app.model.dynamicScreen.SkuConfigProvider;
import com.quamelio.peak.domain.billing.offer.OfferPresentationProvider;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class FtueLimitedPopupDecisionProvider__Factory implements Factory<FtueLimitedPopupDecisionProvider> {
  @Override
  public FtueLimitedPopupDecisionProvider createInstance(Scope scope) {
    // Switching to the root scope first means both dependencies resolve there, whichever child
    // scope made the request.
    scope = getTargetScope(scope);
    SkuConfigProvider skuConfigProvider = scope.getInstance(SkuConfigProvider.class);
    OfferPresentationProvider offerPresentationProvider = scope.getInstance(OfferPresentationProvider.class);
    return new FtueLimitedPopupDecisionProvider(skuConfigProvider, offerPresentationProvider);
    
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
    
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
  public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
