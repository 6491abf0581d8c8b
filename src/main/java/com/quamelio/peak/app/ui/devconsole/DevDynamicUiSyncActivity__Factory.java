/*
 * Builds DevDynamicUiSyncActivity objects for Toothpick. After the scope is resolved and the
 * activity is built with its no-argument constructor, DevDynamicUiSyncActivity__MemberInjector
 * fills the inherited fields and the sync-related fields before the activity is returned.
 */
package com.quamelio.peak.app.ui.devconsole;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevDynamicUiSyncActivity__Factory implements Factory<DevDynamicUiSyncActivity> {
  /**
   * Built once with the factory and reused for each activity it creates.
   */
  private MemberInjector<DevDynamicUiSyncActivity> memberInjector =
      new DevDynamicUiSyncActivity__MemberInjector();

  @Override
  public DevDynamicUiSyncActivity createInstance(Scope scope) {
    scope = getTargetScope(scope);
    DevDynamicUiSyncActivity devDynamicUiSyncActivity = new DevDynamicUiSyncActivity();
    memberInjector.inject(devDynamicUiSyncActivity, scope);
    return devDynamicUiSyncActivity;
  }

  /**
   * The factory reports no scope, singleton or releasable annotation, so Toothpick creates a new
   * activity for every request instead of caching one.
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
