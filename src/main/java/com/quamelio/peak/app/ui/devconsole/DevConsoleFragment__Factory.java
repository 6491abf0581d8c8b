/*
 * Builds DevConsoleFragment objects for Toothpick. createInstance takes the scope chosen by
 * getTargetScope, calls the no-argument constructor, and passes the new fragment to
 * DevConsoleFragment__MemberInjector, which fills its fields from that scope before the fragment
 * is returned.
 */
package com.quamelio.peak.app.ui.devconsole;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevConsoleFragment__Factory implements Factory<DevConsoleFragment> {
  /**
   * Created once per factory and reused for every fragment the factory builds.
   */
  private MemberInjector<DevConsoleFragment> memberInjector =
      new DevConsoleFragment__MemberInjector();

  @Override
  public DevConsoleFragment createInstance(Scope scope) {
    scope = getTargetScope(scope);
    DevConsoleFragment devConsoleFragment = new DevConsoleFragment();
    memberInjector.inject(devConsoleFragment, scope);
    return devConsoleFragment;
  }

  /**
   * Every annotation query returns false, so Toothpick treats the fragment as unscoped and
   * non-singleton and builds a new one on each request.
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
