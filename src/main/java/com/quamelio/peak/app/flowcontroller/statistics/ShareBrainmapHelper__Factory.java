/*
 * Provides ShareBrainmapHelper through constructor injection only. createInstance asks the
 * requesting scope for the IUserService binding and passes it in.
 */
package com.quamelio.peak.app.flowcontroller.statistics;

import com.quamelio.peak.app.model.user.service.IUserService;

import toothpick.Factory;
import toothpick.Scope;

public final class ShareBrainmapHelper__Factory implements Factory<ShareBrainmapHelper> {
  @Override
  public ShareBrainmapHelper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ShareBrainmapHelper shareBrainmapHelper = new ShareBrainmapHelper(targetScope.getInstance(IUserService.class));
    return shareBrainmapHelper;
  }

  /**
   * With the scope returned unchanged and all flags false, Toothpick builds a new helper, with a
   * fresh user-service lookup, each time one is requested.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
