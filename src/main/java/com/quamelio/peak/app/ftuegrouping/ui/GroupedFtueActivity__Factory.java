/*
 * Lets Toothpick build a GroupedFtueActivity by calling its no-argument constructor and then
 * filling its injected fields through the matching member injector, using the requesting scope.
 */
package com.quamelio.peak.app.ftuegrouping.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class GroupedFtueActivity__Factory implements Factory<GroupedFtueActivity> {
  /**
   * One member injector is created with the factory and reused for every activity it builds.
   */
  private MemberInjector<GroupedFtueActivity> memberInjector = new GroupedFtueActivity__MemberInjector();

  @Override
  public GroupedFtueActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    GroupedFtueActivity groupedFtueActivity = new GroupedFtueActivity();
    // Fields are filled only after construction, so the constructor itself cannot use any injected
    // dependency.
    memberInjector.inject(groupedFtueActivity, targetScope);
    return groupedFtueActivity;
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
  public boolean hasScopeAnnotation() {
    return false;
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
