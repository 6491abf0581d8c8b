/*
 * Toothpick factory that builds an SHRManifestService by resolving each of its nine constructor
 * dependencies from a scope and passing them in. createInstance looks every dependency up in the
 * target scope, which getTargetScope returns unchanged, and then calls the constructor. The five
 * annotation queries all return false, so the class is reported as having no scope, singleton or
 * releasable annotation.
 */
package com.quamelio.peak.app.model.manifest.service.lowerlayer;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRManifestService__Factory implements Factory<com.quamelio.peak.app.model.manifest.service.lowerlayer.SHRManifestService> {
  @Override
  public com.quamelio.peak.app.model.manifest.service.lowerlayer.SHRManifestService createInstance(Scope scope) {
    // Because getTargetScope returns its argument, all nine lookups below use the scope the caller
    // passed in. Each dependency type must be resolvable from that scope, or the lookup fails
    // before construction.
    Scope targetScope = getTargetScope(scope);
    Context context = (Context) targetScope.getInstance(Context.class);
    com.quamelio.peak.app.model.manifest.IApplicationManifestManager applicationManifestManager =  (com.quamelio.peak.app.model.manifest.IApplicationManifestManager) targetScope.getInstance(com.quamelio.peak.app.model.manifest.IApplicationManifestManager.class);
    com.quamelio.peak.common.games.model.game.manifest.IGameConfigService gameConfigService =  (com.quamelio.peak.common.games.model.game.manifest.IGameConfigService) targetScope.getInstance(com.quamelio.peak.common.games.model.game.manifest.IGameConfigService.class);
    com.quamelio.peak.data.fordomain.product.ProductRegistry productRegistry =  (com.quamelio.peak.data.fordomain.product.ProductRegistry) targetScope.getInstance(com.quamelio.peak.data.fordomain.product.ProductRegistry.class);
    com.quamelio.peak.data.fordomain.product.family.ProductFamilyRegistry productFamilyRegistry =  (com.quamelio.peak.data.fordomain.product.family.ProductFamilyRegistry) targetScope.getInstance(com.quamelio.peak.data.fordomain.product.family.ProductFamilyRegistry.class);
    com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig assetLoadingConfig =  (com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig) targetScope.getInstance(com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig.class);
    com.quamelio.peak.common.games.model.asset.IAssetPackageResolver assetPackageResolver =  (com.quamelio.peak.common.games.model.asset.IAssetPackageResolver) targetScope.getInstance(com.quamelio.peak.common.games.model.asset.IAssetPackageResolver.class);
    com.quamelio.peak.domain.analytics.service.IAnalyticsService analyticsService =  (com.quamelio.peak.domain.analytics.service.IAnalyticsService) targetScope.getInstance(com.quamelio.peak.domain.analytics.service.IAnalyticsService.class);
    com.quamelio.peak.domain.product.usecase.ParsePaymentProviderConfigurationUsecase parsePaymentProviderConfigurationUsecase =  (com.quamelio.peak.domain.product.usecase.ParsePaymentProviderConfigurationUsecase) targetScope.getInstance(com.quamelio.peak.domain.product.usecase.ParsePaymentProviderConfigurationUsecase.class);
    // Arguments are passed in the order of the SHRManifestService constructor's parameters.
    // Adding, removing or reordering a constructor parameter needs a matching change to the
    // lookups and this call.
    return new com.quamelio.peak.app.model.manifest.service.lowerlayer.SHRManifestService(context, applicationManifestManager, gameConfigService, productRegistry, productFamilyRegistry, assetLoadingConfig, assetPackageResolver, analyticsService, parsePaymentProviderConfigurationUsecase);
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
  public boolean hasSingletonAnnotation() {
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
  /**
   * Returning the given scope means no specific scope is targeted, so the instance is built in
   * whatever scope requested it.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
