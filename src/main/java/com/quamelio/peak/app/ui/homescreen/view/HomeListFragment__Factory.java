/*
 * Creates HomeListFragment objects through the no-argument constructor. It then injects their
 * fields with HomeListFragment__MemberInjector, using the scope from getTargetScope, which is the
 * scope passed in. Every annotation flag is false, so Toothpick neither caches nor scopes the
 * fragment.
 */
package com.quamelio.peak.app.ui.homescreen.view;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class HomeListFragment__Factory
    implements Factory<HomeListFragment> {

  /**
   * Created once per factory and shared by every createInstance call; it holds no per-instance
   * state.
   */
  private MemberInjector<HomeListFragment> memberInjector = new HomeListFragment__MemberInjector();

  @Override 
  @SuppressWarnings("unchecked")
  public HomeListFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    HomeListFragment homeListFragment = new HomeListFragment();
    memberInjector.inject(homeListFragment, targetScope);
    return homeListFragment;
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
