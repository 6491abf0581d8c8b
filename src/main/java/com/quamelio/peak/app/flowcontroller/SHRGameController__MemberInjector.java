/*
 * Sets the featureConfigService field of an already constructed SHRGameController from the given
 * scope, after the factory has run the constructor.
 */
package com.quamelio.peak.app.flowcontroller;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRGameController__MemberInjector
    implements MemberInjector<SHRGameController> {
  @Override
  public void inject(SHRGameController target, Scope scope) {
    target.featureConfigService =
        scope.getInstance(com.quamelio.peak.app.domain.games.usecase.FeatureConfigService.class);
  }
}
