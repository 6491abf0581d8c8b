/*
 * Toothpick factory for RanksProgressionFragment: createInstance builds the fragment with its
 * no-argument constructor on every call and hands it, with the scope unchanged, to the paired
 * member injector.
 */
package com.quamelio.peak.app.ui.gameloop.pregame.ranks;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class RanksProgressionFragment__Factory implements Factory<RanksProgressionFragment> {
  private MemberInjector<RanksProgressionFragment> memberInjector =
      new RanksProgressionFragment__MemberInjector();

  @Override
  @SuppressWarnings("unchecked")
  public RanksProgressionFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    RanksProgressionFragment ranksProgressionFragment = new RanksProgressionFragment();
    memberInjector.inject(ranksProgressionFragment, targetScope);
    return ranksProgressionFragment;
  }

  /**
   * Returning the given scope means dependencies resolve from whichever scope asked for the
   * fragment, not from a dedicated one.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * These five flags all report false, telling Toothpick the type carries no scope, singleton or
   * releasable annotation.
   */
  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
