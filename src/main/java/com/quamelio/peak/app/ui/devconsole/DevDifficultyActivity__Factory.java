/*
 * Supplies DevDifficultyActivity objects to Toothpick. Each call resolves the scope, builds the
 * activity with its no-argument constructor, and runs DevDifficultyActivity__MemberInjector so
 * that gameFactory and gameController are set before the activity is returned.
 */
package com.quamelio.peak.app.ui.devconsole;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevDifficultyActivity__Factory implements Factory<DevDifficultyActivity> {
  /**
   * One injector instance, made with the factory, serves every activity the factory creates.
   */
  private MemberInjector<DevDifficultyActivity> memberInjector =
      new DevDifficultyActivity__MemberInjector();

  @Override
  public DevDifficultyActivity createInstance(Scope scope) {
    scope = getTargetScope(scope);
    DevDifficultyActivity devDifficultyActivity = new DevDifficultyActivity();
    memberInjector.inject(devDifficultyActivity, scope);
    return devDifficultyActivity;
  }

  /**
   * Because none of the scope, singleton or releasable annotations is reported, Toothpick never
   * caches the result and builds a new activity for each request.
   */
  @Override
  public boolean hasScopeAnnotation() {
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

}
