/*
 * Builds a ParsePaymentProviderConfigurationUsecase for Toothpick. createInstance resolves a
 * ProductFamilyParser and a ProductFamilyRepository from the requesting scope and passes them to
 * the constructor, parser first. The annotation queries all answer false, so Toothpick is told the
 * class has no singleton, scope or releasable marking.
 */
package com.quamelio.peak.domain.product.usecase;

import com.quamelio.peak.domain.product.parser.ProductFamilyParser;
import com.quamelio.peak.domain.product.repository.ProductFamilyRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("generic")
public final class ParsePaymentProviderConfigurationUsecase__Factory implements Factory<ParsePaymentProviderConfigurationUsecase> {
  @Override
  public ParsePaymentProviderConfigurationUsecase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ProductFamilyParser productFamilyParser = targetScope.getInstance(com.quamelio.peak.domain.product.parser.ProductFamilyParser.class);
    // The repository resolved here is the same ProductFamilyRepository type that the product
    // lookup factories in this package request.
    ProductFamilyRepository productFamilyRepository = targetScope.getInstance(com.quamelio.peak.domain.product.repository.ProductFamilyRepository.class);
    return new ParsePaymentProviderConfigurationUsecase(productFamilyParser, productFamilyRepository);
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
