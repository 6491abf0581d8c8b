/*
 * Creates a GetGoogleLifetimeProductUseCase in two steps. First, the constructor receives a
 * Context, a ProductFamilyRepository and a GooglePlayBillingRepository from the requesting scope.
 * Then the paired member injector fills in billingController. The scope is not redirected, and
 * with every flag false, Toothpick calls createInstance for each request and caches nothing.
 */
package com.quamelio.peak.app.ui.billingnew.ftue.usecase;

import android.content.Context;

import com.quamelio.peak.domain.billing.remote.google.repository.GooglePlayBillingRepository;
import com.quamelio.peak.domain.product.repository.ProductFamilyRepository;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class GetGoogleLifetimeProductUseCase__Factory implements Factory<GetGoogleLifetimeProductUseCase> {
  // The injector has no fields, so a single copy serves every instance this factory makes.
  private MemberInjector<GetGoogleLifetimeProductUseCase> memberInjector = new GetGoogleLifetimeProductUseCase__MemberInjector();

  @Override
  public GetGoogleLifetimeProductUseCase createInstance(Scope scope) {
    scope = getTargetScope(scope);
    Context context = scope.getInstance(Context.class);
    ProductFamilyRepository productFamilyRepository = scope.getInstance(ProductFamilyRepository.class);
    GooglePlayBillingRepository googlePlayBillingRepository = scope.getInstance(GooglePlayBillingRepository.class);
    GetGoogleLifetimeProductUseCase getGoogleLifetimeProductUseCase = new GetGoogleLifetimeProductUseCase(context, productFamilyRepository, googlePlayBillingRepository);
    // This must come after construction and before return, so the caller never gets a use case
    // with billingController still unset.
    memberInjector.inject(getGoogleLifetimeProductUseCase, scope);
    return getGoogleLifetimeProductUseCase;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
