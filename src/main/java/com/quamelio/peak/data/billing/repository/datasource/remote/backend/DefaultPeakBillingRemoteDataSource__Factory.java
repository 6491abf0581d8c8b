/*
 * Builds DefaultPeakBillingRemoteDataSource for Toothpick from five values resolved in the
 * requesting scope: the Application, a session provider, the billing API, a BillingClient and the
 * purchases repository. They are passed to the constructor in that order. Resolving the repository
 * can in turn build its own data sources if the scope does not already hold one.
 */
package com.quamelio.peak.data.billing.repository.datasource.remote.backend;

import android.app.Application;
import com.android.billingclient.api.BillingClient;
import com.quamelio.peak.data.billing.repository.datasource.remote.BillingApi;
import com.quamelio.peak.domain.billing.repository.PurchasesRepository;
import com.quamelio.peak.domain.session.SessionProvider;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for DefaultPeakBillingRemoteDataSource, a new instance on each request. */
@SuppressWarnings("unchecked")
public final class DefaultPeakBillingRemoteDataSource__Factory implements Factory<DefaultPeakBillingRemoteDataSource> {
  @Override
  public DefaultPeakBillingRemoteDataSource createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Application application = targetScope.getInstance(Application.class);
    SessionProvider sessionProvider = targetScope.getInstance(SessionProvider.class);
    BillingApi billingApi = targetScope.getInstance(BillingApi.class);
    BillingClient billingClient = targetScope.getInstance(BillingClient.class);
    // Resolved last, after the billing services; an exception while building any of these
    // dependencies stops the creation before the constructor runs.
    PurchasesRepository purchasesRepository = targetScope.getInstance(PurchasesRepository.class);
    return new DefaultPeakBillingRemoteDataSource(application, sessionProvider, billingApi, billingClient, purchasesRepository);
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
    // False: each call to createInstance repeats all five lookups and returns a fresh object.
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
