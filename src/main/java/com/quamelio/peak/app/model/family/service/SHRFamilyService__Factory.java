/*
 * Toothpick factory for SHRFamilyService that combines constructor and field injection in the
 * scope it is called with. It resolves SHRFamilyDAO, builds the service, then lets the member
 * injector set its Lazy manager fields.
 */
package com.quamelio.peak.app.model.family.service;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRFamilyService__Factory implements Factory<SHRFamilyService> {
  private MemberInjector<SHRFamilyService> memberInjector = new SHRFamilyService__MemberInjector();

  @Override public SHRFamilyService createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.quamelio.peak.app.model.family.dao.SHRFamilyDAO dao = (com.quamelio.peak.app.model.family.dao.SHRFamilyDAO)targetScope.getInstance(com.quamelio.peak.app.model.family.dao.SHRFamilyDAO.class);
    // The constructor runs before member injection, so it may use the DAO but not the managers.
    SHRFamilyService shrFamilyService = new SHRFamilyService(dao);
    memberInjector.inject(shrFamilyService, targetScope);
    return shrFamilyService;
  }
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
  @Override public boolean hasScopeAnnotation() {
    // There is no scope or singleton annotation, so this factory does not pin the service to any
    // one scope.
    return false;
  }
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
