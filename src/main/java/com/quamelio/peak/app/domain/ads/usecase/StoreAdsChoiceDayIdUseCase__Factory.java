/*
 * Supplies StoreAdsChoiceDayIdUseCase to Toothpick. Its only dependency is the ads refresh
 * settings repository, resolved from the requesting scope. Because every annotation flag returns
 * false, the use case is unscoped and built anew on each request. It reads the same repository
 * type as ShouldAskAdsChoiceUseCase.
 */
package com.quamelio.peak.app.domain.ads.usecase;

import com.quamelio.peak.app.data.ads.AdsRefreshSettingsRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class StoreAdsChoiceDayIdUseCase__Factory implements Factory<StoreAdsChoiceDayIdUseCase> {
  @Override
  public StoreAdsChoiceDayIdUseCase createInstance(Scope scope) {
    // The target scope is the incoming scope, so the repository comes from whichever scope made
    // the request.
    Scope targetScope = getTargetScope(scope);
    AdsRefreshSettingsRepository parentImpl;
    parentImpl = targetScope.getInstance(AdsRefreshSettingsRepository.class);
    StoreAdsChoiceDayIdUseCase storeAdsChoiceDayIdUseCase = new StoreAdsChoiceDayIdUseCase(parentImpl);
    return storeAdsChoiceDayIdUseCase;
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
    // With this false, createInstance runs again for each injection instead of returning a cached
    // object.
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
    return scope;
  }
}
