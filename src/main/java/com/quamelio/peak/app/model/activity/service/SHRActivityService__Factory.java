/*
 * Lets Toothpick build an SHRActivityService from a LocalActivityDataSource and an
 * ActivityRequestManager looked up in the requesting scope. This completes the chain of factories
 * that runs from the DAO and codec up to the service.
 */
package com.quamelio.peak.app.model.activity.service;

import com.quamelio.peak.app.rpc.activity.ActivityRequestManager;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRActivityService__Factory implements Factory<SHRActivityService> {
  @Override
  public SHRActivityService createInstance(Scope scope) {
    // Both lookups use the scope returned by getTargetScope, which is the caller's own.
    Scope targetScope = getTargetScope(scope);
    LocalActivityDataSource localActivityDataSource = (LocalActivityDataSource) targetScope.getInstance(LocalActivityDataSource.class);
    ActivityRequestManager activityRequestManager = (ActivityRequestManager) targetScope.getInstance(ActivityRequestManager.class);
    return new SHRActivityService(localActivityDataSource, activityRequestManager);
  }

  /**
   * All flags are false, so the service gets no scope, singleton or releasable handling.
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return  scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
