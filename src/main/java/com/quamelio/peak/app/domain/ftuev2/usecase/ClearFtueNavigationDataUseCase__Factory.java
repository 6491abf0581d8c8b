/*
 * Builds ClearFtueNavigationDataUseCase for Toothpick and hands it the FtueNavigationRepository
 * from the requesting scope. IsFtueScreenVisitedUseCase and StoreVisitationForFtueScreenUseCase
 * take the same repository type. A clear made here reaches the data those two read only if the
 * scope hands all three one shared repository instance.
 */
package com.quamelio.peak.app.domain.ftuev2.usecase;

import com.quamelio.peak.app.domain.ftuev2.repository.FtueNavigationRepository;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for ClearFtueNavigationDataUseCase, a new instance on each request. */
@SuppressWarnings("unchecked")
public final class ClearFtueNavigationDataUseCase__Factory implements Factory<ClearFtueNavigationDataUseCase> {
  @Override
  public ClearFtueNavigationDataUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The lifetime of the repository comes from its binding in the scope, not from this factory,
    // which caches nothing.
    FtueNavigationRepository repository = targetScope.getInstance(FtueNavigationRepository.class);
    return new ClearFtueNavigationDataUseCase(repository);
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
