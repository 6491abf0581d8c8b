/*
 * Sets the repository's package-private gameService field to a lazy IGameService provider from the
 * given scope, so the service is resolved only on first use.
 */
package com.quamelio.peak.app.model.workout.weight;

import com.quamelio.peak.app.model.game.IGameService;

import toothpick.MemberInjector;
import toothpick.Scope;

// This code is generated. Do not modify!
@SuppressWarnings("unchecked")
public final class SHRSuggestionRepository__MemberInjector implements MemberInjector<SHRSuggestionRepository> {
  @Override
  public void inject(SHRSuggestionRepository target, Scope scope) {
    target.gameService = scope.getLazy(IGameService.class);
  }
}
