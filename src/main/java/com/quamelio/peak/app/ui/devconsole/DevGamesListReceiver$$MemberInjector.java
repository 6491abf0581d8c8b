/*
 * Sets the receiver's advGameService field from the given Toothpick scope; the factory calls this
 * right after constructing the receiver.
 */
package com.quamelio.peak.app.ui.devconsole;

import com.quamelio.peak.app.model.game.AdvGameService2;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevGamesListReceiver$$MemberInjector implements MemberInjector<com.quamelio.peak.app.ui.devconsole.DevGamesListReceiver> {

  @Override public void inject(com.quamelio.peak.app.ui.devconsole.DevGamesListReceiver target, Scope scope) {
      target.advGameService = scope.getInstance(AdvGameService2.class);
  }

}
