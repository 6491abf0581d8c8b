/*
 * Toothpick factory that builds an ActivityRequestManager by fetching an IUserService from the
 * given scope and passing it to the constructor. All five annotation flags return false, so no
 * singleton or scope binding is declared, and each createInstance call constructs a new manager.
 */
package com.quamelio.peak.app.rpc.activity;

import com.quamelio.peak.app.model.user.service.IUserService;

import toothpick.Factory;
import toothpick.Scope;

public final class ActivityRequestManager__Factory implements Factory<ActivityRequestManager> {
  @Override
  public ActivityRequestManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    IUserService userService = targetScope.getInstance(IUserService.class);
    return new ActivityRequestManager(userService);
    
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
  public boolean hasScopeAnnotation() {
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
