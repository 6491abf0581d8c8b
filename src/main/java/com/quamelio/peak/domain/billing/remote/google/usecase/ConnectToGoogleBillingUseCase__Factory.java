/*
 * Lets Toothpick build a ConnectToGoogleBillingUseCase: createInstance asks the scope for a
 * GooglePlayBillingRepository and passes it to the constructor. All five annotation flags answer
 * false, so Toothpick treats the use case as neither scoped, singleton nor releasable.
 */
package com.quamelio.peak.domain.billing.remote.google.usecase;

import com.quamelio.peak.domain.billing.remote.google.repository.GooglePlayBillingRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class ConnectToGoogleBillingUseCase__Factory implements Factory<ConnectToGoogleBillingUseCase> {
  @Override
  @SuppressWarnings("unchecked")
  public ConnectToGoogleBillingUseCase createInstance(Scope scope) {
    // The repository is resolved in the scope that made the request, because getTargetScope
    // returns its argument unchanged.
    Scope targetScope = getTargetScope(scope);
    GooglePlayBillingRepository googlePlayBillingRepository = (GooglePlayBillingRepository) targetScope.getInstance(GooglePlayBillingRepository.class);
    return new ConnectToGoogleBillingUseCase(
    googlePlayBillingRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
