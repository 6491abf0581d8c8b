/*
 * Supplies Toothpick with FindBrainteaserResultsUseCase instances built around the
 * BrainteaserResultRepository resolved from the caller's scope.
 */
package com.quamelio.peak.brainteasers.domain.usecases;

import com.quamelio.peak.brainteasers.domain.repository.BrainteaserResultRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class FindBrainteaserResultsUseCase__Factory implements Factory<FindBrainteaserResultsUseCase> {
  @Override
  public FindBrainteaserResultsUseCase createInstance(Scope scope) {
    // BrainteaserResultRepository must be resolvable from this scope or one of its parents, since
    // getTargetScope returns the scope unchanged.
    BrainteaserResultRepository brainteaserResultRepository = getTargetScope(scope).getInstance(BrainteaserResultRepository.class);
    return new FindBrainteaserResultsUseCase(brainteaserResultRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    // Each flag is false, so the class declares no scope, singleton or releasable annotation.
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
