/*
 * Toothpick factory that builds SHRFTUEUserNameActivity. createInstance takes the target scope,
 * which here is the passed scope unchanged. It then constructs the activity with its no-arg
 * constructor and runs the member injector to fill the injected fields. Every annotation query
 * returns false, so each call creates a new instance that is not tied to a scope.
 */
package com.quamelio.peak.app.ui.ftue.actions.name;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRFTUEUserNameActivity__Factory implements Factory<SHRFTUEUserNameActivity> {

  public MemberInjector<SHRFTUEUserNameActivity> memberInjector =
      new SHRFTUEUserNameActivity__MemberInjector();

  @Override
  public SHRFTUEUserNameActivity createInstance(Scope scope) {
    scope = getTargetScope(scope);
    SHRFTUEUserNameActivity member = new SHRFTUEUserNameActivity();
    memberInjector.inject(member, scope);
    return member;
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
  public boolean hasScopeAnnotation() {
    return false;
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
