/*
 * Creates SHRFTUEChooseNameActivity instances for the Toothpick injector. createInstance calls the
 * no-argument constructor and then injects fields through the member injector into the scope from
 * getTargetScope, which is the caller's scope unchanged. All annotation flags return false, so
 * nothing is cached, scoped or releasable, and every call builds a fresh activity.
 */
package com.quamelio.peak.app.ui.ftue.actions.name;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRFTUEChooseNameActivity$$Factory implements Factory<SHRFTUEChooseNameActivity> {
  private MemberInjector<SHRFTUEChooseNameActivity> memberInjector =
      new SHRFTUEChooseNameActivity$$MemberInjector();

  @Override
  public SHRFTUEChooseNameActivity createInstance(Scope scope) {
    SHRFTUEChooseNameActivity shrftueChooseNameActivity = new SHRFTUEChooseNameActivity();
    scope = getTargetScope(scope);
    memberInjector.inject(shrftueChooseNameActivity, scope);
    return shrftueChooseNameActivity;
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
