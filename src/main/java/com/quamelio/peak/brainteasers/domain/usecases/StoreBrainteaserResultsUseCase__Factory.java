/*
 * Supplies Toothpick with StoreBrainteaserResultsUseCase instances; the only dependency, a
 * BrainteaserResultRepository, comes from the scope the call arrives with.
 */
package com.quamelio.peak.brainteasers.domain.usecases;

import com.quamelio.peak.brainteasers.domain.repository.BrainteaserResultRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class StoreBrainteaserResultsUseCase__Factory implements Factory<StoreBrainteaserResultsUseCase> {
  @Override
  public StoreBrainteaserResultsUseCase createInstance(Scope scope) {
    BrainteaserResultRepository brainteaserResultRepository = getTargetScope(scope).getInstance(BrainteaserResultRepository.class);
    return new StoreBrainteaserResultsUseCase(brainteaserResultRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the incoming scope means dependency lookup and instance creation happen where the
    // request was made, not in a scope fixed by annotation.
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    // False for every flag, so Toothpick applies no singleton or releasable rule to this class.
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
