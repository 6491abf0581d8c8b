/*
 * Builds DefaultGoogleBillingRemoteDataSource for Toothpick from seven dependencies taken from the
 * requesting scope, among them the BillingClient, a SKU-details factory, a product use case, a
 * dispatcher provider and a purchase-update listener. Six are looked up by type alone. The
 * CoroutineScope is looked up by type plus a name, so it comes from a named binding. All seven are
 * passed to the constructor in the order they are fetched.
 */
package com.quamelio.peak.data.billing.repository.datasource.remote.google;

import android.app.Application;
import com.android.billingclient.api.BillingClient;
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider;
import com.quamelio.peak.data.billing.remote.google.GoogleBillingSkuDetailsFactory;
import com.quamelio.peak.domain.product.usecase.GetProductUseCase;
import kotlinx.coroutines.CoroutineScope;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for DefaultGoogleBillingRemoteDataSource, a new instance on each request. */
@SuppressWarnings("unchecked")
public final class DefaultGoogleBillingRemoteDataSource__Factory implements Factory<DefaultGoogleBillingRemoteDataSource> {
  @Override
  public DefaultGoogleBillingRemoteDataSource createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Application application = targetScope.getInstance(Application.class);
    BillingClient billingClient = targetScope.getInstance(BillingClient.class);
    GoogleBillingSkuDetailsFactory skuDetailsFactory = targetScope.getInstance(GoogleBillingSkuDetailsFactory.class);
    GetProductUseCase getProduct = targetScope.getInstance(GetProductUseCase.class);
    CoroutineDispatcherProvider coroutineDispatcherProvider = targetScope.getInstance(CoroutineDispatcherProvider.class);
    // Requested by its concrete class rather than an interface, so the scope supplies whatever it
    // binds for DefaultPurchaseUpdatedListener itself.
    DefaultPurchaseUpdatedListener defaultPurchaseUpdatedListener = targetScope.getInstance(DefaultPurchaseUpdatedListener.class);
    // The name picks the named CoroutineScope binding over any unnamed one; this string must match
    // the name used where that binding is declared.
    CoroutineScope coroutineScope = targetScope.getInstance(CoroutineScope.class, "CoroutineScopeForClass");
    return new DefaultGoogleBillingRemoteDataSource(application, billingClient, skuDetailsFactory, getProduct, coroutineDispatcherProvider, defaultPurchaseUpdatedListener, coroutineScope);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // False, so no instance is cached; each request repeats all seven lookups.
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
