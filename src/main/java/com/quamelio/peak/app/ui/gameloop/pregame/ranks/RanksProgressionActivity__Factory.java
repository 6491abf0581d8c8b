/*
 * Toothpick factory for RanksProgressionActivity: each createInstance call builds a new activity
 * with the no-argument constructor, then passes it to the paired member injector to fill its
 * fields from the scope it was given. All five annotation queries answer false, so Toothpick
 * treats the type as unscoped and not a singleton.
 */
package com.quamelio.peak.app.ui.gameloop.pregame.ranks;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class RanksProgressionActivity__Factory implements Factory<RanksProgressionActivity> {
  private MemberInjector<RanksProgressionActivity> memberInjector =
      new RanksProgressionActivity__MemberInjector();

  @Override
  @SuppressWarnings("unchecked")
  public RanksProgressionActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    RanksProgressionActivity ranksProgressionActivity = new RanksProgressionActivity();
    // Injection runs after the constructor returns, so the constructor cannot rely on any injected
    // field.
    memberInjector.inject(ranksProgressionActivity, targetScope);
    return ranksProgressionActivity;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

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
