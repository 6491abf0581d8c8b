/*
 * Builds the singleton repository for Toothpick. Creation happens in the root scope: the
 * no-argument constructor runs first, and then the member injector sets gameService, so the
 * instance is returned only after its game service is wired.
 */
package com.quamelio.peak.app.model.workout.weight;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

// This code is generated. Do not modify!
@SuppressWarnings("unchecked")
public final class SHRSuggestionRepository__Factory implements Factory<SHRSuggestionRepository> {
  private MemberInjector<SHRSuggestionRepository> memberInjector =
      new SHRSuggestionRepository__MemberInjector();

  @Override
  public SHRSuggestionRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SHRSuggestionRepository sHRSuggestionRepository = new SHRSuggestionRepository();
    memberInjector.inject(sHRSuggestionRepository, targetScope);
    return sHRSuggestionRepository;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Resolving in the root scope keeps one instance shared by all child scopes, which matches the
    // singleton flag returned below.
    return scope.getRootScope();
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }
}
