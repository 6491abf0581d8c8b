/*
 * Builds HomeActivity objects for Toothpick: createInstance calls the no-argument constructor,
 * then passes the new object and the scope to HomeActivity__MemberInjector, which fills its
 * injected fields. Every annotation flag returns false, so Toothpick treats the activity as
 * unscoped and not a singleton.
 */
package com.quamelio.peak.app.ui.homescreen;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class HomeActivity__Factory
    implements Factory<HomeActivity> {

  /**
   * One injector is created with the factory and reused for every instance it builds.
   */
  private MemberInjector<HomeActivity> memberInjector = new HomeActivity__MemberInjector();

  @Override 
  @SuppressWarnings("unchecked")
  public HomeActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    HomeActivity homeActivity = new HomeActivity();
    memberInjector.inject(homeActivity, targetScope);
    return homeActivity;
  }

  @Override 
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

}
