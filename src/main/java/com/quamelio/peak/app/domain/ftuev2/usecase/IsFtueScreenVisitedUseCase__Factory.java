/*
 * Builds IsFtueScreenVisitedUseCase for Toothpick from the FtueNavigationRepository that the
 * requesting scope supplies. The same repository type also feeds the use cases that store and
 * clear screen visits. A visit stored through one of them shows up here only when the scope
 * provides one shared repository instance.
 */
package com.quamelio.peak.app.domain.ftuev2.usecase;

import com.quamelio.peak.app.domain.ftuev2.repository.FtueNavigationRepository;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for IsFtueScreenVisitedUseCase, a new instance on each request. */
@SuppressWarnings("unchecked")
public final class IsFtueScreenVisitedUseCase__Factory implements Factory<IsFtueScreenVisitedUseCase> {
  @Override
  public IsFtueScreenVisitedUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // If the scope supplies a new repository on each lookup, this check reads a different instance
    // from the one the store use case wrote to.
    FtueNavigationRepository repository = targetScope.getInstance(FtueNavigationRepository.class);
    return new IsFtueScreenVisitedUseCase(repository);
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
