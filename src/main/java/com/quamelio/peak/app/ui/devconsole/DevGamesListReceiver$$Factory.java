/*
 * Builds DevGamesListReceiver instances for Toothpick. createInstance calls the no-argument
 * constructor and then passes the new receiver to the member injector, which fills its injected
 * field from the scope. Every annotation query returns false, so this factory declares no scope,
 * singleton or releasable behaviour.
 */
package com.quamelio.peak.app.ui.devconsole;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevGamesListReceiver$$Factory implements Factory<DevGamesListReceiver> {

  /**
   * Created once per factory and reused for every instance this factory builds.
   */
  private MemberInjector<DevGamesListReceiver> memberInjector =  new com.quamelio.peak.app.ui.devconsole.DevGamesListReceiver$$MemberInjector();

  @Override public DevGamesListReceiver createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.quamelio.peak.app.ui.devconsole.DevGamesListReceiver devGamesListReceiver = new com.quamelio.peak.app.ui.devconsole.DevGamesListReceiver();
    memberInjector.inject(devGamesListReceiver, targetScope);
    return devGamesListReceiver;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // No scope annotation is declared, so injection uses the caller's scope unchanged.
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
