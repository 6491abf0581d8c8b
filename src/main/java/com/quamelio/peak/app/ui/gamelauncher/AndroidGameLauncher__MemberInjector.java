/*
 * Toothpick member injector that fills an AndroidGameLauncher from a scope: first the fields it
 * inherits from AndroidLauncher, through that class's injector, then four fields of its own.
 */
package com.quamelio.peak.app.ui.gamelauncher;

import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher;
import com.quamelio.peak.app.model.advertising.controller.SHRAdController;
import com.quamelio.peak.app.util.colors.SHRGameColorHelper;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AndroidGameLauncher__MemberInjector implements MemberInjector<AndroidGameLauncher> {
  private MemberInjector<AndroidLauncher> superMemberInjector = new AndroidLauncher__MemberInjector();

  @Override public void inject(AndroidGameLauncher target, Scope scope) {
    // Superclass fields go first. That injector also sets adController, which is assigned again
    // below from the same scope.
    superMemberInjector.inject(target, scope);
    target.gameFactory = scope.getInstance(SHRGameFactory.class);
    target.gameColorHelper = scope.getInstance(SHRGameColorHelper.class);
    target.testingDispatcher = scope.getInstance(IABTestingDispatcher.class);
    target.adController = scope.getInstance(SHRAdController.class);
  }
}
