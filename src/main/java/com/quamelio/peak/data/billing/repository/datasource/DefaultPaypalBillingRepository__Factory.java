/*
 * Toothpick builds DefaultPaypalBillingRepository through this class. createInstance resolves the
 * four constructor dependencies from the scope it is given and passes them to the constructor.
 * Every annotation query returns false, so the instance is tied to no scope and is neither kept as
 * a singleton nor released.
 */
package com.quamelio.peak.data.billing.repository.datasource;

import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider;
import com.quamelio.peak.data.billing.repository.datasource.remote.PayPalBillingRemoteDataSource;
import com.quamelio.peak.domain.billing.repository.PurchasesRepository;
import kotlinx.coroutines.CoroutineScope;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for DefaultPaypalBillingRepository, a new instance on each request. */
@SuppressWarnings("unchecked")
public final class DefaultPaypalBillingRepository__Factory implements Factory<DefaultPaypalBillingRepository> {
  @Override
  public DefaultPaypalBillingRepository createInstance(Scope scope) {
    // The target scope is the caller's own scope, so dependencies resolve from there and its
    // parents.
    Scope targetScope = getTargetScope(scope);
    PurchasesRepository purchasesRepository = targetScope.getInstance(PurchasesRepository.class);
    PayPalBillingRemoteDataSource payPalBillingRemoteDataSource = targetScope.getInstance(PayPalBillingRemoteDataSource.class);
    CoroutineDispatcherProvider coroutineDispatcherProvider = targetScope.getInstance(CoroutineDispatcherProvider.class);
    // Looked up under the name "CoroutineScopeForClass"; an unnamed CoroutineScope binding does
    // not satisfy this lookup.
    CoroutineScope coroutineScope = targetScope.getInstance(CoroutineScope.class, "CoroutineScopeForClass");
    // Arguments follow the constructor's parameter order.
    return new DefaultPaypalBillingRepository(purchasesRepository, payPalBillingRemoteDataSource, coroutineDispatcherProvider, coroutineScope);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // No scope annotation, so no narrower scope is chosen.
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // These false answers keep Toothpick from caching or releasing the instance.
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

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
