/*
 * Supplies ShouldAskAdsChoiceUseCase to Toothpick. It resolves the ads refresh settings repository
 * and the premium-account check from the requesting scope, then constructs the use case with them
 * in that order. Every flag is false and the target scope is the caller's own, so each request
 * produces a new, unscoped instance.
 */
package com.quamelio.peak.app.domain.ads.usecase;

import com.quamelio.peak.app.data.ads.AdsRefreshSettingsRepository;
import com.quamelio.peak.app.domain.user.usecase.IsUserAccountPremiumUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class ShouldAskAdsChoiceUseCase__Factory implements Factory<ShouldAskAdsChoiceUseCase> {
  @Override
  public ShouldAskAdsChoiceUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AdsRefreshSettingsRepository parentImpl;
    IsUserAccountPremiumUseCase parentImpl_;
    // The repository is fetched before the premium check, matching the constructor's parameter
    // order.
    parentImpl = targetScope.getInstance(AdsRefreshSettingsRepository.class);
    parentImpl_ = targetScope.getInstance(IsUserAccountPremiumUseCase.class);
    ShouldAskAdsChoiceUseCase shouldAskAdsChoiceUseCase = new ShouldAskAdsChoiceUseCase(parentImpl, parentImpl_);
    return shouldAskAdsChoiceUseCase;
  }
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
  @Override
  public boolean hasSingletonAnnotation() {
    // Not a singleton, so no instance is kept between requests.
    return false;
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
  public Scope getTargetScope(Scope scope) {
    // Returning the given scope means no walk to the root scope occurs.
    return scope;
  }
}
