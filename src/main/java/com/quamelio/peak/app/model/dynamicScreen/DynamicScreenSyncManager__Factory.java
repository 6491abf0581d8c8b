/*
 * A Toothpick factory that builds DynamicScreenSyncManager from three root-scope dependencies.
 * These are a DynamicScreenRepository, a DynamicScreenVariantCacheDao and an
 * AndroidDynamicScreenConfigProvider, passed to the constructor in that order. The repository and
 * config provider have factories in this package that also target the root scope as singletons.
 * Like those factories, this one reports a scope annotation and a singleton annotation.
 */
package com.quamelio.peak.app.model.dynamicScreen;

import com.quamelio.peak.data.dynamicscreen.local.DynamicScreenVariantCacheDao;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class DynamicScreenSyncManager__Factory implements Factory<com.quamelio.peak.app.model.dynamicScreen.DynamicScreenSyncManager> {
  @Override public com.quamelio.peak.app.model.dynamicScreen.DynamicScreenSyncManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // All three dependencies must be resolvable from the root scope. The variable order must match
    // the constructor's parameter order.
    com.quamelio.peak.app.model.dynamicScreen.DynamicScreenRepository param1 = (com.quamelio.peak.app.model.dynamicScreen.DynamicScreenRepository) targetScope.getInstance(com.quamelio.peak.app.model.dynamicScreen.DynamicScreenRepository.class);
    DynamicScreenVariantCacheDao param2 = (com.quamelio.peak.data.dynamicscreen.local.DynamicScreenVariantCacheDao) targetScope.getInstance(com.quamelio.peak.data.dynamicscreen.local.DynamicScreenVariantCacheDao.class);
    com.quamelio.peak.app.model.dynamicScreen.AndroidDynamicScreenConfigProvider param3 = (com.quamelio.peak.app.model.dynamicScreen.AndroidDynamicScreenConfigProvider) targetScope.getInstance(com.quamelio.peak.app.model.dynamicScreen.AndroidDynamicScreenConfigProvider.class);
    return new com.quamelio.peak.app.model.dynamicScreen.DynamicScreenSyncManager(param1, param2, param3);
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return true;
  }

  /**
   * Every request is sent to the root scope, so this manager sits beside its root-scoped
   * dependencies.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

  @Override public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
