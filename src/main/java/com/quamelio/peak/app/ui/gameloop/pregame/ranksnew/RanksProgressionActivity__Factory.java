/*
 * Creates RanksProgressionActivity instances for Toothpick. createInstance builds a fresh activity
 * on each call and injects it using the scope it receives. Every annotation flag is false and
 * getTargetScope returns its argument, so the factory requests no scope, singleton or releasable
 * behaviour.
 */
package com.quamelio.peak.app.ui.gameloop.pregame.ranksnew;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class RanksProgressionActivity__Factory implements Factory<RanksProgressionActivity> {
  /**
   * A single shared injector sets the base-activity members and the activity's game factory and
   * color helper.
   */
  private MemberInjector<RanksProgressionActivity> memberInjector = new RanksProgressionActivity__MemberInjector();

  @Override
  public RanksProgressionActivity createInstance(Scope scope) {
    scope = getTargetScope(scope);
    RanksProgressionActivity ranksProgressionActivity = new RanksProgressionActivity();
    // Injection completes before the instance is handed back.
    memberInjector.inject(ranksProgressionActivity, scope);
    return ranksProgressionActivity;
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
