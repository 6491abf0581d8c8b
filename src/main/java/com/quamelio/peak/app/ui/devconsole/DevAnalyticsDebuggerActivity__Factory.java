/*
 * Builds DevAnalyticsDebuggerActivity instances for Toothpick. createInstance calls the
 * no-argument constructor and then passes the new activity, together with the scope it was given,
 * to the member injector. Every has...Annotation method returns false, and getTargetScope returns
 * its argument unchanged, so the factory asks for no special scope, singleton or releasable
 * handling.
 */
package com.quamelio.peak.app.ui.devconsole;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class DevAnalyticsDebuggerActivity__Factory implements Factory<DevAnalyticsDebuggerActivity> {
  /**
   * One injector is shared by every activity this factory creates, and it fills that activity's
   * injected members.
   */
  private MemberInjector<DevAnalyticsDebuggerActivity> memberInjector = new DevAnalyticsDebuggerActivity__MemberInjector();

  @Override
  public DevAnalyticsDebuggerActivity createInstance(Scope scope) {
    scope = getTargetScope(scope);
    DevAnalyticsDebuggerActivity devAnalyticsDebuggerActivity = new DevAnalyticsDebuggerActivity();
    // Injection runs after construction and before the return, so callers never receive an
    // activity with unset dependencies.
    memberInjector.inject(devAnalyticsDebuggerActivity, scope);
    return devAnalyticsDebuggerActivity;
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
