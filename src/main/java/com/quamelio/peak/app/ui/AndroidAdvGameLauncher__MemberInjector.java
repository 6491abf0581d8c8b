/*
 * Fills the @Inject fields of AndroidAdvGameLauncher from a Toothpick scope.
 */
package com.quamelio.peak.app.ui;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AndroidAdvGameLauncher__MemberInjector implements MemberInjector<com.quamelio.peak.app.ui.AndroidAdvGameLauncher> {
  public MemberInjector superMemberInjector = new com.quamelio.peak.app.ui.AndroidLauncher__MemberInjector();

  @Override public void inject(com.quamelio.peak.app.ui.AndroidAdvGameLauncher target, Scope scope) {
    // The AndroidLauncher injector runs first, so inherited fields are set before advGameFactory
    // is resolved from the same scope.
    superMemberInjector.inject(target, scope);
    target.advGameFactory = scope.getInstance(com.quamelio.peak.common.games.model.game.SHRAdvGameFactory.class);
  }
}
