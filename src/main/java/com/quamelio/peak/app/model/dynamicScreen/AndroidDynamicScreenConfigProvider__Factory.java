/*
 * A Toothpick factory that builds AndroidDynamicScreenConfigProvider from a
 * DynamicScreenVariantCacheDao. The DAO is fetched from the root scope, whichever scope made the
 * request. The flags report a scope annotation and a singleton annotation, and they report no
 * releasable or provides-style annotations.
 */
package com.quamelio.peak.app.model.dynamicScreen;

import com.quamelio.peak.data.dynamicscreen.local.DynamicScreenVariantCacheDao;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class AndroidDynamicScreenConfigProvider__Factory implements Factory<com.quamelio.peak.app.model.dynamicScreen.AndroidDynamicScreenConfigProvider> {
  @Override public com.quamelio.peak.app.model.dynamicScreen.AndroidDynamicScreenConfigProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The DAO is resolved in the root scope, so a DAO bound only in a child scope is not seen
    // here.
    DynamicScreenVariantCacheDao param1 = (com.quamelio.peak.data.dynamicscreen.local.DynamicScreenVariantCacheDao) targetScope.getInstance(com.quamelio.peak.data.dynamicscreen.local.DynamicScreenVariantCacheDao.class);
    return new com.quamelio.peak.app.model.dynamicScreen.AndroidDynamicScreenConfigProvider(param1);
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
   * Creation is routed to the root of any requesting scope, which matches the scope and singleton
   * flags.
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
