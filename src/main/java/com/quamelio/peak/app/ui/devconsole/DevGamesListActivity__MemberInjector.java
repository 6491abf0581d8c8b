/*
 * Fills the injectable fields of a DevGamesListActivity from a Toothpick scope. Fields declared on
 * SHRBaseActivity are set first, through the SHRBaseActivity injector. It then sets two game
 * services, two game factories and an asset package resolver, each looked up by its class in the
 * same scope.
 */
package com.quamelio.peak.app.ui.devconsole;

import com.quamelio.peak.app.model.game.IAdvGameService;
import com.quamelio.peak.app.model.game.IGameService;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.game.SHRAdvGameFactory;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevGamesListActivity__MemberInjector
  implements MemberInjector<DevGamesListActivity> {
  private MemberInjector<SHRBaseActivity> superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override public void inject(DevGamesListActivity target, Scope scope) {
    // Delegates the inherited SHRBaseActivity fields to the parent injector, because this class
    // assigns none of them itself.
    this.superMemberInjector.inject(target, scope);
    target.gameService = scope.getInstance(IGameService.class);
    target.advGameService = scope.getInstance(IAdvGameService.class);
    target.gameFactory = scope.getInstance(SHRGameFactory.class);
    target.advGameFactory = scope.getInstance(SHRAdvGameFactory.class);
    target.assetPackageResolver = scope.getInstance(IAssetPackageResolver.class);
  }
}
