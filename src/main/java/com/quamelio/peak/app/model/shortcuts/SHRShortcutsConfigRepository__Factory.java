/*
 * Toothpick factory that builds the shortcuts config repository from the Context found in the root
 * scope, and reports it as a scoped singleton so one instance is shared.
 */
package com.quamelio.peak.app.model.shortcuts;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SHRShortcutsConfigRepository__Factory implements Factory<SHRShortcutsConfigRepository> {
  @Override public SHRShortcutsConfigRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context param1 = (Context)targetScope.getInstance(Context.class);
    return new SHRShortcutsConfigRepository(param1);
  }

  @Override public Scope getTargetScope(Scope scope) {
    // Resolving from the root scope ties the single instance to the application-wide scope rather
    // than to the caller's scope.
    return scope.getRootScope();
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

  @Override public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
