/*
 * Toothpick factory for DefaultGooglePlayBillingRepository, built from the Google and Peak billing
 * remote data sources plus a CoroutineScope. The CoroutineScope comes from a named binding, so one
 * bound without that name is not used.
 */
package com.quamelio.peak.data.billing.remote.google;

import toothpick.Factory;
import toothpick.Scope;

public final class DefaultGooglePlayBillingRepository__Factory implements Factory<DefaultGooglePlayBillingRepository> {
  @Override public DefaultGooglePlayBillingRepository createInstance(Scope scope) {
    com.quamelio.peak.data.billing.repository.datasource.remote.GoogleBillingRemoteDataSource instance = getTargetScope(scope).getInstance(com.quamelio.peak.data.billing.repository.datasource.remote.GoogleBillingRemoteDataSource.class);
    com.quamelio.peak.data.billing.repository.datasource.remote.PeakBillingRemoteDataSource instance2 = getTargetScope(scope).getInstance(com.quamelio.peak.data.billing.repository.datasource.remote.PeakBillingRemoteDataSource.class);
    // The lookup key is the class together with the name CoroutineScopeForClass; if nothing is
    // bound under that name, Toothpick cannot supply it even when an unnamed CoroutineScope is
    // bound.
    kotlinx.coroutines.CoroutineScope instance3 = getTargetScope(scope).getInstance(kotlinx.coroutines.CoroutineScope.class, "CoroutineScopeForClass");
    return new DefaultGooglePlayBillingRepository(instance, instance2, instance3);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    // With all flags false, each injection builds a new repository from whatever the named binding
    // provides.
    return false;
  }
}
