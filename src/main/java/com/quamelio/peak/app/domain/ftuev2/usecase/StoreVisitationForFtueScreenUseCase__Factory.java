/*
 * Builds StoreVisitationForFtueScreenUseCase for Toothpick, passing it the
 * FtueNavigationRepository that the requesting scope resolves. It writes to the same repository
 * type that IsFtueScreenVisitedUseCase reads and ClearFtueNavigationDataUseCase clears. Keeping
 * those three in agreement depends on the scope binding the repository to one shared instance.
 */
package com.quamelio.peak.app.domain.ftuev2.usecase;

import com.quamelio.peak.app.domain.ftuev2.repository.FtueNavigationRepository;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for StoreVisitationForFtueScreenUseCase, a new instance on each request. */
@SuppressWarnings("unchecked")
public final class StoreVisitationForFtueScreenUseCase__Factory implements Factory<StoreVisitationForFtueScreenUseCase> {
  @Override
  public StoreVisitationForFtueScreenUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The factory sets no singleton flag of its own, so sharing the repository depends entirely on
    // how the scope binds FtueNavigationRepository.
    FtueNavigationRepository repository = targetScope.getInstance(FtueNavigationRepository.class);
    return new StoreVisitationForFtueScreenUseCase(repository);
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
