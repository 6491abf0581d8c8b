/*
 * Creates SHRPointsService for the Toothpick injector. The constructor receives the SHRPointsDAO
 * and the SHRAuditChangeQueue from the requesting scope, and the member injector then fills the
 * field-injected acDatatype. Every annotation query answers false, so no scope or singleton
 * binding is declared, and each request yields a new service that registers itself on the
 * EventBus.
 */
package com.quamelio.peak.app.model.dailydata.points;

import com.quamelio.peak.app.rpc.auditchange.SHRAuditChangeQueue;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRPointsService__Factory implements Factory<SHRPointsService> {
  /**
   * One member injector instance is reused for every service this factory creates.
   */
  private MemberInjector<SHRPointsService> memberInjector = new SHRPointsService__MemberInjector();

  @Override
  @SuppressWarnings("unchecked")
  public SHRPointsService createInstance(Scope scope) {
    Scope toothpick_getTargetScope_1 = getTargetScope(scope);
    SHRPointsService sHRPointsServiceInstance = new SHRPointsService(toothpick_getTargetScope_1.getInstance(SHRPointsDAO.class), toothpick_getTargetScope_1.getInstance(SHRAuditChangeQueue.class));
    // Field injection runs only after construction, so acDatatype is still null inside the
    // SHRPointsService constructor.
    memberInjector.inject(sHRPointsServiceInstance, toothpick_getTargetScope_1);
    return sHRPointsServiceInstance;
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
