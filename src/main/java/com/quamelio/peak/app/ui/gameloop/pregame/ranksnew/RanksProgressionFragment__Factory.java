/*
 * Creates RanksProgressionFragment instances for Toothpick. Each createInstance call constructs a
 * new fragment and injects it with the caller's scope. All annotation queries return false and
 * getTargetScope returns the scope unchanged, so no scope, singleton or releasable handling
 * applies.
 */
package com.quamelio.peak.app.ui.gameloop.pregame.ranksnew;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class RanksProgressionFragment__Factory implements Factory<RanksProgressionFragment> {
  /**
   * The fragment's injector is shared across every instance this factory builds.
   */
  private MemberInjector<RanksProgressionFragment> memberInjector = new RanksProgressionFragment__MemberInjector();

  @Override
  public RanksProgressionFragment createInstance(Scope scope) {
    scope = getTargetScope(scope);
    RanksProgressionFragment ranksProgressionFragment = new RanksProgressionFragment();
    // The fragment is fully injected before it is returned.
    memberInjector.inject(ranksProgressionFragment, scope);
    return ranksProgressionFragment;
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
  public Scope getTargetScope(Scope scope) {
    return scope;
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
