/*
 * Toothpick factory that creates the social request manager with its no-argument constructor and
 * then runs the member injector to fill its injected field. Both steps use the root scope rather
 * than the caller's scope.
 */
package com.quamelio.peak.app.rpc.social;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SHRSocialRequestManager__Factory implements Factory<SHRSocialRequestManager> {
  /**
   * One injector instance is created per factory and reused for every object that factory creates.
   */
  private MemberInjector<SHRSocialRequestManager> memberInjector = new SHRSocialRequestManager__MemberInjector();

  @Override
  public SHRSocialRequestManager createInstance(Scope scope) {
    SHRSocialRequestManager sHRSocialRequestManager;
    scope = getTargetScope(scope);
    sHRSocialRequestManager = new SHRSocialRequestManager();
    // Must come after construction: the constructor only builds the API client, and the lazy user
    // service field stays null until this call sets it.
    memberInjector.inject(sHRSocialRequestManager, scope);
    return sHRSocialRequestManager;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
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
