/*
 * Supplies Toothpick with ClearAllBrainteaserResultsUseCase instances: createInstance asks the
 * scope from getTargetScope, which is the caller's own scope, for a BrainteaserResultRepository
 * and passes it to the constructor.
 */
package com.quamelio.peak.brainteasers.domain.usecases;

import com.quamelio.peak.brainteasers.domain.repository.BrainteaserResultRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class ClearAllBrainteaserResultsUseCase__Factory implements Factory<ClearAllBrainteaserResultsUseCase> {
  @Override
  public ClearAllBrainteaserResultsUseCase createInstance(Scope scope) {
    BrainteaserResultRepository brainteaserResultRepository = getTargetScope(scope).getInstance(BrainteaserResultRepository.class);
    // The use case gets whatever repository the scope provides; whether that is the same object
    // the find and store use cases receive depends on how the scope binds it.
    return new ClearAllBrainteaserResultsUseCase(brainteaserResultRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    // All annotation flags answer false, so no scoping or release behaviour is declared for this
    // class.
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
