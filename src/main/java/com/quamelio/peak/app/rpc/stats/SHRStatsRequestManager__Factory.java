/*
 * Creates the root-scope SHRStatsRequestManager singleton: a no-argument construction, then member
 * injection of its lazily resolved services.
 */
package com.quamelio.peak.app.rpc.stats;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRStatsRequestManager__Factory implements Factory<com.quamelio.peak.app.rpc.stats.SHRStatsRequestManager> {
  private MemberInjector<com.quamelio.peak.app.rpc.stats.SHRStatsRequestManager> memberInjector = new com.quamelio.peak.app.rpc.stats.SHRStatsRequestManager__MemberInjector();
  @Override
  public com.quamelio.peak.app.rpc.stats.SHRStatsRequestManager createInstance(Scope scope) {
    // Injection uses the root scope rather than the caller's, because the singleton is kept there.
    Scope targetScope = getTargetScope(scope);
    com.quamelio.peak.app.rpc.stats.SHRStatsRequestManager instance = new com.quamelio.peak.app.rpc.stats.SHRStatsRequestManager();
    // The fields are set only after construction, so the constructor cannot use userService or
    // analyticsService.
    memberInjector.inject(instance, targetScope);
    return instance;
  }
  @Override
  public boolean hasScopeAnnotation() {
    return true;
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
  public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }
  @Override
  public boolean hasSingletonAnnotation() {
    return true;
  }
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
