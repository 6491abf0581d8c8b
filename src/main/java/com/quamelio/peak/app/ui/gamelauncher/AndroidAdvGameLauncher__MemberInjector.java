/*
 * Fills AndroidAdvGameLauncher's injected fields, running AndroidLauncher__MemberInjector first so
 * the parent's members are set before advGameFactory is read from the same scope.
 */
package com.quamelio.peak.app.ui.gamelauncher;

import com.quamelio.peak.common.games.model.game.SHRAdvGameFactory;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AndroidAdvGameLauncher__MemberInjector implements MemberInjector<AndroidAdvGameLauncher> {
  private MemberInjector<AndroidLauncher> superMemberInjector = new com.quamelio.peak.app.ui.gamelauncher.AndroidLauncher__MemberInjector();

  @Override
  public void inject(AndroidAdvGameLauncher target, Scope scope) {
    superMemberInjector.inject(target, scope);
    target.advGameFactory = (SHRAdvGameFactory) scope.getInstance(SHRAdvGameFactory.class);
  }
}
