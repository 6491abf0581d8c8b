/*
 * Injects a SeasonalPreGameActivity by running the full PreGameActivity injector chain, then
 * setting its seasonal game service from the scope.
 */
package com.quamelio.peak.app.ui.gameloop.pregame;

import com.quamelio.peak.app.model.featured.SHRSeasonalGameService;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("all")
public final class SeasonalPreGameActivity__MemberInjector implements MemberInjector<SeasonalPreGameActivity> {
  private MemberInjector<PreGameActivity> superMemberInjector = new PreGameActivity__MemberInjector();

  @Override public void inject(SeasonalPreGameActivity target,  Scope scope) {
    // Fields from three inherited levels are set before seasonalGameService.
    this.superMemberInjector.inject(target, scope);
    target.seasonalGameService = (SHRSeasonalGameService)scope.getInstance(SHRSeasonalGameService.class);
  }
}
